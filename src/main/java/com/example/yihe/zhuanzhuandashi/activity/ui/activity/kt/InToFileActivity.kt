/*
 * Shows the import-guide screen through view binding. It sizes a placeholder view to the status
 * bar height so the content starts below the bar, and the back button closes the screen.
 */
package com.example.yihe.zhuanzhuandashi.activity.ui.activity.kt

import android.os.Bundle
import com.example.yihe.zhuanzhuandashi.base.BaseActivity
import com.example.yihe.zhuanzhuandashi.base.BasePresent
import com.example.yihe.zhuanzhuandashi.databinding.ActivityInToFileBinding
import com.example.yihe.zhuanzhuandashi.utils.MyUtils

/**
 * 导入文件指引
 */
class InToFileActivity : BaseActivity<BasePresent>() {

    override fun createPresenter(): BasePresent {
        return BasePresent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityInToFileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.layoutStatusHeight.layoutParams.height = MyUtils.getStatusBarHeight(this)
        binding.intoFileBack.setOnClickListener { finish() }
    }
}
