/*
 * Holds a scanned File together with a duration and a password flag. The setter setPwd writes the
 * field isPwd, and a new bean starts with null, 0 and false.
 */
package com.example.yihe.zhuanzhuandashi.bean;

import java.io.File;

/**
 * A file found by the scan.
 */
public class FilePwdBean {
    private File file;
    private long duration;
    private boolean isPwd;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public boolean isPwd() {
        return isPwd;
    }

    public void setPwd(boolean pwd) {
        isPwd = pwd;
    }
}
