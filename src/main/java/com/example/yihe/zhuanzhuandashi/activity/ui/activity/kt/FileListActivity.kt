/*
 * Lists local documents that match the page's conversion type, lets the user filter and check
 * them, and hands the checked files to PiLiangActivity as JSON. onCreate reads the "type" and
 * "title" extras and picks the filter lists. It then checks storage access: all-files access from
 * Android 11, READ_EXTERNAL_STORAGE below that. Once access is granted, startCheCkFile scans on
 * another thread into `files` and posts message 3 to `handler`. The handler sorts the results into
 * source buckets by path, rebuilds allFileList and binds the filtered list. Search text, the
 * source radio group and endStr all filter through sort and getFileNumber. getFileCount and
 * getInfor write the guest quota and VIP state into App statics, which the merge button reads
 * before it launches.
 */
package com.example.yihe.zhuanzhuandashi.activity.ui.activity.kt

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.text.method.TransformationMethod
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.ReturnCode
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.SPUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coder.ffmpeg.call.CommonCallBack
import com.example.yihe.zhuanzhuandashi.App
import com.example.yihe.zhuanzhuandashi.BuildConfig
import com.example.yihe.zhuanzhuandashi.R
import com.example.yihe.zhuanzhuandashi.base.BaseActivity
import com.example.yihe.zhuanzhuandashi.base.BasePresent
import com.example.yihe.zhuanzhuandashi.bean.FileCountBean
import com.example.yihe.zhuanzhuandashi.bean.FileInForBean
import com.example.yihe.zhuanzhuandashi.bean.FilePwdBean
import com.example.yihe.zhuanzhuandashi.bean.MyInforBean
import com.example.yihe.zhuanzhuandashi.bean.TitleSelectBean
import com.example.yihe.zhuanzhuandashi.event.FileListEvent
import com.example.yihe.zhuanzhuandashi.manager.FilesImageManager
import com.example.yihe.zhuanzhuandashi.manager.PermissionsDialogManager
import com.example.yihe.zhuanzhuandashi.manager.ThreadManager2
import com.example.yihe.zhuanzhuandashi.manager.YouMengManager
import com.example.yihe.zhuanzhuandashi.retrofitService.ApiManage
import com.example.yihe.zhuanzhuandashi.utils.MyLogUtils
import com.example.yihe.zhuanzhuandashi.utils.MyToastUtils
import com.example.yihe.zhuanzhuandashi.utils.MyUtils
import com.example.yihe.zhuanzhuandashi.widget.MyRecyclerViewDivider
import com.google.gson.Gson
import com.itextpdf.text.pdf.PdfReader
import com.umeng.analytics.MobclickAgent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.IOException
import java.util.Collections
import java.util.HashMap
import java.util.Locale

import kotlinx.android.synthetic.main.activity_file_list.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Screen state lives in the mutable fields below. The worker started by startCheCkFile appends to
 * `files`. Every other field is changed on the main thread by listeners, dialogs and the two
 * handlers.
 */
class FileListActivity : BaseActivity<BasePresent>() {
    /**
     * Raw scan results wrapped in FilePwdBean. startCheCkFile appends to it; handler messages 1
     * and 3 read it and then clear it.
     */
    var files = mutableListOf<FilePwdBean>()
    /**
     * Buffers read and cleared by handler messages 2, 4, 5 and 6 in turn (files2 by 2, files4 by
     * 4, files5 by 5, files6 by 6).
     */
    var files2 = mutableListOf<FilePwdBean>()
    var files3 = mutableListOf<FilePwdBean>()
    var files4 = mutableListOf<FilePwdBean>()
    var files5 = mutableListOf<FilePwdBean>()
    var files6 = mutableListOf<FilePwdBean>()
    var fileInForList = mutableListOf<FileInForBean>()
    /**
     * Built by handler message 1 with origin "微信", saved as JSON under "weixinList", and counted
     * into the label total in message 6.
     */
    var fileInForList2 = mutableListOf<FileInForBean>()
    /**
     * Files from message 2 whose path matches no source rule and whose name does not contain
     * ".txt". Message 3 appends them to allFileList and also uses them to skip duplicates.
     */
    var fileInForList3 = mutableListOf<FileInForBean>()
    var fileInForList4 = mutableListOf<FileInForBean>()
    /**
     * Same role as fileInForList3, but filled by message 4, which reads each file's duration
     * through MyUtils.getLocalVideoDuration.
     */
    var fileInForList5 = mutableListOf<FileInForBean>()
    /**
     * Built by message 5 with origin "QQ", saved under "qq2List". Together with fileInForList3 it
     * gives the QQ label count.
     */
    var fileInForList6 = mutableListOf<FileInForBean>()
    /**
     * Built by message 6 with origin "微信", saved under "weixin3List". Together with fileInForList2
     * and fileInForList5 it gives the 微信 label count.
     */
    var fileInForList7 = mutableListOf<FileInForBean>()
    /**
     * The list currently given to the adapter. upDataList and message 3 replace it. The merge
     * button checks its size, but it collects the checked files from allFileList.
     */
    var showList = mutableListOf<FileInForBean>()
    /**
     * Source buckets chosen by a path substring. Nothing in this class clears them, so they grow
     * across messages. Message 3 checks for an existing case-insensitive path before adding;
     * messages 2 and 4 append without that check.
     */
    var wxFileList = mutableListOf<FileInForBean>()
    var qqFileList = mutableListOf<FileInForBean>()
    var appFileList = mutableListOf<FileInForBean>()
    var ddFileList = mutableListOf<FileInForBean>()
    /**
     * Cleared and rebuilt by message 3: it holds the unmatched scan results plus every bucket. It
     * is the source for selection counts, the "全部文件" label and the files sent to PiLiangActivity.
     */
    var allFileList = mutableListOf<FileInForBean>()
    var dlg: AlertDialog? = null

    /**
     * Which bucket is shown: 1 all, 2 微信, 3 QQ, 4 钉钉 (ddFileList). The radio group sets only 1 to
     * 3. The text watcher and message 3 also handle 4, and any other value gives an empty list in
     * message 3.
     */
    var selectMuLu = 1
    /**
     * Also chooses the suffix set through FilesImageManager.getEndName for both the scan and
     * getFileNumber, and is forwarded in every intent this screen starts.
     */
    var type: String = ""//页面类型
    /**
     * Compared against "电子书转Word" in the merge click to decide whether a checked PDF should open
     * the OCR dialog first.
     */
    var title: String = ""//页面标题
    /**
     * Shared with bitmapDrawable between creatViewImage, which decodes the eye icon, and the
     * password dialog's dismiss listener, which recycles it and sets it to null.
     */
    var bitmap: Bitmap? = null
    var daoruDialog: AlertDialog? = null
    var selectDialog: AlertDialog? = null
    var mAdapter: BaseQuickAdapter<FileInForBean, BaseViewHolder>? = null

    var bitmapDrawable: BitmapDrawable? = null

    /**
     * Written on the worker thread by startZhuanHuan and read by handler1 after message 1. It is
     * only ever set to true, so one success keeps later runs finishing the screen.
     */
    var isSuccess = false//合并是否成功
    var permissionDialog: AlertDialog? = null
    /**
     * Toggled on each eye click. Because it is a field, the state carries over when the password
     * dialog is shown again.
     */
    var isSelectEye = false//是否显示密码
    var pwdDlg: AlertDialog? = null
    var hintDialog: AlertDialog? = null
    /**
     * These three flags are only forwarded as extras to AllFileActivity here.
     */
    var isFrish = false
    var isMerge = false
    var isFileMerge = false
    var permissions: Array<String>? = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    var mHasShowDownloadActive = false
    var startTime: Long = 0
    /**
     * The merge click does nothing unless this is true.
     */
    var isPiLiang: Boolean = true
    var ocrDlg: AlertDialog? = null

