// Small stand-in for FFmpegKit (com.arthenica.ffmpegkit), which is not served by any registry
// here, holding only the members this app calls.
package com.arthenica.ffmpegkit;

/** The exit code of an ffmpeg run. */
public class ReturnCode {

    public static final int SUCCESS = 0;

    private final int value;

    public ReturnCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static boolean isSuccess(ReturnCode returnCode) {
        return returnCode != null && returnCode.getValue() == SUCCESS;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
