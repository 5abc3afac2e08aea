/*
 * Turns any Throwable into a new default BaseSocketBean, so a failed upDownRecord call still
 * produces a result object.
 */
package com.example.yihe.zhuanzhuandashi.activity.ui.activity.kt

import com.example.yihe.zhuanzhuandashi.bean.BaseSocketBean

object UpDownRecordErrorMapper : Function1<Throwable, BaseSocketBean> {
    override fun invoke(throwable: Throwable): BaseSocketBean {
        return BaseSocketBean()
    }
}
