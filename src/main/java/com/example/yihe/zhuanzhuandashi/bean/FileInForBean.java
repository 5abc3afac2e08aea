/*
 * Mutable record shared by the file lists and the batch screen. PiLiangActivity builds these with
 * Gson from a JSON intent extra and logs them as JSON, so field names such as isCheck and mindex
 * are the JSON keys. Renaming a field therefore changes what is passed. During a batch the screen
 * writes mindex, status and progress and reads pwd and newFilePath, and a row shows a change only
 * after the adapter is notified.
 */
package com.example.yihe.zhuanzhuandashi.bean;

/**
 * A file of the file list and of a batch: where it is, whether it is chosen, and its conversion
 * state (status 0 waiting, 1 converting, 2 done, 3 failed) and result.
 */
public class FileInForBean {
    private String name;
    private String path;
    /**
     * The only string field that starts as "" rather than null.
     */
    private String origin = "";
    /**
     * Null or empty means PiLiangActivity uses the password passed for the whole batch.
     */
    private String pwd;
    /**
     * Sent as the "path" extra of the result screen when a completed row is tapped.
     */
    private String newFilePath;
    private String filekey;
    private String downUrl;
    private long time;
    private long duration;
    /**
     * Shown through MyUtils.FormetFileSize and sent as text when the conversion record is created.
     */
    private long size;
    private long newSize;
    private boolean ispwd;
    private boolean isCheck;
    private boolean isgundong;
    private boolean ocrCheck;
    /**
     * Starts at -1, not 0.
     */
    private int number = -1;
    /**
     * PiLiangActivity resets this to 0 for every file it receives, whatever the JSON held.
     */
    private int status;
    /**
     * Position in the batch list, used as the adapter position for row updates.
     */
    private int mindex;
    /**
     * On the 0–360 scale of the batch timer; the row shows progress*100/360 as a percent.
     */
    private int progress;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getNewFilePath() {
        return newFilePath;
    }

    public void setNewFilePath(String newFilePath) {
        this.newFilePath = newFilePath;
    }

    public String getFilekey() {
        return filekey;
    }

    public void setFilekey(String filekey) {
        this.filekey = filekey;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getNewSize() {
        return newSize;
    }

    public void setNewSize(long newSize) {
        this.newSize = newSize;
    }

    public boolean getIspwd() {
        return ispwd;
    }

    public void setIspwd(boolean ispwd) {
        this.ispwd = ispwd;
    }

    /**
     * The getter isCheck and the setter setCheck wrap the field isCheck; Gson uses the field name,
     * not these methods.
     */
    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public boolean getIsgundong() {
        return isgundong;
    }

    public void setIsgundong(boolean isgundong) {
        this.isgundong = isgundong;
    }

    public boolean isOcrCheck() {
        return ocrCheck;
    }

    public void setOcrCheck(boolean ocrCheck) {
        this.ocrCheck = ocrCheck;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getMindex() {
        return mindex;
    }

    public void setMindex(int mindex) {
        this.mindex = mindex;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
