package com.example.yihe.zhuanzhuandashi.event;

/**
 * Posted on EventBus to close the file list.
 */
public class FileListEvent {
}
