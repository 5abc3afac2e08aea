/*
 * Binds each FileInForBean into a row with its name, origin, time, formatted size and type icon,
 * and sends taps on the row or its checkbox through the same selection rules held on the owning
 * FileListActivity. When the activity is in merge or batch mode (isFileMerge or isPiLiang) a
 * checkbox appears, and a selection is checked against a 100 MB cap, a VIP size limit, count
 * limits, a same-name rule and a PDF password probe. An accepted item gets isCheck and isgundong
 * set, and the activity's count label is refreshed through getDataNumber and modifyNumberText. The
 * bean's isCheck field holds the selection across recycling, and in selection modes the checkbox
 * is reset from it on each bind.
 */
package com.example.yihe.zhuanzhuandashi.activity.ui.activity.kt

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.yihe.zhuanzhuandashi.App
import com.example.yihe.zhuanzhuandashi.R
import com.example.yihe.zhuanzhuandashi.bean.FileInForBean
import com.example.yihe.zhuanzhuandashi.manager.FilesImageManager
import com.example.yihe.zhuanzhuandashi.utils.ImageLoadUtils
import com.example.yihe.zhuanzhuandashi.utils.MyToastUtils
import com.example.yihe.zhuanzhuandashi.utils.MyUtils
import java.text.SimpleDateFormat

/**
 * fileActivity is read for its mode flags, title, type and limits, and is called back for dialogs,
 * PDF probing and count updates.
 */
