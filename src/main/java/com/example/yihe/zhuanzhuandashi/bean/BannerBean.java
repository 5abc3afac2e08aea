package com.example.yihe.zhuanzhuandashi.bean;

/**
 * tackPart（任务上报）的返回，调用方不读取内容。
 */
public class BannerBean extends BaseSocketBean {
}
