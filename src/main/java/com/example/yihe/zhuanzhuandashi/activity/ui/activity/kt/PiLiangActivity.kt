/*
 * Converts a batch of files one at a time and shows each row's state. onCreate parses the "data"
 * JSON extra into dataList, gives each bean its list position, resets it to waiting, then calls
 * getGoToFile. getGoToFile takes the first waiting file, gives it a new fileKey, starts a timer
 * that advances its progress, and begins the request chain at createRecord. Each request moves its
 * result to the main thread and replaces errors with a fallback value, so a failure arrives as an
 * ordinary reply. The start flag keeps one file in flight; failHint clears it and calls
 * getGoToFile again. When no file is waiting, a summary is shown.
 */
package com.example.yihe.zhuanzhuandashi.activity.ui.activity.kt

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.yihe.zhuanzhuandashi.App
import com.example.yihe.zhuanzhuandashi.R
import com.example.yihe.zhuanzhuandashi.base.BaseActivity
import com.example.yihe.zhuanzhuandashi.base.BasePresent
import com.example.yihe.zhuanzhuandashi.bean.BaseSocketBean
import com.example.yihe.zhuanzhuandashi.bean.DownFileInForBean
import com.example.yihe.zhuanzhuandashi.bean.FileInForBean
import com.example.yihe.zhuanzhuandashi.bean.ServiceAddressBean
import com.example.yihe.zhuanzhuandashi.manager.DownLoadManager
import com.example.yihe.zhuanzhuandashi.manager.FilesImageManager
import com.example.yihe.zhuanzhuandashi.retrofitService.ApiManage
import com.example.yihe.zhuanzhuandashi.utils.MyLogUtils
import com.example.yihe.zhuanzhuandashi.utils.MyUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * 批量转换：data 里的文件逐个走 创建记录 -> 服务地址 -> 上传(或 OCR 上传) -> 下载信息 -> 下载，
 * 每行显示 等待转换 / 转换中 / 转换完成 / 转换失败，转换完成的行点开预览结果。
 * status：0 等待，1 转换中，2 完成，3 失败。
 */
class PiLiangActivity : BaseActivity<BasePresent>() {
    /**
     * Screen title from the intent. It is also used to look up the conversion type when none is
     * passed, and it is handed on to the result screen.
     */
    var title: String = ""
    var type: String = ""//转换类型
    var password: String = ""
    /**
     * Passed unchanged to the normal upload only; the OCR upload does not send it.
     */
    var sizeCompress: String = ""
    var isYuLan = false//从预览页再次转换
    /**
     * The list order is the processing order. Each bean's mindex is its position here and doubles
     * as the adapter position, so the list must not be reordered.
     */
    var dataList = mutableListOf<FileInForBean>()
    var mAdapter: BaseQuickAdapter<FileInForBean, BaseViewHolder>? = null
    /**
     * New for each file and shared by every request about it: record, upload, download info and
     * record updates. It must not change until that file is over.
     */
    var fileKey: String = ""//当前文件的记录号
    /**
     * True while a file is being processed; getGoToFile does nothing while it is set.
     */
    var start = false//当前是否有文件在转换
    /**
     * Shared by the timer and the current file's row, and reset to 0 for each new file.
     */
    var progressNumber = 0//当前文件进度，满值 360
    /**
     * Holds only the progress timer. It is cancelled when a new file starts, on failure and in
     * onDestroy.
     */
    var downDisposable: Disposable? = null
    /**
     * Receives the per-file failure text and the final summary.
     */
    var hintView: TextView? = null

