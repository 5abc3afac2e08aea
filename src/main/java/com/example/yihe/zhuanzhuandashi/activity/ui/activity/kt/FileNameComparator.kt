/*
 * Orders files by name ignoring case: both names are lowercased in the default locale before
 * comparing, so names that differ only in case compare as 0.
 */
package com.example.yihe.zhuanzhuandashi.activity.ui.activity.kt

import com.example.yihe.zhuanzhuandashi.bean.FileInForBean
import java.util.Locale

/**
 * 按文件名排序,不区分大小写
 */
class FileNameComparator : Comparator<FileInForBean> {
    override fun compare(o1: FileInForBean, o2: FileInForBean): Int {
        return o1.name.lowercase(Locale.getDefault()).compareTo(o2.name.lowercase(Locale.getDefault()))
    }
}
