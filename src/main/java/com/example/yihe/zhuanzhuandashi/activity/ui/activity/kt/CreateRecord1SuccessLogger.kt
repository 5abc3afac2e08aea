/*
 * Success callback for the createRecord1 step: it ignores the bean, which may be null, and writes
 * one debug line under the createRecord1 tag.
 */
package com.example.yihe.zhuanzhuandashi.activity.ui.activity.kt

import com.example.yihe.zhuanzhuandashi.bean.BaseSocketBean
import com.example.yihe.zhuanzhuandashi.utils.MyLogUtils

object CreateRecord1SuccessLogger : Function1<BaseSocketBean?, Unit> {
    override fun invoke(it: BaseSocketBean?) {
        MyLogUtils.d("createRecord1", "su")
    }
}
