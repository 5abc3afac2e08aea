/*
 * Takes the response that describes where a converted file can be fetched, and starts the real
 * download. A response counts as usable only when it is non-null, has code 1 and has data. With a
 * non-empty fileurl, that URL is downloaded under its own file name and DownFileSuccessListener
 * handles completion. Otherwise downloadurl is fetched as a .zip named after the local file, and
 * DownFileZipListener handles completion. Any other response logs the bean, records code "2"
 * through both upRecord and upDownRecord, cancels downDisposable and shows the failure hint. When
 * the target file already exists, "_" + id + "_" + createtime is added before the extension so the
 * earlier file is not written over.
 */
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

class DownFileInfoCallback(
    private val fileInForBean: FileInForBean,
    private val piLiangActivity: PiLiangActivity,
    private val layout: View
) : Function1<DownFileInForBean?, Unit> {
    override fun invoke(downBean: DownFileInForBean?) {
        if (downBean != null) {
            if (downBean.code == 1 && downBean.data != null) {
                // An empty fileurl means no direct file is offered, so the zip branch is used.
                if (downBean.data.fileurl.length > 0) {
                    //有直接文件地址时按原文件名下载
                    val sourceName = File(MyUtils.getUrlFileName(downBean.data.fileurl)).name
                    // substringBeforeLast returns the whole name when it has no dot.
                    val baseName = sourceName.substringBeforeLast(".")
                    val extension = MyUtils.getFileType(sourceName)
                    var filePath = App.APP_DOWN_PATH + sourceName
                    if (File(filePath).exists()) {
                        // Example: with "a.pdf" already present, id 12 and createtime 345, the
                        // file is saved as "a_12_345.pdf".
                        val newName =
                            baseName + "_" + downBean.data.id + "_" + downBean.data.createtime + "." + extension
                        filePath = App.APP_DOWN_PATH + File(newName).name
                    }
                    // The download is started on the DownLoadManager singleton, and the listener
                    // that receives its result is set on that same instance.
                    DownLoadManager.getInstance().startDown(filePath, downBean.data.fileurl)
                    DownLoadManager.getInstance().setOnDownStatusListen(
                        DownFileSuccessListener(piLiangActivity, downBean, fileInForBean, layout)
                    )
                } else {
                    // The zip name comes from the local file's name, so "report.pdf" is fetched as
                    // "report.zip".
                    val sourceName = fileInForBean.name
                    val baseName = sourceName.substringBeforeLast(".")
                    val zipName = baseName + ".zip"
                    var filePath = App.APP_DOWN_PATH + zipName
                    if (File(filePath).exists()) {
                        // Same collision rule as the direct branch, with the extension fixed to
                        // "zip", e.g. "report_12_345.zip".
                        val newName =
                            baseName + "_" + downBean.data.id + "_" + downBean.data.createtime + "." + "zip"
                        filePath = App.APP_DOWN_PATH + File(newName).name
                    }
                    DownLoadManager.getInstance().startDown(filePath, downBean.data.downloadurl)
                    DownLoadManager.getInstance()
                        .setOnDownStatusListen(
                            DownFileZipListener(piLiangActivity, downBean, fileInForBean, layout)
                        )

                }
            } else {
                // Reached when code is not 1 or data is null. The raw bean is logged so the server
                // reply can be inspected.
                piLiangActivity.upLog(Gson().toJson(downBean), "获取下载地址错误==数据为空")

                piLiangActivity.upRecord("2", piLiangActivity.fileKey)
                piLiangActivity.upDownRecord("2", piLiangActivity.fileKey)
                MyLogUtils.d("tag", "7")
                piLiangActivity.cancelDisposable(piLiangActivity.downDisposable)
                piLiangActivity.failHint(layout, fileInForBean)
            }
        } else {
            // The bean is null here, so Gson writes the JSON text "null" into the log.
            piLiangActivity.upLog(Gson().toJson(downBean), "获取下载地址错误==数据为空")

            piLiangActivity.upRecord("2", piLiangActivity.fileKey)
            piLiangActivity.upDownRecord("2", piLiangActivity.fileKey)
            MyLogUtils.d("tag", "8")
            piLiangActivity.cancelDisposable(piLiangActivity.downDisposable)
            piLiangActivity.failHint(layout, fileInForBean)
        }
    }
}
