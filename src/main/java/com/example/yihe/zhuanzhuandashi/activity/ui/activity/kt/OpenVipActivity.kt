/*
 * Shows the membership screen and whether the user is a member, read from App.isVip once when the
 * screen is created.
 */
package com.example.yihe.zhuanzhuandashi.activity.ui.activity.kt

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.example.yihe.zhuanzhuandashi.App
import com.example.yihe.zhuanzhuandashi.R
import com.example.yihe.zhuanzhuandashi.base.BaseActivity
import com.example.yihe.zhuanzhuandashi.base.BasePresent

/**
 * 会员页面:说明会员权益
 */
class OpenVipActivity : BaseActivity<BasePresent>() {

    override fun createPresenter(): BasePresent {
        return BasePresent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_open_vip)
        findViewById<ImageView>(R.id.activity_open_vip_back).setOnClickListener { finish() }
        // Only the exact string "1" counts as a member; "0" or anything else shows the not-member
        // text. A later change to App.isVip shows only after the screen is reopened.
        findViewById<TextView>(R.id.activity_open_vip_state).text =
            if (App.isVip == "1") "您已是会员" else "您还不是会员"
    }
}
