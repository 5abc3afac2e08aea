/*
 * Handles the end of a zipped download. On success it unpacks the archive into App.APP_DOWN_PATH,
 * points the list row at a .docx with the archive's base name, and marks the FileInForBean
 * finished. It then refreshes that row and has PiLiangActivity record the result and move on. On
 * error it logs the bean as JSON, records failure code "2" for fileId and shows the failure hint.
 * Both paths cancel the activity's downDisposable first, before they touch the row.
 */
package com.example.yihe.zhuanzhuandashi.activity.ui.activity.kt

import android.view.View
import com.blankj.utilcode.util.FileUtils
import com.example.yihe.zhuanzhuandashi.App
import com.example.yihe.zhuanzhuandashi.bean.FileInForBean
import com.example.yihe.zhuanzhuandashi.manager.DownLoadManager
import com.example.yihe.zhuanzhuandashi.utils.MyLogUtils
import com.example.yihe.zhuanzhuandashi.utils.MyUtils
import com.google.gson.Gson
import java.io.File

//下载文件 状态回调
 class DownFile1StatusListener(
    private val time: Long,
    private val piLiangActivity: PiLiangActivity,
    private val fileInForBean: FileInForBean,
    private val fileId: String,
    private val downLoadUrl: String,
    private val layout: View
) :
    DownLoadManager.OnDownStatusListen {
    override fun onSuccess(path: String) {
        // The parameter is shadowed so it can be replaced by the unzipped file's path.
        var path = path
        try {
            val file = File(path)
            MyUtils.unZipFiles1(file, App.APP_DOWN_PATH, time)
            // Example: a download at ".../report.zip" becomes App.APP_DOWN_PATH + "report.docx".
            // If unZipFiles1 throws, this line and the delete are skipped, so path stays the
            // archive path and the archive is kept.
            path = App.APP_DOWN_PATH + file.nameWithoutExtension + ".docx"
            file.delete()
        } catch (e: java.lang.Exception) {
            MyLogUtils.d("data1==", "解压失败!")
        }

        // Stopping the progress stream first keeps it from overwriting the final progress value
        // set next.
        piLiangActivity.cancelDisposable(piLiangActivity.downDisposable)
        piLiangActivity.progressNumber = 360
        fileInForBean.progress = piLiangActivity.progressNumber

        fileInForBean.status = 2
        fileInForBean.newFilePath = path
        fileInForBean.filekey = fileId
        fileInForBean.downUrl = downLoadUrl
        // The size is read after path is chosen, so it is the .docx size, or the archive size if
        // unzipping failed.
        fileInForBean.newSize = FileUtils.getFileLength(path)

        piLiangActivity.mAdapter?.notifyItemChanged(fileInForBean.mindex)

        piLiangActivity.start = false
        // The success record uses the activity's fileKey, while the bean's filekey was set to
        // fileId above.
        piLiangActivity.upRecord("3", piLiangActivity.fileKey)
        piLiangActivity.getGoToFile()
    }

    override fun onError(e: Throwable) {
        piLiangActivity.upLog(
            Gson().toJson(
                fileInForBean
            ), "下载文件错误==$e"
        )

        // Failure is recorded against fileId, not the activity's fileKey.
        piLiangActivity.upRecord("2", fileId)
        MyLogUtils.d("tag", "6-1")
        piLiangActivity.cancelDisposable(piLiangActivity.downDisposable)
        piLiangActivity.failHint(layout, fileInForBean)
    }
}
