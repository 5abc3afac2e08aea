// Small stand-in for FFmpegKit (com.arthenica.ffmpegkit), which is not served by any registry
// here, holding only the members this app calls.
package com.arthenica.ffmpegkit;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Runs the host's ffmpeg program (Debian's ffmpeg on PATH). */
public final class FFmpegKit {

    /** Return code used when ffmpeg cannot be started or the wait is interrupted. */
    private static final int NOT_RUN = 255;

    private FFmpegKit() {
    }

    /** Runs {@code ffmpeg -y -hide_banner <arguments...>} synchronously and returns its session. */
    public static FFmpegSession executeWithArguments(String[] arguments) {
        List<String> command = new ArrayList<>();
        command.add("ffmpeg");
        command.add("-y");
        command.add("-hide_banner");
        if (arguments != null) {
            command.addAll(Arrays.asList(arguments));
        }
        int code;
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            process.getOutputStream().close();
            try (InputStream out = process.getInputStream()) {
                byte[] buf = new byte[8192];
                while (out.read(buf) != -1) {
                    // Drain the output so ffmpeg never blocks on a full pipe.
                }
            }
            code = process.waitFor();
        } catch (IOException e) {
            code = NOT_RUN;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            code = NOT_RUN;
        }
        return new FFmpegSession(new ReturnCode(code));
    }
}
