// Small stand-in for the com.coder.ffmpeg library's callback, which is not served by any registry
// here, holding only the members this app calls.
package com.coder.ffmpeg.call;

/** Progress callbacks of an ffmpeg run. */
public interface CommonCallBack {
    void onStart();

    void onProgress(int progress, long pts);

    void onCancel();

    void onError(int errorCode, String errorMsg);

    void onComplete();
}
