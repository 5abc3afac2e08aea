/*
 * Function object that logs a fixed success line under tag "upDownRecord" and ignores the
 * BaseSocketBean it is given.
 */
package com.example.yihe.zhuanzhuandashi.activity.ui.activity.kt

import com.example.yihe.zhuanzhuandashi.bean.BaseSocketBean
import com.example.yihe.zhuanzhuandashi.utils.MyLogUtils

internal object UpDownRecordSuccessLogger : (BaseSocketBean) -> Unit {
    override fun invoke(bean: BaseSocketBean) {
        MyLogUtils.d("upDownRecord","更新下载状态成功")
    }
}
