/*
 * Function object that logs a fixed failure line under tag "upDownRecord" and discards the
 * Throwable's details.
 */
package com.example.yihe.zhuanzhuandashi.activity.ui.activity.kt

import com.example.yihe.zhuanzhuandashi.utils.MyLogUtils

internal object UpDownRecordErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        MyLogUtils.d("upDownRecord","更新下载状态失败")
    }
}
