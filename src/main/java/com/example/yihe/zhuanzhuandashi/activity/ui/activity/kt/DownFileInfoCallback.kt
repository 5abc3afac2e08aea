package com.example.yihe.zhuanzhuandashi.activity.ui.activity.kt

import android.view.View
import com.example.yihe.zhuanzhuandashi.App
import com.example.yihe.zhuanzhuandashi.bean.DownFileInForBean
import com.example.yihe.zhuanzhuandashi.bean.FileInForBean
import com.example.yihe.zhuanzhuandashi.manager.DownLoadManager
import com.example.yihe.zhuanzhuandashi.utils.MyLogUtils
import com.example.yihe.zhuanzhuandashi.utils.MyUtils
import com.google.gson.Gson
import java.io.File

/**
 * Handles the download-info reply. It either picks a local file name and starts the download, or
 * reports failure.
 */
class DownFileInfoCallback(
    private val fileInForBean1: FileInForBean,
    private val piLiangActivity: PiLiangActivity,
    private val layout: View
) : Function1<DownFileInForBean?, Unit> {
    override fun invoke(p1: DownFileInForBean?) {
        // A null reply, a code other than 1 and a null data all take the same failure steps. Only
        // the log tag differs ("7" or "8").
        if (p1 != null) {
            if (p1.code == 1 && p1.data != null) {
                // A non-empty fileurl wins and keeps the server's file name. Otherwise downloadurl
                // is saved as a zip named after the item.
                if (p1.data.fileurl.length > 0) {
                    //有直接文件地址时按原文件名下载
                    val sourceName = File(MyUtils.getUrlFileName(p1.data.fileurl)).name
                    // Drops only the last extension. For example, report.v2.pdf gives report.v2.
                    val source1 = sourceName.substringBeforeLast(".")
                    val source3 = MyUtils.getFileType(sourceName)
                    var fileName1 = App.APP_DOWN_PATH + sourceName
                    val boolean = File(fileName1).exists()
                    // When that name already exists, id and createtime are appended. For example,
                    // report.pdf becomes report_<id>_<createtime>.pdf.
                    if (boolean) {
                        val source2 =
                            "$source1" + "_" + p1.data.id + "_" + p1.data.createtime + "." + source3
                        fileName1 = App.APP_DOWN_PATH + File(source2).name
                    }
                    DownLoadManager.getInstance().startDown(fileName1, p1.data.fileurl)
                    DownLoadManager.getInstance().setOnDownStatusListen(
                        DownFileSuccessListener(piLiangActivity, p1, fileInForBean1, layout)
                    )
                } else {
                    val sourceName = fileInForBean1.name
                    val source1 = sourceName.substringBeforeLast(".")
                    // For example, an item named scan.pdf downloads to scan.zip, or to
                    // scan_<id>_<createtime>.zip if that is taken.
                    val source2 = "$source1" + ".zip"
                    var fileName1 = App.APP_DOWN_PATH + source2
                    val boolean = File(fileName1).exists()
                    if (boolean) {
                        val source2 =
                            "$source1" + "_" + p1.data.id + "_" + p1.data.createtime + "." + "zip"
                        fileName1 = App.APP_DOWN_PATH + File(source2).name
                    }
                    DownLoadManager.getInstance().startDown(fileName1, p1.data.downloadurl)
                    DownLoadManager.getInstance()
                        .setOnDownStatusListen(
                            DownFileZipListener(piLiangActivity, p1, fileInForBean1, layout)
                        )

                }
            } else {
                piLiangActivity.upLog(Gson().toJson(p1), "获取下载地址错误==数据为空")

                piLiangActivity.upRecord("2", piLiangActivity.fileKey)
                piLiangActivity.upDownRecord("2", piLiangActivity.fileKey)
                MyLogUtils.d("tag", "7")
                piLiangActivity.cancelDisposable(piLiangActivity.downDisposable)
                piLiangActivity.failHint(layout, fileInForBean1)
            }
        } else {
            piLiangActivity.upLog(Gson().toJson(p1), "获取下载地址错误==数据为空")

            piLiangActivity.upRecord("2", piLiangActivity.fileKey)
            piLiangActivity.upDownRecord("2", piLiangActivity.fileKey)
            MyLogUtils.d("tag", "8")
            piLiangActivity.cancelDisposable(piLiangActivity.downDisposable)
            piLiangActivity.failHint(layout, fileInForBean1)
        }
    }
}
