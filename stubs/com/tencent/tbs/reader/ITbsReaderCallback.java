// Small stand-in for the Tencent TBS file reader SDK (com.tencent.tbs.reader), which is not served
// by any registry here, holding only the members this app calls.
package com.tencent.tbs.reader;

/** Receives the reader's actions (action id, argument, result). */
public interface ITbsReaderCallback {
    void onCallBackAction(Integer actionType, Object args, Object result);
}
