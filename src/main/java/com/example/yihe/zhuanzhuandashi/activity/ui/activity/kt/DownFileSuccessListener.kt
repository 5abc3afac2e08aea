/*
 * Finishes a direct-file download started by DownFileInfoCallback. On success it records code "1"
 * against the response's file_key and marks the row done with progress 360 and status 2. It stores
 * the saved path, key and URL on the FileInForBean, refreshes the row and asks the activity to
 * record code "3" and continue. For users whose App.isVip is not "1", it also raises the stored
 * "bookyoukecishu" count by one. On error it logs the response as JSON, records code "2" through
 * both record calls, cancels downDisposable and shows the failure hint.
 */
package com.example.yihe.zhuanzhuandashi.activity.ui.activity.kt

import android.view.View
import com.example.yihe.zhuanzhuandashi.App
import com.example.yihe.zhuanzhuandashi.bean.DownFileInForBean
import com.example.yihe.zhuanzhuandashi.bean.FileInForBean
import com.example.yihe.zhuanzhuandashi.manager.DownLoadManager
import com.example.yihe.zhuanzhuandashi.utils.MyLogUtils
import com.google.gson.Gson

class DownFileSuccessListener(
    private val piLiangActivity: PiLiangActivity,
    private val downFileInForBean: DownFileInForBean,
    private val fileInForBean: FileInForBean,
    private val layout: View
) :
    DownLoadManager.OnDownStatusListen {
    override fun onSuccess(path: String?) {
        // The download record is keyed by the server's file_key, while the later upRecord call
        // uses the activity's fileKey.
        piLiangActivity.upDownRecord("1", downFileInForBean.data.file_key)
        piLiangActivity.cancelDisposable(piLiangActivity.downDisposable)
        piLiangActivity.progressNumber = 360
        fileInForBean.progress = piLiangActivity.progressNumber

        fileInForBean.status = 2
        // path comes straight from DownLoadManager and may be null, since the parameter is
        // nullable.
        fileInForBean.newFilePath = path
        fileInForBean.filekey = downFileInForBean.data.file_key
        fileInForBean.downUrl = downFileInForBean.data.downloadurl

        piLiangActivity.mAdapter?.notifyItemChanged(fileInForBean.mindex)

        piLiangActivity.start = false
        piLiangActivity.upRecord("3", piLiangActivity.fileKey)
        piLiangActivity.getGoToFile()
        // The check is a string compare, so any value other than "1", including null, counts as
        // non-member.
        if (App.isVip != "1") {
            //如果不是vip 的话保存 非会员使用次数
            val count = piLiangActivity.spUtils.getInt("bookyoukecishu", 0)

            // The count starts at 0 when the key is missing, so the first non-member download
            // stores 1.
            val newCount = count + 1
            MyLogUtils.testLog("bookyoukecishu:" + newCount)

            piLiangActivity.spUtils.put("bookyoukecishu", newCount)
        }
    }

    override fun onError(e: Throwable) {
        piLiangActivity.upLog(
            Gson().toJson(
                downFileInForBean
            ), "下载文件错误==$e"
        )

        // Both failure records use the activity's fileKey, because the download itself produced no
        // key.
        piLiangActivity.upRecord("2", piLiangActivity.fileKey)
        piLiangActivity.upDownRecord("2", piLiangActivity.fileKey)
        MyLogUtils.d("tag", "6")
        piLiangActivity.cancelDisposable(piLiangActivity.downDisposable)
        piLiangActivity.failHint(layout, fileInForBean)
    }
}
