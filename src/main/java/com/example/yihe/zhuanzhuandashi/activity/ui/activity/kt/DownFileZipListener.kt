package com.example.yihe.zhuanzhuandashi.activity.ui.activity.kt

import android.view.View
import com.example.yihe.zhuanzhuandashi.App
import com.example.yihe.zhuanzhuandashi.bean.DownFileInForBean
import com.example.yihe.zhuanzhuandashi.bean.FileInForBean
import com.example.yihe.zhuanzhuandashi.manager.DownLoadManager
import com.example.yihe.zhuanzhuandashi.utils.MyLogUtils
import com.google.gson.Gson

/**
 * Same completion steps as DownFileSuccessListener, used when the file comes from downloadurl as a
 * zip. An error logs tag "11".
 */
class DownFileZipListener(
    private val piLiangActivity: PiLiangActivity,
    private val downFileInForBean: DownFileInForBean,
    private val fileInForBean1: FileInForBean,
    private val layout: View
) : DownLoadManager.OnDownStatusListen {
    override fun onSuccess(path: String?) {
        piLiangActivity.upDownRecord("1", downFileInForBean.data.file_key)
        piLiangActivity.cancelDisposable(piLiangActivity.downDisposable)
        piLiangActivity.progressNumber = 360
        fileInForBean1.progress = piLiangActivity.progressNumber

        fileInForBean1.status = 2
        fileInForBean1.newFilePath = path
        fileInForBean1.filekey = downFileInForBean.data.file_key
        fileInForBean1.downUrl = downFileInForBean.data.downloadurl

        // The row is redrawn only after the item's fields are updated.
        piLiangActivity.mAdapter?.notifyItemChanged(fileInForBean1.mindex)

        piLiangActivity.start = false
        piLiangActivity.upRecord("3", piLiangActivity.fileKey)
        piLiangActivity.getGoToFile()
        // Non-VIP count starts from 0 when unset, so the first success stores 1.
        if (App.isVip != "1") {
            //如果不是vip 的话保存 非会员使用次数
            val count = piLiangActivity.spUtils.getInt("bookyoukecishu", 0)

            val count1 = count + 1
            MyLogUtils.testLog("bookyoukecishu:" + count1)

            piLiangActivity.spUtils.put("bookyoukecishu", count1)

            piLiangActivity.spUtils.put("bookyoukecishu", count1)
        }
    }

    override fun onError(e: Throwable) {
        piLiangActivity.upLog(
            Gson().toJson(
                downFileInForBean
            ), "下载文件错误==$e"
        )

        piLiangActivity.upRecord("2", piLiangActivity.fileKey)
        piLiangActivity.upDownRecord("2", piLiangActivity.fileKey)
        MyLogUtils.d("tag", "11")
        piLiangActivity.cancelDisposable(piLiangActivity.downDisposable)
        piLiangActivity.failHint(layout, fileInForBean1)
    }
}
