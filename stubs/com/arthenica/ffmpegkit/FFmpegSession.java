// Small stand-in for FFmpegKit (com.arthenica.ffmpegkit), which is not served by any registry
// here, holding only the members this app calls.
package com.arthenica.ffmpegkit;

/** One finished ffmpeg run. */
public class FFmpegSession {

    private final ReturnCode returnCode;

    FFmpegSession(ReturnCode returnCode) {
        this.returnCode = returnCode;
    }

    public ReturnCode getReturnCode() {
        return returnCode;
    }
}
