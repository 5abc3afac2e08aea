/*
 * Checks the upload-server address reply and starts the upload for one file. Only a non-null reply
 * with code 1 and data moves on. The row is set to status 1 and refreshed. The file then goes to
 * upFileOCR when isOcrCheck is set, otherwise to upFile, with the same address, bean, password and
 * view. Every other case, including a null reply, goes to failHint for that row.
 */
package com.example.yihe.zhuanzhuandashi.activity.ui.activity.kt

import android.view.View
import com.example.yihe.zhuanzhuandashi.bean.FileInForBean
import com.example.yihe.zhuanzhuandashi.bean.ServiceAddressBean

class ServiceAddressCallback(
    private val fileInForBean: FileInForBean,
    private val piLiangActivity: PiLiangActivity,
    private val pwd: String,
    private val layout: View
) : Function1<ServiceAddressBean?, Unit> {
    override fun invoke(addressBean: ServiceAddressBean?) {
        if (addressBean != null) {
            if (addressBean.code == 1) {
                if (addressBean.data != null) {
                    //把状态改为文件状态
                    fileInForBean.status = 1
                    piLiangActivity.mAdapter?.notifyItemChanged(fileInForBean.mindex)

                    // The OCR flag on the bean alone picks the upload path, and both paths get the
                    // same arguments.
                    if (fileInForBean.isOcrCheck) {
                        piLiangActivity.upFileOCR(addressBean, fileInForBean, pwd, layout)
                    } else {
                        piLiangActivity.upFile(addressBean, fileInForBean, pwd, layout)

                    }
                } else {
                    // A code-1 reply without data is handled like any other failure.
                    piLiangActivity.failHint(layout, fileInForBean)
                }
            } else {
                piLiangActivity.failHint(layout, fileInForBean)

            }

        } else {
            piLiangActivity.failHint(layout, fileInForBean)
        }
    }
}
