package com.example.yihe.zhuanzhuandashi.base;

/**
 * Presenter base of the screens.
 */
public class BasePresent {
}
