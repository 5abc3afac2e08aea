/*
 * Launch screen whose only job is to host HomePageFragment in activity_main_content; its presenter
 * is a plain BasePresent.
 */
package com.example.yihe.zhuanzhuandashi.activity.ui.activity

import android.os.Bundle
import com.example.yihe.zhuanzhuandashi.R
import com.example.yihe.zhuanzhuandashi.activity.ui.fragment.kt.HomePageFragment
import com.example.yihe.zhuanzhuandashi.base.BaseActivity
import com.example.yihe.zhuanzhuandashi.base.BasePresent

/**
 * 启动页面,承载首页
 */
class MainActivity : BaseActivity<BasePresent>() {

    override fun createPresenter(): BasePresent {
        return BasePresent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Adds the fragment only on a fresh start. After recreation the fragment manager restores
        // it, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.activity_main_content, HomePageFragment())
                .commit()
        }
    }
}
