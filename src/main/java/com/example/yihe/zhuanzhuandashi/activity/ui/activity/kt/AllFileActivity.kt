/*
 * Lets the user pick one file of a given kind from the whole device and hands its path back to the
 * caller. onCreate reads the "type" and "title" extras and shows the loading dialog. On a
 * ThreadManager2 worker it scans for files whose extensions come from
 * FilesImageManager.getEndName(type). Back on the UI thread it closes the dialog and lists the
 * sorted paths. Tapping a row sets RESULT_OK with "path" and an empty "pwd" and finishes.
 */
package com.example.yihe.zhuanzhuandashi.activity.ui.activity.kt

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.yihe.zhuanzhuandashi.App
import com.example.yihe.zhuanzhuandashi.R
import com.example.yihe.zhuanzhuandashi.base.BaseActivity
import com.example.yihe.zhuanzhuandashi.base.BasePresent
import com.example.yihe.zhuanzhuandashi.manager.FilesImageManager
import com.example.yihe.zhuanzhuandashi.manager.ThreadManager2
import com.example.yihe.zhuanzhuandashi.utils.MyUtils
import java.io.File

/**
 * 全部文件:列出设备上本页面类型的所有文件,选中一个后把路径和密码返回给调用页面
 */
class AllFileActivity : BaseActivity<BasePresent>() {

    override fun createPresenter(): BasePresent {
        return BasePresent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_all_file)
        // The string template turns a missing extra into the text "null" instead of a null value.
        val type = "${intent.getStringExtra("type")}"
        findViewById<TextView>(R.id.activity_all_file_title).text = "${intent.getStringExtra("title")}"
        findViewById<ImageView>(R.id.activity_all_file_back).setOnClickListener { finish() }
        val rv = findViewById<RecyclerView>(R.id.activity_all_file_rv)
        rv.layoutManager = LinearLayoutManager(this)
        showDialog()
        ThreadManager2.getInstance().run {
            // getEndName gives a slash-separated extension list, which is split into the array the
            // scan takes. sorted() orders full paths as plain strings, so files group by folder
            // and uppercase sorts before lowercase.
            val list = MyUtils.getSpecificTypeOfFile(
                App.getApp(),
                FilesImageManager.getInstance().getEndName(type).split("/").toTypedArray()
            ).sorted()
            // Views and the dialog may only be touched on the UI thread, so the finished list is
            // handed back here.
            runOnUiThread {
                dismissDialog()
                rv.adapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_all_file, list) {
                    override fun convert(helper: BaseViewHolder?, item: String?) {
                        helper?.setText(R.id.item_all_file_name, File(item!!).name)
                        helper?.setText(R.id.item_all_file_path, item)
                        helper?.itemView?.setOnClickListener {
                            val data = Intent()
                            data.putExtra("path", item)
                            // Files found by the scan carry no password, so the caller always
                            // receives an empty one.
                            data.putExtra("pwd", "")
                            setResult(Activity.RESULT_OK, data)
                            finish()
                        }
                    }
                }
            }
        }
    }
}
