/*
 * Function object that turns any Throwable into a new default-constructed UpFilesOCRBean instead
 * of passing the error on.
 */
package com.example.yihe.zhuanzhuandashi.activity.ui.activity.kt

import com.example.yihe.zhuanzhuandashi.bean.UpFilesOCRBean

internal object UpFileOcrErrorFallback : (Throwable) -> UpFilesOCRBean {
    override fun invoke(throwable: Throwable): UpFilesOCRBean {
        return UpFilesOCRBean()
    }
}