    override fun createPresenter(): BasePresent {
        return BasePresent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pi_liang)
        findViewById<View>(R.id.activity_pi_liang_status).layoutParams.height =
            MyUtils.getStatusBarHeight(this)
        // The elvis defaults turn every missing string extra into an empty string.
        title = intent.getStringExtra("title") ?: ""
        type = intent.getStringExtra("type") ?: ""
        //预览页再次转换时 type 为空，按标题(如 pdf转mobi)取转换类型
        if (type.isEmpty()) {
            type = FilesImageManager.getInstance().getMenuInfor(this, title).type
        }
        password = intent.getStringExtra("password") ?: ""
        sizeCompress = intent.getStringExtra("sizeCompress") ?: ""
        isYuLan = intent.getBooleanExtra("isYuLan", false)
        // A missing "data" extra becomes "[]". The screen then opens with an empty list, and the
        // summary reads 成功0个，失败0个 at once.
        val json = intent.getStringExtra("data") ?: "[]"
        // Gson returns null for the JSON text null, which also falls back to an empty list.
        dataList = Gson().fromJson<MutableList<FileInForBean>>(
            json, object : TypeToken<MutableList<FileInForBean>>() {}.type
        ) ?: mutableListOf()
        // Overwrites whatever state came in the JSON, so every file starts waiting at progress 0,
        // and records each position for row updates.
        dataList.forEachIndexed { index, bean ->
            bean.mindex = index
            bean.status = 0
            bean.progress = 0
        }
        findViewById<TextView>(R.id.activity_pi_liang_title).text = title
        findViewById<ImageView>(R.id.activity_pi_liang_back).setOnClickListener { finish() }
        hintView = findViewById(R.id.activity_pi_liang_hint)
        val rv = findViewById<RecyclerView>(R.id.activity_pi_liang_rv)
        rv.layoutManager = LinearLayoutManager(this)
        // The adapter holds this same list, so a change to a bean shows once notifyItemChanged is
        // called on its mindex.
        mAdapter = PiLiangAdapter(dataList)
        rv.adapter = mAdapter
        getGoToFile()
    }

    override fun onDestroy() {
        // Stops the progress timer, which would otherwise keep ticking and notifying the adapter
        // after the screen is gone.
        cancelDisposable(downDisposable)
        super.onDestroy()
    }

    /**
     * 开始下一个等待中的文件；没有正在转换的文件时才开始，全部处理完就显示结果。
     */
    fun getGoToFile() {
        if (start) {
            return
        }
        // Takes the first waiting file in list order, so files run top to bottom and finished or
        // failed ones are skipped.
        val bean = dataList.firstOrNull { it.status == 0 }
        if (bean == null) {
            // Every file that did not complete counts as failed; for example, 5 files with 3
            // completed gives 成功3个，失败2个.
            val success = dataList.count { it.status == 2 }
            hintView?.text = "转换结束：成功${success}个，失败${dataList.size - success}个"
            return
        }
        start = true
        // A random UUID with its dashes removed, leaving 32 hex characters.
        fileKey = UUID.randomUUID().toString().replace("-", "")
        progressNumber = 0
        bean.progress = 0
        bean.status = 1
        mAdapter?.notifyItemChanged(bean.mindex)
        startProgress(bean)
        // A file's own password wins; null or empty falls back to the password passed for the
        // whole screen.
        val pwd = if (bean.pwd.isNullOrEmpty()) password else bean.pwd
        // hintView is set in onCreate before the first call. The chain is asynchronous, so this
        // returns at once and the later steps run from request callbacks.
        createRecord(bean, pwd, hintView!!)
    }

    /** 转换中的进度：每 100 毫秒前进一点，停在 350，完成时由回调设为 360 */
    fun startProgress(bean: FileInForBean) {
        // Cancels any earlier timer so that only one ticks.
        cancelDisposable(downDisposable)
        // interval emits on a background scheduler; observeOn moves each tick to the main thread
        // for the adapter update.
        downDisposable = Observable.interval(100, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Adding 5 every 100 ms reaches 350 after 70 ticks, about 7 seconds. Progress then
                // holds at 350 while the row keeps being refreshed.
                if (progressNumber < 350) {
                    progressNumber += 5
                }
                bean.progress = progressNumber
                mAdapter?.notifyItemChanged(bean.mindex)
            }
    }

    /**
     * Null and already disposed subscriptions are ignored, so this can be called at any time.
     */
    fun cancelDisposable(disposable: Disposable?) {
        if (disposable != null && !disposable.isDisposed) {
            disposable.dispose()
        }
    }

    /** 创建转换记录（失败也继续转换），然后获取服务地址 */
    fun createRecord(bean: FileInForBean, pwd: String, layout: View) {
        // The size is sent as text, and mApp.imei is the stored device id from App. onErrorReturn
        // replaces a failure with a value and the subscriber ignores that value, so
        // getServiceAddress runs after success and failure alike.
        ApiManage.getApi().createRecord(mApp.imei, fileKey, type, bean.name, bean.size.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(CreateRecord1SuccessLogger)
            .doOnError(CreateRecord1ErrorLogger)
            .onErrorReturn(CreateRecord1ErrorToBean)
            .subscribe { getServiceAddress(bean, pwd, layout) }
    }

    fun getServiceAddress(bean: FileInForBean, pwd: String, layout: View) {
        // A failed request becomes a default ServiceAddressBean, so ServiceAddressCallback is
        // reached on failure too and receives an empty bean.
        ApiManage.getApi().getServiceAddress(mApp.imei, type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorReturn { ServiceAddressBean() }
            .subscribe(ServiceAddressCallback(bean, this, pwd, layout))
    }

    /** 上传文件，服务器转换后获取下载信息 */
    fun upFile(addressBean: ServiceAddressBean, bean: FileInForBean, pwd: String, layout: View) {
        // The URL is the host with "api/upfile" appended directly, so the host string has to end
        // with "/". The file goes as a multipart part built from bean.path.
        ApiManage.getApi().upFile(
            addressBean.data.host + "api/upfile", mApp.imei, fileKey, type, pwd, sizeCompress,
            ApiManage.filePart(File(bean.path))
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorReturn { e ->
                MyLogUtils.d("upFile", e.toString())
                // A default bean has code 0, so a network error takes the failure branch below.
                BaseSocketBean()
            }
            .subscribe { upBean ->
                if (upBean.code == 1) {
                    // Only code 1 counts as a successful upload. Any other code is logged with the
                    // server message, recorded as failed, and ends this file through failHint.
                    getDownFileInfor(bean, layout)
                } else {
                    upLog(Gson().toJson(bean), "上传文件错误==${upBean.msg}")
                    upRecord("2", fileKey)
                    failHint(layout, bean)
                }
            }
    }

    /** 上传文件做 OCR 识别，结果 zip 下载后解压出 .docx */
    fun upFileOCR(addressBean: ServiceAddressBean, bean: FileInForBean, pwd: String, layout: View) {
        // Same host rule as upFile, with "api/upfileocr"; unlike upFile it sends no type and no
        // sizeCompress.
        ApiManage.getApi().upFileOCR(
            addressBean.data.host + "api/upfileocr", mApp.imei, fileKey, pwd,
            ApiManage.filePart(File(bean.path))
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorReturn(UpFileOcrErrorFallback)
            .subscribe { ocrBean ->
                if (ocrBean.code == 1 && ocrBean.data != null) {
                    // Reached only with code 1 and non-null data; the reply gives a zip URL.
                    val downUrl = ocrBean.data.downloadurl
                    // The zip is saved in APP_DOWN_PATH under the file name taken from the URL.
                    val zipPath = App.APP_DOWN_PATH + MyUtils.getUrlFileName(downUrl)
                    DownLoadManager.getInstance().startDown(zipPath, downUrl)
                    // The listener gets the start time, this activity, the bean, the server's
                    // file_key and the URL.
                    DownLoadManager.getInstance().setOnDownStatusListen(
                        DownFile1StatusListener(
                            System.currentTimeMillis(), this, bean, ocrBean.data.file_key, downUrl, layout
                        )
                    )
                } else {
                    // The whole response is sent with the log, not the file bean as in upFile.
                    upLog(Gson().toJson(ocrBean), "OCR上传错误==数据为空")
                    upRecord("2", fileKey)
                    failHint(layout, bean)
                }
            }
    }

    fun getDownFileInfor(bean: FileInForBean, layout: View) {
        // Looks up the result by the current fileKey. A failure becomes a default
        // DownFileInForBean, with null data and code 0, which is passed to DownFileInfoCallback
        // like a real reply.
        ApiManage.getApi().getDownFileInfor(mApp.imei, fileKey)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorReturn { DownFileInForBean() }
            .subscribe(DownFileInfoCallback(bean, this, layout))
    }

    /** 当前文件转换失败：标记失败，显示提示，继续下一个 */
    fun failHint(layout: View, bean: FileInForBean) {
        // Stops the timer first, so the failed row is no longer refreshed with progress.
        cancelDisposable(downDisposable)
        bean.status = 3
        mAdapter?.notifyItemChanged(bean.mindex)
        (layout as? TextView)?.text = "${bean.name}转换失败"
        // start must be cleared before getGoToFile, or its guard would return and the batch would
        // stop. The next file's requests run asynchronously, so a run of failures does not pile up
        // calls on the stack.
        start = false
        getGoToFile()
    }

    /** 更新转换记录：2 失败，3 完成 */
    fun upRecord(status: String, fileKey: String?) {
        // Fire-and-forget: an error becomes a bean with code 0, and the result code is only
        // logged.
        ApiManage.getApi().upRecord(mApp.imei, status, fileKey)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorReturn { BaseSocketBean() }
            .subscribe { MyLogUtils.d("upRecord", "$status:${it.code}") }
    }

    /** 更新下载记录：1 成功，2 失败 */
    fun upDownRecord(status: String, fileKey: String?) {
        // Nothing waits on the result. onErrorReturn matters here because subscribe() is given no
        // error handler.
        ApiManage.getApi().upDownRecord(mApp.imei, status, fileKey)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(UpDownRecordSuccessLogger)
            .doOnError(UpDownRecordErrorLogger)
            .onErrorReturn(UpDownRecordErrorMapper)
            .subscribe()
    }

    /**
     * Sends a log line with the device id to the server; errors are replaced the same way and then
     * ignored.
     */
    fun upLog(json: String, msg: String) {
        ApiManage.getApi().upLog(mApp.imei, json, msg)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorReturn { BaseSocketBean() }
            .subscribe()
    }

    /** 打开转换结果；从预览页来的回到那个预览页显示新文件 */
    fun openResult(bean: FileInForBean) {
        // Opens the converted file in TbsWebviewActivity, with the same password rule as
        // getGoToFile, plus the title and the conversion type.
        val intent = Intent(this, TbsWebviewActivity::class.java)
        intent.putExtra("path", bean.newFilePath)
        intent.putExtra("password", if (bean.pwd.isNullOrEmpty()) password else bean.pwd)
        intent.putExtra("title", title)
        intent.putExtra("handleType", type)
        if (isYuLan) {
            // When a TbsWebviewActivity is already in the task, every activity above it is closed,
            // this one included. That existing instance then receives the intent through
            // onNewIntent instead of a new one starting.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
        startActivity(intent)
    }

    /**
     * Inner, so rows can call openResult and use this activity as their Context.
     */
    inner class PiLiangAdapter(list: List<FileInForBean>) :
        BaseQuickAdapter<FileInForBean, BaseViewHolder>(R.layout.item_pi_liang, list) {

        override fun convert(helper: BaseViewHolder?, item: FileInForBean?) {
            // Rows with a missing holder or item are left untouched.
            if (helper == null || item == null) {
                return
            }
            helper.setText(R.id.item_pi_liang_name, item.name)
            helper.setText(R.id.item_pi_liang_size, MyUtils.FormetFileSize(item.size))
            helper.getView<ImageView>(R.id.item_pi_liang_image).setImageDrawable(
                FilesImageManager.getInstance()
                    .getFileImage(this@PiLiangActivity, MyUtils.getFileType(item.path), 1)
            )
            val progressBar = helper.getView<ProgressBar>(R.id.item_pi_liang_progress)
            progressBar.progress = item.progress
            // The bar is shown only while a file is converting.
            progressBar.visibility = if (item.status == 1) View.VISIBLE else View.GONE
            helper.setText(
                R.id.item_pi_liang_status, when (item.status) {
                    // Integer percent on the 360 scale: 180 shows 50% and 350 shows 97%.
                    1 -> "转换中${item.progress * 100 / 360}%"
                    2 -> "转换完成"
                    3 -> "转换失败"
                    else -> "等待转换"
                }
            )
            // Only completed rows respond to a tap.
            helper.itemView.setOnClickListener {
                if (item.status == 2) {
                    openResult(item)
                }
            }
        }
    }
}
