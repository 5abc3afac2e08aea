/*
 * Shows a set of file-type filter tabs; a tap makes the tapped tab the only checked one and
 * rebuilds the activity's file list. The click writes shared state on FileListActivity: it clears
 * showList, sets isCheck across typeBeanList and takes endStr from typeCodeList at the tapped
 * position. It then sorts and reloads the source list chosen by selectMuLu (1 all, 2 wxFileList, 3
 * qqFileList) and recounts the three source tabs. typeBeanList and typeCodeList must line up by
 * index with this adapter's rows.
 */
package com.example.yihe.zhuanzhuandashi.activity.ui.activity.kt

import android.graphics.Color
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.yihe.zhuanzhuandashi.R
import com.example.yihe.zhuanzhuandashi.bean.TitleSelectBean

class FileTypeAdapter(private val fileActivity:FileListActivity, list: List<TitleSelectBean>?) :
    BaseQuickAdapter<TitleSelectBean, BaseViewHolder>(R.layout.item_file_type_list, list) {

    override fun convert(holder: BaseViewHolder?, bean: TitleSelectBean?) {
        val title = holder?.getView<TextView>(R.id.item_file_type_text)
        val image= holder?.getView<ImageView>(R.id.item_file_type_image)
        title!!.text=bean?.title
        // The checked tab gets the highlighted icon and accent color; every other tab gets the
        // plain pair.
        if (bean?.isCheck!!){
            image!!.setImageResource(R.drawable.file_list_all2)
            title.setTextColor(Color.parseColor("#F1624E"))
        }else{
            image!!.setImageResource(R.drawable.file_list_all)
            title.setTextColor(Color.parseColor("#3D3D3D"))
        }

        holder?.itemView?.setOnClickListener {
          // Tapping the tab that is already checked changes nothing.
          if(bean?.isCheck!!){
              return@setOnClickListener
          }
            fileActivity.showList = ArrayList()
            for(a in fileActivity.typeBeanList.indices){
                // Exactly one entry ends up checked: the one whose index equals the tapped row's
                // layoutPosition.
                fileActivity.typeBeanList[a].isCheck = holder?.layoutPosition == a
            }
            // endStr is set before the sort and reload below run.
            fileActivity.endStr =fileActivity.typeCodeList[holder!!.layoutPosition]
            if (fileActivity.selectMuLu == 1) {
                fileActivity.upDataList(fileActivity.sort(fileActivity.allFileList))
            } else if (fileActivity.selectMuLu == 2) {
                fileActivity.upDataList(fileActivity.sort(fileActivity.wxFileList))
            } else if (fileActivity.selectMuLu == 3) {
                fileActivity.upDataList(fileActivity.sort(fileActivity.qqFileList))
            }
            //重新计算并重新赋值UI
            fileActivity.findViewById<RadioButton>(R.id.activity_file_list_weixin).setText("微信(" + fileActivity.getFileNumber(fileActivity.wxFileList) + ")")
            fileActivity.findViewById<RadioButton>(R.id.activity_file_list_qq).setText("QQ(" + fileActivity.getFileNumber(fileActivity.qqFileList) + ")")
            fileActivity.findViewById<RadioButton>(R.id.activity_file_list_all).setText("全部文件(" + fileActivity.getFileNumber(fileActivity.allFileList) + ")")
            //RecyclerView 正在计算布局时延后刷新，否则直接刷新
            if (fileActivity.findViewById<RecyclerView>(R.id.activity_file_list_type_rv)?.isComputingLayout!!) {
                fileActivity.findViewById<RecyclerView>(R.id.activity_file_list_type_rv)?.post(object : Runnable {
                    override fun run() {
                        // Redraws every tab so that icons and colors match the new isCheck values.
                        notifyDataSetChanged()
                    }
                })
            } else {
                notifyDataSetChanged()
            }
        }
    }
}