class FileListAdapter(list: List<FileInForBean>?,private val fileActivity:FileListActivity) :

    BaseQuickAdapter<FileInForBean, BaseViewHolder>(R.layout.item_files_list3, list) {

    /**
     * Runs on every bind, so both listeners below are attached again each time and replace those
     * left on a recycled holder by its previous bean.
     */
    override fun convert(holder: BaseViewHolder?, bean: FileInForBean?) {
        val textView = holder?.getView<TextView>(R.id.item_files_list3_name)
        textView!!.text = bean?.name
        holder?.setText(R.id.item_files_list3_laizi, "来自："+bean?.origin)
        //复选框处理
        val checkBox = holder?.getView<CheckBox>(R.id.item_files_list3_check)
        //如果当前页面是开启了文件合并,则显示选择框
        if (fileActivity.isFileMerge || fileActivity.isPiLiang) {
            //显示选择框
            checkBox!!.visibility = View.VISIBLE
            // This happens while the previous bean's listener is still attached, which is why that
            // listener ignores changes that are not pressed.
            checkBox.isChecked = bean?.isCheck!!
        }
        //马跑起来
        if (fileActivity.isFileMerge || fileActivity.isPiLiang) {
            // In selection modes the name starts unselected and is set selected only once the item
            // is chosen (see below); outside them it is always selected.
            textView.isSelected=false
        }else{
            textView.isSelected=true
        }
        val fmt = SimpleDateFormat("yyyy/MM/dd HH:mm")
        holder?.setText(R.id.item_files_list3_time, TimeUtils.millis2String(bean?.time!!, fmt))

        //获取文件大小
        val size = bean?.size!!
        val sizeText = MyUtils.FormetFileSize(size)
        holder?.setText(R.id.item_files_list3_size, sizeText)
        ImageLoadUtils.loadImage(
            FilesImageManager.getInstance().getFileImage(
                fileActivity,
                MyUtils.getFileType(bean?.path), 1
            ), holder?.getView<ImageView>(R.id.item_files_list3_image), R.drawable.weizhi
        )

        //复选框的点击事件
        checkBox?.setOnCheckedChangeListener { buttonView, isChecked ->
            //如果不是真的点击就不进这个方法
            if (!buttonView.isPressed) {
                // Programmatic isChecked writes, such as the rebind above or the row click below,
                // end here, so the checks and the count refresh run only for a real touch on the
                // box.
                return@setOnCheckedChangeListener
            }
            //如果选为选中，就要做几个操作
            if (isChecked) {
                //如果是压缩页面或者文档阅读,就不做判断,其他界面做判断
                if (FileUtils.getFileLength(bean?.path) > 1024 * 1024 * 100
                    && fileActivity.title != "文档阅读" && fileActivity.title != "ZIP压缩"
                    && fileActivity.title != "解压文件" && fileActivity.title != "图片压缩" && fileActivity.title != "视频压缩"
                ) {
                    // The cap is 1024 * 1024 * 100 = 104,857,600 bytes, and it is skipped on five
                    // page titles. The box is unchecked again before the hint dialog is shown.
                    checkBox.isChecked = false
                    fileActivity.showDecodeHintDialog("您的文件大小已超过100M,<br />请选择其他文件。", null, null)
                    return@setOnCheckedChangeListener
                }
                // VIP users also face App.Viplimit, taken in megabytes; for example, a Viplimit of
                // 50 rejects files above 52,428,800 bytes. The 100 MB check above still applies
                // first.
                if (App.isVip == "1" && FileUtils.getFileLength(bean?.path) > App.Viplimit * 1024 * 1024
                    && fileActivity.title != "文档阅读" && fileActivity.title != "ZIP压缩" && fileActivity.title != "解压文件" && fileActivity.title != "图片压缩" && fileActivity.title != "视频压缩"
                ) {
                    checkBox.isChecked = false
                    fileActivity.showSizeHintDialog2(FileUtils.getFileLength(bean?.path),fileActivity.type)
                    return@setOnCheckedChangeListener
                }
                //获取到当前 被选中的文件数量 ,我用获取到的当前被选中的文件数量,与最多可以被选择的数量进行对比

                val dataNumber = fileActivity.getDataNumber()
                // The count, name and PDF checks apply only in batch mode; merge mode gets only
                // the two size checks.
                if (fileActivity.isPiLiang) {
                    if (App.isVip != "1") {
                        // For non-VIP users a second file is refused: with dataNumber 1 the box is
                        // unchecked again.
                        if (dataNumber >= 1) {
                            checkBox.isChecked = false
                            MyToastUtils.showToast("非会员最多同时转换1份文件!")
                            return@setOnCheckedChangeListener
                        }
                    }
                    val name = bean?.name!!
                    // Files with the same name are refused only on the ZIP compression page.
                    if (fileActivity.cheSelectFileName(name) && fileActivity.title == "ZIP压缩") {
                        checkBox.isChecked = false
                        MyToastUtils.showToast("你好，暂不支持同名文件多选~")
                        return@setOnCheckedChangeListener
                    }
                    // With fileNumber 5, a fifth pick (dataNumber 4) passes and a sixth
                    // (dataNumber 5) is refused.
                    if (dataNumber >= fileActivity.fileNumber) {
                        checkBox.isChecked = false
                        MyToastUtils.showToast("最多可以选择" + fileActivity.fileNumber + "份文件!")
                        return@setOnCheckedChangeListener
                    } else {
                        val fileType = MyUtils.getFileType(bean?.path)
                        //当选带有pdf时，检测当前文件，进入判断是否有密码
                        if (fileType.contains("pdf")) {
                            try {
                                // The PDF is opened with an empty password. Only an exception
                                // whose message contains "password" blocks the pick; any other
                                // exception falls through, and the file is selected.
                                fileActivity.openPdfWithPassword(bean?.path, "",bean)
                            } catch (e: Exception) {
                                val exception = e.message.toString()
                                if (exception.contains("password")) {
                                    // The password dialog receives the checkbox, and the box is
                                    // left unchecked until that dialog acts.
                                    fileActivity.showPwdDialog(bean,checkBox)
                                    checkBox.isChecked = false
                                    return@setOnCheckedChangeListener
                                }
                            }
                        }
                    }
                }
                // Reached only by accepted picks: the name is selected and the bean is marked
                // isgundong.
                textView.isSelected=true
                bean?.isgundong = true
            }
            //将当前对象的选择状态更新
            bean?.isCheck = isChecked
            //刷新已选文件数量
            fileActivity.modifyNumberText(fileActivity.getDataNumber())
        }
        // The row click applies both size checks in every mode, not only when selecting, and
        // closes any open dialog before showing a hint.
        holder?.itemView?.setOnClickListener {
            if (FileUtils.getFileLength(bean?.path) > 1024 * 1024 * 100
                && fileActivity.title != "文档阅读" && fileActivity.title != "ZIP压缩"
                && fileActivity.title != "解压文件" && fileActivity.title != "图片压缩" && fileActivity.title != "视频压缩"
            ) {
                fileActivity.dismissDialog()
                fileActivity.showDecodeHintDialog("您的文件大小已超过100M,<br />请选择其他文件。", null, null)
                return@setOnClickListener
            }
            if (App.isVip == "1" && FileUtils.getFileLength(bean?.path) > App.Viplimit * 1024 * 1024
                && fileActivity.title != "文档阅读" && fileActivity.title != "ZIP压缩" && fileActivity.title != "解压文件" && fileActivity.title != "图片压缩" && fileActivity.title != "视频压缩"
            ) {
                fileActivity.dismissDialog()
                fileActivity.showSizeHintDialog2(FileUtils.getFileLength(bean?.path),fileActivity.type)
                return@setOnClickListener
            }

            if (fileActivity.isFileMerge || fileActivity.isPiLiang) {
                // Only a pick that turns an item on goes through the checks; turning one off just
                // toggles below.
                if (!bean?.isCheck!!) {
                    val dataNumber = fileActivity.getDataNumber()
                    if (fileActivity.isPiLiang) {
                        if (App.isVip != "1") {
                            if (dataNumber >= 1) {
                                checkBox!!.isChecked = false
                                MyToastUtils.showToast("非会员最多同时转换1份文件!")
                                return@setOnClickListener
                            }
                        }

                        val name = bean?.name!!

                        // Unlike the checkbox path, these rejections leave the box alone, apart
                        // from the non-VIP case, because nothing was checked yet.
                        if (fileActivity.cheSelectFileName(name) && fileActivity.title == "ZIP压缩") {
                            MyToastUtils.showToast("你好，暂不支持同名文件多选~")
                            return@setOnClickListener
                        }
                        if (dataNumber >= fileActivity.fileNumber) {
                            MyToastUtils.showToast("最多可以选择" + fileActivity.fileNumber + "份文件!")
                            return@setOnClickListener
                        } else {
                            val fileType = MyUtils.getFileType(bean?.path)
                            //当选带有pdf时，检测当前文件，进入判断是否有密码
                            if (fileType.contains("pdf")) {
                                try {
                                    fileActivity.openPdfWithPassword(bean?.path, "",bean)
                                } catch (e: Exception) {
                                    val exception = e.message.toString()
                                    if (exception.contains("password")) {
                                        fileActivity.showPwdDialog(bean,checkBox!!)
                                        checkBox?.isChecked = false
                                        return@setOnClickListener
                                    }
                                }
                            }
                        }
                    }
                    textView.isSelected=true
                    bean?.isgundong = true
                }

                // Toggles the bean and mirrors it onto the box. That write is not a press, so the
                // checkbox listener returns early, and the count is refreshed here instead.
                bean?.isCheck = !bean.isCheck
                checkBox!!.isChecked = bean?.isCheck!!
                fileActivity.modifyNumberText(fileActivity.getDataNumber())
            }

            // In selection modes the click ends here.
            if (fileActivity.isFileMerge || fileActivity.isPiLiang) {
                return@setOnClickListener
            }
            if (fileActivity.type == "luyin") {

            }else if(fileActivity.type=="audioreduce"){


            }


        }
    }
}
