/*
 * Finishes a zip download started by DownFileInfoCallback. Its steps match
 * DownFileSuccessListener, and only the error log tag differs ("11"). On success the row is marked
 * done (status 2, progress 360), its file key and URL are stored and the activity records code "1"
 * and code "3". The non-member counter "bookyoukecishu" goes up by one. On error the response is
 * logged and code "2" is recorded. No unzipping happens here, so newFilePath is the path of the
 * downloaded .zip as reported by DownLoadManager.
 */
package com.example.yihe.zhuanzhuandashi.activity.ui.activity.kt

import android.view.View
import com.example.yihe.zhuanzhuandashi.App
import com.example.yihe.zhuanzhuandashi.bean.DownFileInForBean
import com.example.yihe.zhuanzhuandashi.bean.FileInForBean
import com.example.yihe.zhuanzhuandashi.manager.DownLoadManager
import com.example.yihe.zhuanzhuandashi.utils.MyLogUtils
import com.google.gson.Gson

class DownFileZipListener(
    private val piLiangActivity: PiLiangActivity,
    private val downFileInForBean: DownFileInForBean,
    private val fileInForBean: FileInForBean,
    private val layout: View
) : DownLoadManager.OnDownStatusListen {
    override fun onSuccess(path: String?) {
        // Records a successful download under the server's file_key before the row is updated.
        piLiangActivity.upDownRecord("1", downFileInForBean.data.file_key)
        piLiangActivity.cancelDisposable(piLiangActivity.downDisposable)
        piLiangActivity.progressNumber = 360
        fileInForBean.progress = piLiangActivity.progressNumber

        fileInForBean.status = 2
        // Stores the archive path as given, which may be null.
        fileInForBean.newFilePath = path
        fileInForBean.filekey = downFileInForBean.data.file_key
        fileInForBean.downUrl = downFileInForBean.data.downloadurl

        piLiangActivity.mAdapter?.notifyItemChanged(fileInForBean.mindex)

        // Clearing start before getGoToFile lets the activity treat this item as finished when it
        // moves on.
        piLiangActivity.start = false
        piLiangActivity.upRecord("3", piLiangActivity.fileKey)
        piLiangActivity.getGoToFile()
        if (App.isVip != "1") {
            //如果不是vip 的话保存 非会员使用次数
            val count = piLiangActivity.spUtils.getInt("bookyoukecishu", 0)

            // Example: a stored count of 2 becomes 3 after this download.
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

        // Failure is recorded for both the conversion record and the download record under the
        // activity's fileKey.
        piLiangActivity.upRecord("2", piLiangActivity.fileKey)
        piLiangActivity.upDownRecord("2", piLiangActivity.fileKey)
        MyLogUtils.d("tag", "11")
        piLiangActivity.cancelDisposable(piLiangActivity.downDisposable)
        piLiangActivity.failHint(layout, fileInForBean)
    }
}
