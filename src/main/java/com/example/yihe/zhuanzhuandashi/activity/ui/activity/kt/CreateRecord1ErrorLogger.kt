/*
 * Serves as an error callback that takes a Throwable, calls its toString and returns Unit.
 */
package com.example.yihe.zhuanzhuandashi.activity.ui.activity.kt

object CreateRecord1ErrorLogger : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        throwable.toString()
    }

}
