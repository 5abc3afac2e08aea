package com.example.yihe.zhuanzhuandashi.activity.ui.activity.kt

import android.view.View
import com.example.yihe.zhuanzhuandashi.bean.FileInForBean
import com.example.yihe.zhuanzhuandashi.bean.ServiceAddressBean

/**
 * Handles the upload-server reply. Only code 1 with non-null data goes on; anything else shows the
 * failure hint.
 */
class ServiceAddressCallback(
    private val fileInForBean1: FileInForBean,
    private val piLiangActivity: PiLiangActivity,
    private val pwd: String,
    private val layout: View
) : Function1<ServiceAddressBean?, Unit> {
    override fun invoke(p1: ServiceAddressBean?) {
        if (p1 != null) {
            if (p1.code == 1) {
                if (p1.data != null) {
                    //把状态改为文件状态
                    fileInForBean1.status = 1
                    piLiangActivity.mAdapter?.notifyItemChanged(fileInForBean1.mindex)

                    // Status 1 is set and the row is redrawn before either upload starts.
                    // isOcrCheck picks the OCR upload.
                    if (fileInForBean1.isOcrCheck) {
                        piLiangActivity.upFileOCR(p1, fileInForBean1, pwd, layout)
                    } else {
                        piLiangActivity.upFile(p1, fileInForBean1, pwd, layout)

                    }
                } else {
                    piLiangActivity.failHint(layout, fileInForBean1)
                }
            } else {
                piLiangActivity.failHint(layout, fileInForBean1)

            }

        } else {
            piLiangActivity.failHint(layout, fileInForBean1)
        }
    }
}
