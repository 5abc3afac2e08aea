/*
 * Turns any Throwable into a new default BaseSocketBean, so a failure still yields a result object
 * of the expected type.
 */
package com.example.yihe.zhuanzhuandashi.activity.ui.activity.kt

import com.example.yihe.zhuanzhuandashi.bean.BaseSocketBean

object CreateRecord1ErrorToBean : Function1<Throwable, BaseSocketBean> {
    override fun invoke(it: Throwable): BaseSocketBean {
        return BaseSocketBean()
    }

}