    /**
     * Tracked as state alongside the quota fields; nothing in this class reads or changes it.
     */
    var fileNumber = 5
    var jiduTodayCishu = -1
    var typeBeanList = mutableListOf<TitleSelectBean>()
    /**
     * Parallel to typeCodeList: the label at index i goes with the suffix code at index i, and
     * index 0 is always the "all" entry. onCreate swaps in one of the book* pairs when the type
     * matches.
     */
    var typeNameList = mutableListOf("全部文件", "PDF", "Word", "Excel","tif", "mobi", "epub", "azw3","txt")
    var typeCodeList = mutableListOf(
            App.allRule.toString(),
            FilesImageManager.pdf, FilesImageManager.word,
            FilesImageManager.excel,".tif", ".mobi", ".epub",".azw3",".txt"
    )
    /**
     * Extension filter. sort keeps a file only when endStr, lowercased, contains "." plus the
     * file's lowercased type. Because this is a substring test, endStr ".docx" also admits a
     * ".doc" file. It starts as the same App.allRule string found at index 0 of every code list,
     * which matches the first chip being checked.
     */
    var endStr: String =  App.allRule.toString()
    var textList= mutableListOf("全部","PDF","图片","Word","Excel","电子书")
    //电子书转PDF
    var booktopdf = mutableListOf("全部文件","Word","mobi","epub")
    /**
     * Codes for the "booktopdf" page, index-aligned with booktopdf above. booktowordList and
     * booktotxtList below pair with their label lists the same way.
     */
    var booktopdfList = mutableListOf(
        App.allRule.toString(),
            FilesImageManager.word, ".mobi", ".epub"
    )
    //电子书转Word
    var booktoword = mutableListOf("全部文件","pdf", "mobi","epub","txt")
    var booktowordList = mutableListOf(
        App.allRule.toString(),
        FilesImageManager.pdf, ".mobi", ".epub",".txt"
    )
    //电子书转TXT
    var booktotxt = mutableListOf("全部文件","Word","PDF","Excel", "mobi", "epub","azw3")
    var booktotxtList = mutableListOf(
        App.allRule.toString(),
        FilesImageManager.word,
        FilesImageManager.pdf,
        FilesImageManager.excel, ".mobi", ".epub",".azw3"
    )
    override fun createPresenter(): BasePresent {
        return BasePresent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_file_list)
        // Sizes the top spacer view to the status bar height so the title sits below it.
        val layoutParams = layout_status_height.layoutParams
        layoutParams.height = MyUtils.getStatusBarHeight(this)
        //获取页面类型
        type = "${intent.getStringExtra("type")}"
        title = "${intent.getStringExtra("title")}"
        activity_file_list_packName.text =
            "请允许${getString(R.string.title_name)}访问设备上的文件"
        activity_file_list_rv_line.visibility = View.VISIBLE
        activity_file_list_type_rv.visibility = View.VISIBLE
        // Only the three book pages show the type chip row and its divider. Every other type keeps
        // the default lists but hides the row.
        if (type == "booktopdf"){
            typeNameList = booktopdf
            typeCodeList = booktopdfList
        }else if (type=="booktoword"){
            typeNameList = booktoword
            typeCodeList = booktowordList
        }else if (type=="booktotxt"){
            typeNameList = booktotxt
            typeCodeList = booktotxtList
        }else{
            activity_file_list_type_rv.visibility = View.GONE
            activity_file_list_rv_line.visibility = View.GONE
        }
        MyLogUtils.testLog("typetype:$type$title")
        // On Android 11 and later the scan needs all-files access. "isRefusePermission" is set
        // when the user cancels showPermissonDiglog, so after a refusal the no-permission panel is
        // shown without asking again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                showDialog()
                startCheCkFile()
            } else {
                // 当前非是否拒绝过 全局文件获取权限
                if (spUtils.getBoolean("isRefusePermission", false)) {
                    activity_file_list_nofile.visibility = View.GONE
                    activity_file_list_merge_layout.visibility = View.GONE
                    activity_file_list_seek_layout.visibility = View.GONE
                    activity_file_list_nopermission.visibility = View.VISIBLE
                } else {
                    showPermissonDiglog()
                }

            }

        } else {
            // Below Android 11 only read permission is checked. "isCheckPermissions" is stored
            // right after the first runtime request, so a later visit without the grant shows the
            // panel instead of asking again.
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                showDialog()
                //文件读取权限拿到了
                startCheCkFile()
            } else {
                // 当前非是否拒绝过读写文件获取权限
                if (spUtils.getBoolean("isCheckPermissions", false)) {
                    activity_file_list_nopermission.visibility = View.VISIBLE
                    activity_file_list_nofile.visibility = View.GONE
                    activity_file_list_seek_layout.visibility = View.GONE
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        MyUtils.requestPermissions(this, permissions)
                        spUtils.put("isCheckPermissions", true);
                    }
                }
            }
        }
        /******前往设置界面 ******/
        activity_file_list_setting.setOnClickListener {

            // The settings button asks again the same way the version checks above do: the
            // all-files dialog on Android 11 and later, showPermissionLowDialog below that.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                showPermissonDiglog()
            } else {

                showPermissionLowDialog()
            }


        }
        YouMengManager.getInstance().sendFileSelect(this, type)
        /** 顶部数据*/
        activity_file_list_title.text = title

        /******返回键 ******/
        activity_file_list_back.setOnClickListener { finish() }

        //文件类型筛选项
        if (activity_file_list_nopermission.visibility != View.VISIBLE) {
            activity_file_list_merge_layout.visibility = View.VISIBLE
        }
        // Builds one chip bean per label and checks only the first, matching endStr's starting
        // "all" rule.
        typeNameList.forEachIndexed { index, s ->
            val typeBean = TitleSelectBean()
            typeBean.title = s
            if (index == 0) {
                typeBean.isCheck = true
            }
            typeBeanList.add(typeBean)
        }

        //文件类型列表
        activity_file_list_rv.layoutManager = LinearLayoutManager(this)
        activity_file_list_type_rv.layoutManager = LinearLayoutManager(
                this,
                LinearLayoutManager.HORIZONTAL,
                false
        )
        activity_file_list_type_rv.addItemDecoration(
                MyRecyclerViewDivider(
                        this,
                        LinearLayoutManager.VERTICAL,
                        ConvertUtils.dp2px(8f),
                        ContextCompat.getColor(this, R.color.white)
                )
        )
        activity_file_list_type_rv.adapter = FileTypeAdapter(this, typeBeanList)

        // Guests (empty token) get the daily quota through getFileCount("1"). Logged-in users get
        // VIP state through getInfor. The merge click reads both.
        if (mApp.token.isEmpty()) {
            getFileCount("1")
        } else {
            getInfor()//获取用户等级
        }
        // allFileList is still empty at this point, because message 3 can only be handled on the
        // main thread after onCreate returns, so the label starts as "全部文件(0)".
        activity_file_list_all.text = "全部文件(${getFileNumber(allFileList)})"

        activity_file_list_allfile.setOnClickListener {
            // From Android 11 (R) all-files access is enough, as for the scan in onCreate.
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager())
                || ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // The caller's extras are passed on, and the result comes back as request 10023,
                // which onActivityResult relays to this screen's own caller.
                val intent = Intent(this, AllFileActivity::class.java)
                intent.putExtra("type", type)
                intent.putExtra("title", title)
                intent.putExtra("isMerge", isMerge)
                intent.putExtra("isFrish", isFrish)
                intent.putExtra("isFileMerge", isFileMerge)
                startActivityForResult(intent, 10023)
            } else {
                // Without access the user gets a toast and the app's system settings page.
                MyToastUtils.showToast("请先打开存储权限!")
                MyUtils.getAppDetailSettingIntent(this)
            }
        }

        // showList is reset to a new empty list before upDataList. For an empty bucket, upDataList
        // does not replace showList, so without the reset the merge check would still see the
        // previous bucket's items.
        activity_file_list_radiogroup.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                com.example.yihe.book.R.id.activity_file_list_all -> {
                    selectMuLu = 1
                    showList = mutableListOf()
                    upDataList(sort(allFileList))
                }
                com.example.yihe.book.R.id.activity_file_list_weixin -> {
                    selectMuLu = 2
                    showList = mutableListOf()
                    upDataList(sort(wxFileList))
                }
                com.example.yihe.book.R.id.activity_file_list_qq -> {
                    selectMuLu = 3
                    showList = mutableListOf()
                    upDataList(sort(qqFileList))
                }
            }
        }

        // Every edit refilters the current bucket and recounts all three labels with the same
        // search text. The work runs on the main thread for each keystroke.
        activity_file_list_edit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (selectMuLu == 1) {
                    upDataList(sort(allFileList))
                } else if (selectMuLu == 2) {
                    upDataList(sort(wxFileList))
                } else if (selectMuLu == 3) {
                    upDataList(sort(qqFileList))
                } else if (selectMuLu == 4) {
                    upDataList(sort(ddFileList))
                }
                activity_file_list_weixin.text = "微信(${getFileNumber(wxFileList)})"
                activity_file_list_qq.text =  "QQ(${getFileNumber(qqFileList)})"
                activity_file_list_all.text = "全部文件(${getFileNumber(allFileList)})"

            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
       activity_file_list_daoru.setOnClickListener {
           startActivity(Intent(this,InToFileActivity::class.java))
       }
        // Non-VIP guard: "bookyoukecishu" is the used count stored by getFileCount. For example,
        // with App.youkecishu 3, a stored 3 opens OpenVipActivity and stops, while a stored 2
        // continues.
        activity_file_list_all_merge.setOnClickListener {
            //是否是vip
            val isVip = App.isVip == "1"
            //今天使用的次数
            val bookyoukecishu = spUtils.getInt("bookyoukecishu", 0) >= App.youkecishu
            if (!isVip) {
                if (bookyoukecishu) {
                    //如果次数大于每日限制,跳转会员页面
                    val intent = Intent(this, OpenVipActivity::class.java)
                    intent.putExtra("handleType", type)
                    startActivity(intent)
                    return@setOnClickListener
                }
            }
            // Selection is gathered from allFileList, not showList, so files checked under another
            // filter or search are still sent.
            if (isPiLiang) {
                if (showList.size > 0) {
                    val newList = mutableListOf<FileInForBean>()
                    var isHasPdf = false
                    allFileList.forEach {
                        if (it.isCheck) {
                            // Only the "电子书转Word" page looks for PDFs. The check compares the
                            // upper-cased result of MyUtils.getFileType with "PDF".
                            if (title=="电子书转Word"){
                                if (MyUtils.getFileType(it.path).uppercase(Locale.getDefault())=="PDF"){
                                    isHasPdf = true
                                }
                            }
                            newList.add(it)
                        }
                    }
                    if (newList.size > 0) {
                        val hashMap = HashMap<String, String>()
                        hashMap["gongneng"] = title
                        MobclickAgent.onEvent(this, "zhuanhuan_gongneng", hashMap)
                        MyLogUtils.testLog("isHasPdf:$isHasPdf")
                        // If any checked file is a PDF, showOcrDialog sets isOcrCheck and launches
                        // PiLiangActivity. Otherwise the beans go straight across as JSON. Both
                        // ways this screen finishes.
                        if (isHasPdf){
                            showOcrDialog()
                        }else{
                            val json = Gson().toJson(newList)

                            val intent = Intent(this, PiLiangActivity::class.java)
                            intent.putExtra("title", title)
                            intent.putExtra("data", json)
                            intent.putExtra("type", type)
                            startActivity(intent)
                            finish()
                        }
                    } else {
                        MyToastUtils.showToast("没有选择文件!")
                    }
                } else {
                    MyToastUtils.showToast("没有选择文件!")
                }
            }

        }

        // The no-file hint opens the bottom dialog that leads to InToFileActivity.
        activity_file_list_nofile_hint.setOnClickListener {
            showDaoRuDialog()
        }
    }


    /**
     * 获取选中数量
     */
    fun getDataNumber(): Int {
        // Counts checked beans across all of allFileList, including ones hidden by the current
        // filter or search.
        var number = 0
        allFileList.forEach {
            if (it.isCheck) {
                number += 1
            }

        }
        return number
    }

    /**
     * Returns true at the first checked item in showList with this name. The return inside forEach
     * is a non-local return from the function. Only the name is compared, so same-named files in
     * different folders count as one.
     */
    fun cheSelectFileName(filename: String): Boolean {
        var isselect = false
        showList.forEach {
            if (it.isCheck) {
                if (filename == it.name) {
                    isselect = true
                    return isselect
                }
            }
        }
        return isselect
    }

    /**
     * 修改选中数量
     */
    fun modifyNumberText(number: Int) {
        // Shows the count, for example 4 gives "已选择4份".
        activity_file_list_all_number.text = "已选择${number}份"
    }

    /**
     * 按搜索内容和文件类型过滤后排序
     */
    fun sort(list: MutableList<FileInForBean>): MutableList<FileInForBean> {
        // Returns a new list; the input is left unchanged. For example, with search "rep" and
        // endStr ".pdf", "Report.PDF" is kept ("REPORT.PDF" contains "REP", and ".pdf" is in
        // ".pdf") and "rep.docx" is dropped. An empty search keeps every name, because any string
        // contains "".
        val newList = mutableListOf<FileInForBean>()
        list.forEach {
            if (it.name.uppercase(Locale.getDefault()).contains(
                    activity_file_list_edit.text.toString().uppercase(Locale.getDefault())
                )
            ) {
                if (endStr.lowercase(Locale.getDefault()).contains("."+MyUtils.getFileType(it.name).lowercase(Locale.getDefault()))){
                    newList.add(it)
                }

            }
        }
        // FileNameComparator decides the order.
        Collections.sort(newList, FileNameComparator())
        return newList
    }


    override fun onDestroy() {
        super.onDestroy()
        // Drops the scan buffers when the screen is destroyed.
        fileInForList.clear()
        fileInForList2.clear()
        fileInForList3.clear()
        fileInForList4.clear()
        fileInForList5.clear()
        fileInForList6.clear()
        fileInForList7.clear()
        files.clear()
        files2.clear()
        files3.clear()
        files4.clear()
        files5.clear()
        files6.clear()

        // Removes pending scan messages so message 3 cannot touch the views of a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only 10023 is handled on RESULT_OK. The permission request codes below run only when the
        // result is not RESULT_OK, and each one checks the permission again itself instead of
        // relying on the result code.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 10023) {
                val resultIntent = Intent()
                resultIntent.putExtra("type", type)
                resultIntent.putExtra("title", title)
                // Path and password come from AllFileActivity; type and title are added so the
                // caller knows which page chose the file.
                resultIntent.putExtra("path", data?.getStringExtra("path"))
                resultIntent.putExtra("pwd", data?.getStringExtra("pwd"))
                setResult(Activity.RESULT_OK, resultIntent)
                finish()
            }
        } else if (requestCode == 30003) {
            // Return from the all-files settings screen. When granted, it creates the download
            // folder if needed, closes the request dialog, restores the list views and starts the
            // scan.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()) {
                val fileDir = File(App.APP_DOWN_PATH)
                if (!fileDir.exists()) {
                    fileDir.mkdirs()
                }
                permissionDialog?.dismiss()
                activity_file_list_seek_layout.visibility = View.VISIBLE
                activity_file_list_merge_layout.visibility = View.VISIBLE
                activity_file_list_nopermission.visibility = View.GONE
                showDialog()
                startCheCkFile()
            } else {
                activity_file_list_nopermission.visibility = View.VISIBLE
                activity_file_list_nofile.visibility = View.GONE
                activity_file_list_seek_layout.visibility = View.GONE
            }
        } else if (requestCode == 10036) {
            //获取权限成功
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                val fileDir = File(App.APP_DOWN_PATH)
                if (!fileDir.exists()) {
                    fileDir.mkdirs()
                }
                activity_file_list_seek_layout.visibility = View.VISIBLE
                activity_file_list_nopermission.visibility = View.GONE
                showDialog()
                //文件读取权限拿到了
                startCheCkFile()
            }
        } else if (requestCode == 40001) {
            //获取权限成功
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                val fileDir = File(App.APP_DOWN_PATH)
                if (!fileDir.exists()) {
                    fileDir.mkdirs()
                }
                activity_file_list_seek_layout.visibility = View.VISIBLE
                activity_file_list_nopermission.visibility = View.GONE
                showDialog()
                //文件读取权限拿到了
                startCheCkFile()
            } else {
                activity_file_list_nopermission.visibility = View.VISIBLE
                activity_file_list_nofile.visibility = View.GONE
                activity_file_list_seek_layout.visibility = View.GONE
            }
        }
    }

    //使用密码打开PDF并记录页数
    @Throws(IOException::class)
    fun openPdfWithPassword(path: String?, pwd: String?,bean: FileInForBean) {
        // PdfReader throws when the password does not open the file. The exception reaches
        // showPwdDialog, which uses its message to choose between the hint and the toast.
        val pdfReader = PdfReader(path,pwd?.toByteArray())
        // -1 marks a page count that has not been read yet. Only then are the count and password
        // stored, so a later open does not overwrite them.
        if (bean.number==-1){
            bean.number = pdfReader.numberOfPages
            bean.pwd = pwd
        }
        pdfReader.close()
    }

    private fun creatViewImage(id: Int, style: TransformationMethod, myViewImage: EditText) {
        // Decodes the icon into the shared fields. The caller puts bitmapDrawable on the
        // ImageView, and the dismiss listener recycles bitmap.
        bitmap = BitmapFactory.decodeResource(resources, id)
        bitmapDrawable = BitmapDrawable(resources, bitmap)
        myViewImage.transformationMethod = style
    }

    @SuppressLint("SetTextI18n")
    val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1 -> {
                    // Message 1: every file gets origin "微信" without path tests, and the list is
                    // saved as JSON.
                    fileInForList2.clear()
                   files.forEach {
                        if (FileUtils.getFileLength(it.file.absolutePath) > 0) {
                            val fileBean = FileInForBean()
                            fileBean.name = it.file.name
                            fileBean.path = it.file.absolutePath
                            fileBean.time = it.file.lastModified()
                            fileBean.duration = it.duration
                            fileBean.size = FileUtils.getFileLength(it.file.absolutePath)
                            fileBean.ispwd = it.isPwd
                            fileBean.origin = "微信"
                            fileInForList2.add(fileBean)
                        }
                    }
                    val json = Gson().toJson(fileInForList2)
                    spUtils.put("weixinList", json)
                    files.clear()
                }
                2 -> {
                    fileInForList3.clear()
                    // Message 2 sorts each file by its lowercased path; the first rule that
                    // matches wins. For example, ".../Tencent/QQfile_recv/a.pdf" matches
                    // "tencent/qqfile_recv" and goes to qqFileList. Unmatched files go to
                    // fileInForList3 unless the name contains ".txt" anywhere, so "a.txt.pdf" is
                    // also left out.
                    files2.forEach {
                        if (FileUtils.getFileLength(it.file.absolutePath) > 0) {
                            val fileBean = FileInForBean()
                            fileBean.name = it.file.name
                            fileBean.path = it.file.absolutePath
                            fileBean.time = it.file.lastModified()
                            fileBean.duration = it.duration
                            fileBean.size = FileUtils.getFileLength(it.file.absolutePath)
                            if (it.file.absolutePath.lowercase(Locale.getDefault()).contains("zhuanzhuandashi/down".lowercase(Locale.getDefault()))) {
                                fileBean.origin = "本App"
                                appFileList.add(fileBean)
                            } else if (it.file.absolutePath.lowercase(Locale.getDefault())
                                    .contains("micromsg/download".lowercase(Locale.getDefault()))) {
                                fileBean.origin = "微信"
                                wxFileList.add(fileBean)
                            } else if (it.file.absolutePath.lowercase(Locale.getDefault())
                                    .contains("tencent/qqfile_recv".lowercase(Locale.getDefault()))
                            ) {
                                fileBean.origin = "QQ"
                                qqFileList.add(fileBean)
                            } else if (it.file.absolutePath.lowercase(Locale.getDefault())
                                    .contains("DingTalk".lowercase(Locale.getDefault()))) {
                                fileBean.origin = "钉钉"
                                ddFileList.add(fileBean)
                            } else {
                                if (!it.file.name.lowercase(Locale.getDefault()).contains(".txt")) {
                                    fileInForList3.add(fileBean)
                                }
                            }

                        }
                    }
                    files2.clear()
                }
                4 -> {
                    fileInForList5.clear()
                    // Message 4 uses the same rules as message 2, but reads the duration from the
                    // file instead of the FilePwdBean.
                    files4.forEach {
                        if (FileUtils.getFileLength(it.file.absolutePath) > 0) {
                            val fileBean = FileInForBean()
                            fileBean.name = it.file.name
                            fileBean.path = it.file.absolutePath
                            fileBean.time = it.file.lastModified()
                            /** 时长*/
                            fileBean.duration =
                                MyUtils.getLocalVideoDuration(it.file.absolutePath)
                            fileBean.size = FileUtils.getFileLength(it.file.absolutePath)
                            if (it.file.absolutePath.lowercase(Locale.getDefault()).contains("zhuanzhuandashi/down".lowercase(Locale.getDefault()))) {
                                fileBean.origin = "本App"
                                appFileList.add(fileBean)
                            } else if (it.file.absolutePath.lowercase(Locale.getDefault())
                                    .contains("micromsg/download".lowercase(Locale.getDefault()))) {
                                fileBean.origin = "微信"
                                wxFileList.add(fileBean)
                            } else if (it.file.absolutePath.lowercase(Locale.getDefault())
                                    .contains("tencent/qqfile_recv".lowercase(Locale.getDefault()))
                            ) {
                                fileBean.origin = "QQ"
                                qqFileList.add(fileBean)
                            } else if (it.file.absolutePath.lowercase(Locale.getDefault())
                                    .contains("DingTalk".lowercase(Locale.getDefault()))) {
                                fileBean.origin = "钉钉"
                                ddFileList.add(fileBean)
                            } else {
                                if (!it.file.name.lowercase(Locale.getDefault()).contains(".txt")) {
                                    fileInForList5.add(fileBean)
                                }
                            }

                        }
                    }
                    files4.clear()
                }
                5 -> {
                    fileInForList6.clear()
                    files5.forEach {
                        if (FileUtils.getFileLength(it.file.absolutePath) > 0) {
                            val fileBean = FileInForBean()
                            fileBean.name = it.file.name
                            fileBean.path = it.file.absolutePath
                            fileBean.time = it.file.lastModified()
                            fileBean.duration = it.duration
                            fileBean.size = FileUtils.getFileLength(it.file.absolutePath)
                            fileBean.ispwd = it.isPwd
                            fileBean.origin = "QQ"
                            fileInForList6.add(fileBean)
                        }
                    }
                    val json = Gson().toJson(fileInForList6)
                    spUtils.put("qq2List", json)
                    val newList = mutableListOf<FileInForBean>()
                    newList.addAll(fileInForList3)
                    newList.addAll(fileInForList6)
                    // The QQ label here counts fileInForList3 plus fileInForList6, filtered by
                    // getFileNumber.
                    activity_file_list_qq.text =
                        "QQ(${getFileNumber(newList)})"
                    files5.clear()
                }
                6 -> {
                    fileInForList7.clear()
                    files6.forEach {
                        if (FileUtils.getFileLength(it.file.absolutePath) > 0) {
                            val fileBean = FileInForBean()
                            fileBean.name = it.file.name
                            fileBean.path = it.file.absolutePath
                            fileBean.time = it.file.lastModified()
                            fileBean.duration = it.duration
                            fileBean.size = FileUtils.getFileLength(it.file.absolutePath)
                            fileBean.ispwd = it.isPwd
                            fileBean.origin = "微信"
                            fileInForList7.add(fileBean)
                        }
                    }
                    val json = Gson().toJson(fileInForList7)
                    spUtils.put("weixin3List", json)
                    val newList = mutableListOf<FileInForBean>()
                    newList.addAll(fileInForList2)
                    newList.addAll(fileInForList5)
                    newList.addAll(fileInForList7)
                    // The 微信 label here counts fileInForList2, fileInForList5 and fileInForList7.
                    activity_file_list_weixin.text = "微信(${getFileNumber(newList)})"
                    files6.clear()
                }
                3 -> {
                    // Message 3 rebuilds allFileList from the fresh scan. Its rules differ from
                    // messages 2 and 4: the third rule tests "download/qq", and there is no
                    // "dingtalk" rule, so those paths reach the last branch.
                    allFileList.clear()
                    files.forEach {
                        if (FileUtils.getFileLength(it.file.absolutePath) > 0) {
                            val fileBean = FileInForBean()
                            fileBean.name = it.file.name
                            fileBean.path = it.file.absolutePath
                            fileBean.time = it.file.lastModified()
                            fileBean.duration = it.duration
                            fileBean.size = FileUtils.getFileLength(it.file.absolutePath)
                            if (it.file.absolutePath.lowercase(Locale.getDefault()).contains("zhuanzhuandashi/down".lowercase(Locale.getDefault()))) {
                                fileBean.origin = "本App"
                                // Each bucket is checked for a case-insensitive path match first,
                                // so scanning the same file again does not add a second entry.
                                var isHad = false
                                appFileList.forEach { that ->
                                    if (that.path.lowercase(Locale.getDefault()) == fileBean.path.lowercase(Locale.getDefault())) {
                                        isHad = true
                                    }
                                }
                                if (!isHad) {
                                    appFileList.add(fileBean)
                                }

                            } else if (it.file.absolutePath.lowercase(Locale.getDefault())
                                    .contains("micromsg/download".lowercase(Locale.getDefault()))) {
                                fileBean.origin = "微信"
                                var isHad = false
                                wxFileList.forEach { that ->
                                    if (that.path.lowercase(Locale.getDefault()) == fileBean.path.lowercase(Locale.getDefault())) {
                                        isHad = true
                                    }
                                }
                                if (!isHad) {
                                    wxFileList.add(fileBean)
                                }
                            } else if (it.file.absolutePath.lowercase(Locale.getDefault())
                                    .contains("Download/QQ".lowercase(Locale.getDefault()))
                            ) {
                                fileBean.origin = "QQ"
                                var isHad = false

                                qqFileList.forEach { that ->
                                    if (that.path.lowercase(Locale.getDefault()) == fileBean.path.lowercase(Locale.getDefault())) {
                                        isHad = true
                                    }
                                }

                                if (!isHad) {
                                    qqFileList.add(fileBean)
                                }

                            } else {
                                // An unmatched file is skipped if fileInForList3 or fileInForList5
                                // already holds its path, because both lists are appended whole
                                // just below.
                                var isHad = false
                                val newList = mutableListOf<FileInForBean>()
                                newList.addAll(fileInForList3)
                                newList.addAll(fileInForList5)
                                newList.forEach { that ->
                                    if (that.path.lowercase(Locale.getDefault()) == fileBean.path.lowercase(Locale.getDefault())) {
                                        isHad = true
                                    }
                                }
                                if (!isHad) {
                                    allFileList.add(fileBean)
                                }
                            }
                        }
                    }
                    // allFileList ends as the unmatched scan files, then lists 3 and 5, then the
                    // app, 微信, QQ and 钉钉 buckets. A bucketed file appears once, through its
                    // bucket.
                    allFileList.addAll(fileInForList3)
                    allFileList.addAll(fileInForList5)
                    allFileList.addAll(appFileList)
                    allFileList.addAll(wxFileList)
                    allFileList.addAll(qqFileList)
                    allFileList.addAll(ddFileList)
                    files.clear()
                    activity_file_list_all.text = "全部文件(${getFileNumber(allFileList)})"
                    activity_file_list_weixin.text = "微信(${getFileNumber(wxFileList)})"
                    activity_file_list_qq.text = "QQ(${getFileNumber(qqFileList)})"
                    // Picks the list for the current bucket with the same filtering as the radio
                    // group, then binds it.
                    val list = when (selectMuLu) {
                        1 -> {
                            val sortList = sort(allFileList)
                            MyLogUtils.testLog("allFileListallFileList:${allFileList.size}----list${sortList.size}")
                            sortList
                        }
                        2 -> sort(wxFileList)
                        3 -> sort(qqFileList)
                        4 -> sort(ddFileList)
                        else -> mutableListOf()
                    }
                    // A non-empty list shows the list layout and hides the no-file views. An empty
                    // one hides the list and always shows the import hint.
                    if (list.size > 0) {
                        if (activity_file_list_rv_layout.visibility == View.GONE) {
                            activity_file_list_rv_layout.visibility = View.VISIBLE
                            activity_file_list_nofile.visibility = View.GONE
                            activity_file_list_nofile_hint.visibility = View.GONE
                        }
                    } else {
                        if (activity_file_list_rv_layout.visibility == View.VISIBLE) {
                            activity_file_list_rv_layout.visibility = View.GONE
                            activity_file_list_nofile.visibility = View.VISIBLE
                        }
                        activity_file_list_nofile_hint.visibility = View.VISIBLE
                    }
                    /** 关闭加载框*/
                    dismissDialog()
                    showList = list
                    // The adapter is created once. Later results replace its data through
                    // setNewData.
                    if (mAdapter == null) {
                        mAdapter = FileListAdapter(list, this@FileListActivity)
                        activity_file_list_rv.adapter = mAdapter
                    } else {
                        mAdapter?.setNewData(list)
                    }
                }
            }
        }
    }

    /**
     * Each item is counted at most once. It needs a piece of getEndName(type), split on "/",
     * contained in its upper-cased name, so only pieces with no lower-case letters can match. The
     * name must also contain the search text and pass the endStr test.
     */
    fun getFileNumber(list: MutableList<FileInForBean>): Int {
        val newList = mutableListOf<FileInForBean>()
        list.forEach { that ->
            val split = FilesImageManager.getInstance().getEndName(type).split("/")
            for (suffix in split) {
                if (that.name.uppercase(Locale.getDefault()).contains(suffix)) {
                    if (that.name.uppercase(Locale.getDefault()).contains(
                            activity_file_list_edit.text.toString().uppercase(Locale.getDefault())
                        )
                    ) {
                        if (endStr.lowercase(Locale.getDefault()).contains("."+MyUtils.getFileType(that.name))){
                            newList.add(that)
                        }
                        // Stops at the first piece that passes the search test, whether or not
                        // endStr accepted the item.
                        break
                    }
                }
            }
        }
        return newList.size
    }

    fun getToIntent(bean: FileInForBean) {
        when (type) {
            "audioformat" -> {
            }
        }
    }

    /**
     * 更新list列表
     */
    fun upDataList(list: MutableList<FileInForBean>) {
        when (type) {
            "filepack" -> {
            }
        }
        // For a non-empty list: show the list layout, make it the current showList, and feed the
        // adapter, creating the adapter on first use.
        if (list.size > 0) {
            if (activity_file_list_rv_layout.visibility == View.GONE) {
                activity_file_list_rv_layout.visibility = View.VISIBLE
                activity_file_list_nofile.visibility = View.GONE
                activity_file_list_nofile_hint.visibility = View.GONE
            }
            showList = list
            if (list.size > 0) {
                activity_file_list_rv1.visibility = View.GONE
                activity_file_list_rv.visibility = View.VISIBLE
                activity_file_list_nofile.visibility = View.GONE
            } else {
                activity_file_list_rv1.visibility = View.GONE
                activity_file_list_rv.visibility = View.GONE
                activity_file_list_nofile.visibility = View.VISIBLE

            }
            if (mAdapter == null) {
                mAdapter = FileListAdapter(list, this@FileListActivity)
                activity_file_list_rv.adapter = mAdapter
            } else {
                mAdapter?.setNewData(list)
            }
        } else {
            // For an empty list only the views change. showList and the adapter keep the previous
            // data, which is why callers reset showList first.
            if (activity_file_list_nofile.visibility == View.GONE) {
                activity_file_list_rv_layout.visibility = View.GONE
                activity_file_list_nofile.visibility = View.VISIBLE
                activity_file_list_nofile_hint.visibility = View.VISIBLE
            }
        }
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        /******读写权限授权回调 ******/
        if (requestCode == App.MY_PERMISSION_REQUEST_CODE) {
            if (packageManager.checkPermission(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    packageName
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // Creates the app download folder before scanning so later output has somewhere to
                // go.
                val fileDir = File(App.APP_DOWN_PATH)
                if (!fileDir.exists()) {
                    fileDir.mkdirs()
                }
                showDialog()
                startCheCkFile()
                activity_file_list_seek_layout.visibility = View.VISIBLE
            } else {
                activity_file_list_seek_layout.visibility = View.GONE
                activity_file_list_nofile.visibility = View.GONE
                activity_file_list_nopermission.visibility = View.VISIBLE

                if (spUtils.getBoolean("isCheckPermissions", false)) {
                    showPermissionLowDialog()
                } else {
                    spUtils.put("isCheckPermissions", true);
                }
            }
        }
        // Runs for every request code and closes any explanation dialog opened by
        // PermissionsDialogManager.
        PermissionsDialogManager.getInstance().dismissPermissionsDialog()
    }

    fun startCheCkFile() {
        // The scan runs through ThreadManager2. Bucketing and view updates are left to message 3
        // on the main thread.
        ThreadManager2.getInstance().run(Runnable {
            //查找本地存储的Uri的文件
            val list = MyUtils.getSpecificTypeOfFile(
                App.getApp(),
                FilesImageManager.getInstance().getEndName(type).split("/").toTypedArray()
            )
            MyLogUtils.testLog("listlist:${list.size}")
            // Paths are appended, not assigned. Message 3 clears `files` after use, so each scan
            // starts from whatever is left unhandled.
            list.forEach {
                val fileBean = FilePwdBean()
                fileBean.file = File(it)
                files.add(fileBean)

            }
            var message = Message()
            message.what = 3
            handler.sendMessage(message)
        })
    }

    /**
     * Fixed 344×68 dp size converted to pixels for a LinearLayout child.
     */
    private fun getUnifiedBannerLayoutParams(): LinearLayout.LayoutParams {
        return LinearLayout.LayoutParams(
                ConvertUtils.dp2px(344f),
                ConvertUtils.dp2px(68f)
        )
    }

    /**
     * 获取转换次数
     */
    fun getFileCount(mType: String) {

        val api =
                ApiManage.getApi().getCount(mApp.imei, mType, "0", "", "0")
        // onErrorReturn turns a failed request into an empty FileCountBean, which then goes
        // through doOnNext like a real reply. doOnError below only sees exceptions thrown inside
        // doOnNext.
        api.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn { error ->
                    MyLogUtils.d("getFileCount", error.stackTraceToString())
                    MyToastUtils.showToast("每日转换次数获取失败，请退出页面重试!")
                    FileCountBean()
                }
                .doOnNext { bean: FileCountBean ->

                    if (bean.code == 1) {
                        if (bean.data != null) {
                            App.getApp().needToShare = bean.data.need_share
                            // Chooses share_times when need_share equals the current
                            // App.youkecishu, and free_times otherwise. The result becomes the
                            // daily limit.
                            App.youkecishu = if (bean.data.need_share == App.youkecishu) {//需要分享的时候，可以使用的次数
                                bean.data.share_times
                            } else {//默认次数
                                bean.data.free_times
                            }
                            MyLogUtils.d(
                                "转换数据",
                                "是否免费：" + bean.data.isfree + "今日剩余次数" + bean.data.free_times + "\n"
                            )
                            // Stores used = limit minus remaining. For example, limit 5 and
                            // free_times 3 store 2, which passes the merge check; free_times 0
                            // stores 5 and blocks it.
                            SPUtils.getInstance().put("bookyoukecishu", App.youkecishu - bean.data.free_times)//存储已使用量

                        } else {
                            // With no data, or a code other than 1, the full limit is stored as
                            // used, so a non-VIP guest is sent to OpenVipActivity until the count
                            // is fetched again.
                            SPUtils.getInstance().put("bookyoukecishu", App.youkecishu)//存储已使用量
                        }
                    } else {
                        SPUtils.getInstance().put("bookyoukecishu", App.youkecishu)//存储已使用量
                        MyToastUtils.showToast("每日转换次数获取失败，请退出页面重试!")
                    }
                }
                .doOnError { e: Throwable ->
                    MyLogUtils.d(
                            "TAG",
                            "getFileCount:${e.message}"
                    )
                    MyToastUtils.showToast("每日转换次数获取失败，请退出页面重试!")
                }
                .subscribe()
    }

    fun showDaoRuDialog(){
        // The dialog object is created once and reused. Every call shows it, then reinstalls the
        // layout and click listeners on its window.
        if (daoruDialog == null) {
            daoruDialog = AlertDialog.Builder(this).create()
        }
        daoruDialog?.show()
        daoruDialog?.setCanceledOnTouchOutside(true)
        daoruDialog?.window!!.let { window ->
            window.setContentView(R.layout.dialog_nofile_hint)
            window.setGravity(Gravity.BOTTOM)
            window.decorView.setPadding(0, 0, 0, 0)
            val attributes = window.attributes
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.horizontalMargin = 0f

            window.attributes = attributes
            window.setBackgroundDrawableResource(R.color.transparency)
            // Clearing these flags lets views in the dialog take focus and the soft keyboard.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            val dialog_nofile_hint_x = window.findViewById<ImageView>(R.id.dialog_nofile_hint_x)
            val dialog_nofile_hint_daoru = window.findViewById<TextView>(R.id.dialog_nofile_hint_daoru)
            dialog_nofile_hint_x.setOnClickListener {
                daoruDialog?.dismiss()
            }
            dialog_nofile_hint_daoru.setOnClickListener {
                startActivity(Intent(this,InToFileActivity::class.java))
                daoruDialog?.dismiss()
            }
        }


    }

    fun showSelectCompressDialog(newList:MutableList<FileInForBean>){
        // Local, so it resets to "70" on each call. It changes only when the bar moves, so an
        // untouched bar sends "70" whatever its starting position.
        var sizeCompress = "70"
        if (selectDialog == null) {
            selectDialog = AlertDialog.Builder(this).create()
        }
        selectDialog?.show()
        selectDialog?.setCanceledOnTouchOutside(true)
        selectDialog?.window!!.let { window ->
            window.setContentView(R.layout.dialog_selct_com_style)
            window.setGravity(Gravity.BOTTOM)
            window.decorView.setPadding(0, 0, 0, 0)
            val attributes = window.attributes
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.horizontalMargin = 0f

            window.attributes = attributes
            window.setBackgroundDrawableResource(R.color.transparency)
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            val dialog_selct_style_x = window.findViewById<ImageView>(R.id.dialog_selct_style_x)
            val dialog_selct_style_zhuanhuan = window.findViewById<TextView>(R.id.dialog_selct_style_zhuanhuan)
            val dialog_selct_style_seekbar = window.findViewById<SeekBar>(R.id.dialog_selct_style_seekbar)
            val dialog_selct_style_number = window.findViewById<TextView>(R.id.dialog_selct_style_number)
            dialog_selct_style_seekbar.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener{
                override fun onProgressChanged(seekBar: SeekBar?,
                                               progress: Int,
                                               fromUser: Boolean){
                    MyLogUtils.d("seekbar","碎片拖动进度"+progress+";" +
                            "progress百分比" + 1.0f * progress / seekBar!!.max)
                    // For example, dragging to 45 shows "45%" and sends "45" as "sizeCompress".
                    dialog_selct_style_number.text = (progress).toString()+"%"
                    sizeCompress = (progress).toString()
                }
                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }
                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                }
            })
            dialog_selct_style_x.setOnClickListener {
                selectDialog?.dismiss()
            }
            dialog_selct_style_zhuanhuan.setOnClickListener {
                // Hands the list and compression value to PiLiangActivity, closes the loading
                // dialog, and finishes this screen.
                val json = Gson().toJson(newList)
                val intent = Intent(this, PiLiangActivity::class.java)
                intent.putExtra("data", json)
                intent.putExtra("sizeCompress", sizeCompress)
                intent.putExtra("title", title)
                intent.putExtra("type", type)
                startActivity(intent)
                dismissDialog()
                finish()
                selectDialog?.dismiss()

            }
        }

    }

    fun getInfor() {
        val api = ApiManage.getApi().getMy(
                mApp.token,
                mApp.appChannel, AppUtils.getAppPackageName()
        )
        // On error an empty MyInforBean goes through doOnNext like a real reply, and the loading
        // dialog is closed there as well as in doOnError.
        api.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .onErrorReturn { error ->
                    MyLogUtils.d("TAG", error.stackTraceToString())
                    MyToastUtils.showToast("获取我的信息失败!")
                    MyInforBean()
                }
                .doOnNext { bean ->
                    dismissDialog()
                    if (null != bean) {
                        if (bean.code == 1) {
                            if (null != bean.data) {
                                // Copies the profile into App statics, which the merge guard and
                                // other screens read. isVip is also saved to preferences.
                                App.isVip = bean.data.isvip
                                App.vip_type = bean.data.vip_type
                                App.vip_times = bean.data.vip_times
                                App.free_times = bean.data.free_times
                                App.getApp().userId = bean.data.user_id
                                App.name = bean.data.nickname
                                App.head = bean.data.avatar
                                App.buySingPack = bean.data.have_singleday_package
                                App.mobile = bean.data.mobile
                                spUtils.put("isVip", App.isVip)
                                if (bean.data.isvip == "1") {
                                    if (bean.data.vip != null) {
                                        App.vipName = bean.data.vip.name
                                        if (bean.data.vip.package_auth != null) {
                                            // The first matching substring wins. "周", "季" and "月"
                                            // all map to WeekSize. A name such as "超级年卡" gets
                                            // YearSize because "年" is tested before "超级". Other
                                            // names use the server's file_maxsize.
                                            App.Viplimit = when {
                                                App.vipName.contains("周") -> App.WeekSize.toInt()
                                                App.vipName.contains("季") -> App.WeekSize.toInt()
                                                App.vipName.contains("月") -> App.WeekSize.toInt()
                                                App.vipName.contains("年") -> App.YearSize.toInt()
                                                App.vipName.contains("超级") -> App.CJSize.toInt()
                                                else -> {
                                                    MyLogUtils.d("Viplimit",bean.data.vip.package_auth.file_maxsize.toInt())
                                                    bean.data.vip.package_auth.file_maxsize.toInt()
                                                }
                                            }
                                            // The daily count, watermark, merge and batch flags
                                            // are read only when package_auth is present.
                                            App.VipDayCiShu =
                                                bean.data.vip.package_auth.file_limit_num.toInt()
                                            App.VipShuiYin =
                                                bean.data.vip.package_auth.have_watermark.toInt()
                                            App.VipHeBing =
                                                bean.data.vip.package_auth.table_merge.toInt()
                                            App.VipPiLiang =
                                                bean.data.vip.package_auth.batch_process.toInt()
                                        }
                                    }

                                }
                            } else {
                                MyToastUtils.showToast("获取我的信息失败!")
                            }
                        } else {
                            MyToastUtils.showToast(bean.msg)
                        }
                    } else {
                        MyToastUtils.showToast("获取我的信息失败!")
                    }
                }
                .doOnError { e: Throwable ->
                    dismissDialog()
                    MyToastUtils.showToast("获取我的信息失败!")
                }
                .subscribe()
    }

    private fun callback(msg: String, targetPath: String): CommonCallBack {

        // Only onComplete has an effect: it shows the saved path, finishes the activity, then
        // shows msg on the UI thread. The other callbacks only log.
        return object : CommonCallBack {
            override fun onStart() {
                Log.d("FFmpegCmd", "onStart")
                runOnUiThread {
                }
            }

            override fun onProgress(progress: Int, pts: Long) {
            }

            override fun onCancel() {
                runOnUiThread {
                }
                Log.d("FFmpegCmd", "Cancel")
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                Log.d("FFmpegCmd", "$errorMsg")

                runOnUiThread {
                }
            }

            override fun onComplete() {
                MyToastUtils.showToast("已保存至" + targetPath)
                Log.d("FFmpegCmd", "onComplete")
                finish()
                runOnUiThread {
                    MyToastUtils.showToast(msg)
                }
            }
        }
    }

    fun goToZhuanHuan(newList: MutableList<FileInForBean>){
        // The loading dialog goes up, concatenation runs on a new thread, and message 1 to
        // handler1 closes it afterwards.
        showDialog()
        Thread(Runnable {
            startZhuanHuan(newList)
            var message = Message()
            message.what = 1
            handler1.sendMessage(message)
        }).start()

    }

    /**
     * 将所选音频拼接为一个mp3文件
     */
    fun startZhuanHuan(newList: MutableList<FileInForBean>) {
        // The output name uses the current millisecond time, so repeated runs write different
        // files.
        val upfileName = "合并_${System.currentTimeMillis()}"
        val fileNames = StringBuilder()
        // Joins the paths with "|" and no trailing separator. For example, "/a/1.mp3" and
        // "/a/2.mp3" give "concat:/a/1.mp3|/a/2.mp3".
        newList.forEachIndexed { index, fileBean ->
            fileNames.append(fileBean.path)
            if (newList.size - 1 != index) {
                fileNames.append("|")
            }
        }
        val input = "concat:$fileNames"
        val output = App.APP_DOWN_PATH + upfileName + ".mp3"
        // 以参数数组执行，避免文件名中的引号被当作命令内容解析
        val arguments = arrayOf("-i", input, "-acodec", "copy", output)
        MyLogUtils.testLog("comm==${arguments.joinToString(" ")}")
        // executeWithArguments blocks until FFmpeg exits, which is why it runs off the main
        // thread. With "-acodec copy" the audio is copied without re-encoding.
        if (FFmpegKit.executeWithArguments(arguments).returnCode.value == ReturnCode.SUCCESS) {
            isSuccess = true
        }
    }

    /**
     * Any FileListEvent posted on the EventBus closes this screen on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun mainEvent(fileListEvent: FileListEvent) {
        finish()
    }

    /**
     * 全部文件访问权限申请对话框
     */
    fun showPermissonDiglog(){
        // Touching outside does not close this dialog. It stays open while the settings screen is
        // shown, and onActivityResult closes it only when access was granted.
        if (permissionDialog ==null){
            permissionDialog = AlertDialog.Builder(this).create()
        }
        permissionDialog?.show()
        permissionDialog?.setCanceledOnTouchOutside(false)
        permissionDialog?.window!!.let { window ->
            window.setContentView(R.layout.dialog_permissoon)
            window.setGravity(Gravity.BOTTOM)
            window.decorView.setPadding(0, 0, 0, 0)
            val attributes = window.attributes
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.horizontalMargin = 0f

            window.attributes = attributes
            window.setBackgroundDrawableResource(R.color.transparency)
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            val dialog_permissoon_ok = window.findViewById<TextView>(R.id.dialog_permissoon_ok)
            val dialog_permissoon_cancel = window.findViewById<TextView>(R.id.dialog_permissoon_cancel)
            val dialog_permissoon_image = window.findViewById<ImageView>(R.id.dialog_permissoon_image)
            val dialog_permissoon_title = window.findViewById<TextView>(R.id.dialog_permissoon_title)
            val dialog_permissoon_content = window.findViewById<TextView>(R.id.dialog_permissoon_content)
            dialog_permissoon_image.setImageDrawable(ActivityCompat.getDrawable(this,BuildConfig.ABOUT))
            dialog_permissoon_title.text =  getString(R.string.title_name)
            dialog_permissoon_content.text =  "为了快速查看和保存文档、照片，请允许${getString(R.string.title_name)}访问设备上的文件。"

            dialog_permissoon_cancel.setOnClickListener {
                // The refusal is remembered, so onCreate shows the no-permission panel next time
                // instead of this dialog.
                spUtils.put("isRefusePermission",true)
                activity_file_list_nofile.visibility = View.GONE
                activity_file_list_merge_layout.visibility = View.GONE
                activity_file_list_seek_layout.visibility = View.GONE
                activity_file_list_nopermission.visibility = View.VISIBLE
                permissionDialog?.dismiss()
            }
            dialog_permissoon_ok.setOnClickListener {
                try{
                    // Opens the per-app all-files settings page only on Android 11 and later and
                    // only while access is missing. Result code 30003 re-checks access on return.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                        && !Environment.isExternalStorageManager()){
                        val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                        intent.data = Uri.parse(String.format("package:%s", packageName))
                        startActivityForResult(intent, 30003)

                    }
                }catch (e:Exception){
                    MyLogUtils.testLog("requestPermission Exception: ${e.message}")

                }

            }

        }
    }

    /**
     * 密码对话框
     */
    fun showPwdDialog(bean:FileInForBean,chebox:CheckBox){
        // Cannot be closed by back or an outside touch, only by its buttons or a finished decrypt.
        if (pwdDlg == null) {
            pwdDlg = AlertDialog.Builder(this).create()
        }
        pwdDlg?.show()
        pwdDlg?.setCanceledOnTouchOutside(false)
        pwdDlg?.setCancelable(false)
        pwdDlg?.window!!.let { window ->
            window.setContentView(R.layout.dialog_pwd_edit)
            window.setGravity(Gravity.CENTER)
            window.decorView.setPadding(0, 0, 0, 0)
            window.setWindowAnimations(R.style.dialogWindowAnim)
            val attributes = window.attributes
            attributes.dimAmount = 0.2f
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.horizontalMargin = 0f

            window.attributes = attributes
            window.setBackgroundDrawableResource(R.color.transparency)
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            val dialog_pwd_edit_edit1 =
                window.findViewById<EditText>(R.id.dialog_pwd_edit_edit1)
            val dialog_pwd_edit_image1 =
                window.findViewById<ImageView>(R.id.dialog_pwd_edit_image1)
            val dialog_pwd_edit_ok1 = window.findViewById<TextView>(R.id.dialog_pwd_edit_ok1)
            val dialog_pwd_edit_hint1 =
                window.findViewById<TextView>(R.id.dialog_pwd_edit_hint1)
            val dialog_pwd_edit_cancel1 =
                window.findViewById<TextView>(R.id.dialog_pwd_edit_cancel1)
            val dialog_pwd_edit_close =
                window.findViewById<ImageView>(R.id.dialog_pwd_edit_close)
            /*
            * 清空文本
            * */
            dialog_pwd_edit_close.setOnClickListener {
                dialog_pwd_edit_edit1.setText("")
            }
            dialog_pwd_edit_edit1.addTextChangedListener(
                PwdTextWatcher(dialog_pwd_edit_close)
            )
            /*
            * 密码的显示与隐藏
            * */
            dialog_pwd_edit_image1.setOnClickListener {
                // The first click shows the password in plain text with the open-eye icon, the
                // next one hides it again. The cursor is moved to the end after the method
                // changes.
                if (!isSelectEye) {
                    val method = HideReturnsTransformationMethod.getInstance()
                    creatViewImage(R.drawable.open_eye, method, dialog_pwd_edit_edit1)
                } else {
                    val method = PasswordTransformationMethod.getInstance()
                    creatViewImage(R.drawable.close_eye, method, dialog_pwd_edit_edit1)
                }
                dialog_pwd_edit_edit1.setSelection(dialog_pwd_edit_edit1.text.length)
                dialog_pwd_edit_image1.setImageDrawable(bitmapDrawable)
                isSelectEye = !isSelectEye
            }
            dialog_pwd_edit_cancel1.setOnClickListener {
                pwdDlg?.dismiss()
            }
            /*
            *
            * 清空资源
            * */
            pwdDlg?.setOnDismissListener {
                // 清空图片资源
                if (bitmap != null && !bitmap!!.isRecycled) {
                    bitmapDrawable?.setCallback(null)
                    bitmap?.recycle()
                    bitmap = null
                    dialog_pwd_edit_image1.setImageDrawable(null)
                }
            }

            dialog_pwd_edit_ok1.setOnClickListener {
                MyLogUtils.testLog("进来了dialog_pwd_edit_ok")
                if (dialog_pwd_edit_edit1.text.toString().isEmpty()) {
                    MyToastUtils.showToast("请输入密码!")
                } else {
                    try {
                        // Checks the password first. A wrong one throws here, before any file is
                        // written.
                        openPdfWithPassword(bean.path,dialog_pwd_edit_edit1.text.toString(),bean)
                        val fileName= MyUtils.getUrlFileName(bean.path)
                        // Keeps the name before its first dot. For example, "report.v2.pdf"
                        // becomes "report_已解密.pdf"; MyUtils.cheCkName then builds the final name
                        // under APP_DOWN_PATH.
                        val targetName = fileName.substringBefore(".")
                        val decryptedBaseName =  targetName+ "_已解密"
                        val decryptedName = decryptedBaseName +"."+MyUtils.getFileType(bean.path).lowercase(Locale.getDefault())
                        val filepath = App.APP_DOWN_PATH+ MyUtils.cheCkName(decryptedName,App.APP_DOWN_PATH)
                        val number = MyUtils.decryptPdf(bean.path,filepath ,dialog_pwd_edit_edit1.text.toString())
                        // A result of 1 means success. The bean then points at the decrypted copy
                        // and counts as checked, so later conversion reads the copy.
                        if (number==1){
                            bean.path = filepath
                            chebox.isChecked = true
                            bean.isCheck = true
                            modifyNumberText(getDataNumber())
                        }else{
                            MyToastUtils.showToast("解密失败")
                        }

                        // Once decryptPdf returns, with success or failure, the dialog closes.
                        // Exceptions skip this line.
                        pwdDlg?.dismiss()
                    } catch (e: Exception) {
                        // The hint shows only when the exception message contains "password". Any
                        // other failure shows the decryption failure toast and leaves the dialog open.
                        if (e.message.toString().contains("password")) {
                            dialog_pwd_edit_hint1.setVisibility(View.VISIBLE)
                        } else {
                            MyToastUtils.showToast("解密失败")
                        }
                    }
                }

            }
        }
    }

    /**
     * Main-thread handler for goToZhuanHuan. Message 1 finishes the screen if any merge has
     * succeeded, then closes the loading dialog.
     */
    val handler1: Handler = @SuppressLint("HandlerLeak")
    object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1 -> {
                    if (isSuccess) {
                        finish()
                    }
                    dismissDialog()
                }
            }
        }
    }

    //pdf解析二次弹窗
    fun showOcrDialog(){
        // Cannot be cancelled, so the user must choose a button. Both buttons launch
        // PiLiangActivity and finish.
        if (ocrDlg == null) {
            ocrDlg = AlertDialog.Builder(this).create()
        }
        ocrDlg?.show()
        ocrDlg?.setCanceledOnTouchOutside(false)
        ocrDlg?.setCancelable(false)
        ocrDlg?.window!!.let { window ->
            window.setContentView(R.layout.dialog_ocr_edit)
            window.setGravity(Gravity.CENTER)
            window.decorView.setPadding(0, 0, 0, 0)
            window.setWindowAnimations(R.style.dialogWindowAnim)
            val attributes = window.attributes
            attributes.dimAmount = 0.2f
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT

            window.attributes = attributes
            window.setBackgroundDrawableResource(R.color.transparency)
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            val dialog_ocr_edit_checkBox =
                    window.findViewById<CheckBox>(R.id.dialog_ocr_edit_checkBox)
            val dialog_ocr_edit_cancel = window.findViewById<TextView>(R.id.dialog_ocr_edit_cancel)
            val dialog_ocr_edit_ok = window.findViewById<TextView>(R.id.dialog_ocr_edit_ok)
             dialog_ocr_edit_ok.setOnClickListener {
                 val newList = mutableListOf<FileInForBean>()
                 /**选择了二次解析 */
                 if (dialog_ocr_edit_checkBox.isChecked){
                     allFileList.forEach {
                         if (it.isCheck) {
                             if (MyUtils.getFileType(it.path).uppercase(Locale.getDefault())=="PDF"){
                                 it.isOcrCheck = true
                             }else{
                                 it.isOcrCheck = false
                             }
                             newList.add(it)
                         }
                     }
                 }else{
                     allFileList.forEach {
                         if (it.isCheck) {
                             it.isOcrCheck = false
                             newList.add(it)
                         }
                     }
                 }
                         val json = Gson().toJson(newList)
                         val intent = Intent(this, PiLiangActivity::class.java)
                         intent.putExtra("title", title)
                         intent.putExtra("data", json)
                         intent.putExtra("type", type)
                         startActivity(intent)
                         finish()
                 ocrDlg?.dismiss()

             }
            // Cancel still goes ahead with the conversion: it clears isOcrCheck on every checked
            // file and launches the same way.
            dialog_ocr_edit_cancel.setOnClickListener {
                val newList = mutableListOf<FileInForBean>()
                allFileList.forEach {
                    if (it.isCheck) {
                        it.isOcrCheck = false
                        newList.add(it)
                    }
                }
                val json = Gson().toJson(newList)
                val intent = Intent(this, PiLiangActivity::class.java)
                intent.putExtra("title", title)
                intent.putExtra("data", json)
                intent.putExtra("type", type)
                startActivity(intent)
                finish()
                ocrDlg?.dismiss()
            }
        }
    }

    }
