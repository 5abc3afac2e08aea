/*
 * Home screen fragment that shows two fixed three-column grids of conversion labels plus a banner.
 * Each grid label is looked up in FilesImageManager to get a type. A tap records an analytics
 * event and opens FileListActivity with that type and the label as title. Banner positions 0 to 3
 * map either to FileListActivity with hard-coded types or to OpenVipActivity. GlideImageLoader
 * supplies the rounded image views the banner displays.
 */
package com.example.yihe.zhuanzhuandashi.activity.ui.fragment.kt

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.ConvertUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.yihe.zhuanzhuandashi.R
import com.example.yihe.zhuanzhuandashi.activity.ui.activity.MainActivity
import com.example.yihe.zhuanzhuandashi.activity.ui.activity.kt.FileListActivity
import com.example.yihe.zhuanzhuandashi.activity.ui.activity.kt.InToFileActivity
import com.example.yihe.zhuanzhuandashi.activity.ui.activity.kt.OpenVipActivity
import com.example.yihe.zhuanzhuandashi.base.BaseFragment
import com.example.yihe.zhuanzhuandashi.bean.MenuInforBean
import com.example.yihe.zhuanzhuandashi.manager.FilesImageManager
import com.example.yihe.zhuanzhuandashi.utils.ImageLoadUtils
import com.example.yihe.zhuanzhuandashi.widget.RecycleGridDivider
import com.makeramen.roundedimageview.RoundedImageView
import com.umeng.analytics.MobclickAgent
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.loader.ImageLoader
import kotlinx.android.synthetic.main.fragment_home_page.*

class HomePageFragment: BaseFragment(), OnBannerListener {

    // Null until onViewCreated assigns it.
    var mActivity: MainActivity? = null
    var startTime: Long = 0
    var images: MutableList<String> = arrayListOf<String>()
    // Labels for the second grid, in display order; each label is passed as-is to getMenuInfor to
    // find its type and is sent unchanged as the title extra.
    var booktoother = mutableListOf("txt转mobi","txt转epub","word转mobi","word转epub","pdf转mobi","pdf转epub","mobi转epub","epub转mobi","mobi转azw3","epub转azw3","azw3转mobi","azw3转epub")
    // Labels for the first grid, used the same way as booktoother.
    var titleList = mutableListOf("电子书转PDF","电子书转TXT","电子书转Word")
    // Inflated without attaching to the container; the synthetic view properties used in
    // onViewCreated resolve against this view.
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_home_page, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws ClassCastException if the fragment is hosted by any activity other than
        // MainActivity.
        mActivity = activity as MainActivity

        // A tap anywhere on the banner view opens InToFileActivity, whatever page is showing.
        fragment_home_banner.setOnClickListener {
            startActivity(Intent(activity, InToFileActivity::class.java))
        }

        //配置电子书转文档
        fragment_home_page_rv.apply {
            // Turns off the grid's own vertical scrolling; with 3 spans, the 3 titles fill a
            // single row.
            layoutManager = object : GridLayoutManager(activity, 3) {
                override fun canScrollVertically(): Boolean = false
            }
            // Spacing is 10dp converted to pixels, e.g. 20px on a density-2.0 screen.
            addItemDecoration(RecycleGridDivider(ConvertUtils.dp2px(10f)))
            adapter = object :
                BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_home_list, titleList) {
                // Runs on every bind, so the menu lookup repeats each time a row is rebound;
                // item!! throws on a null label, and toUpperCase changes only Latin letters, e.g.
                // "电子书转PDF" stays as it is.
                override fun convert(helper: BaseViewHolder?, item: String?) {
                    val tv: TextView? = helper?.getView(R.id.item_home_list_title)
                    val bean = FilesImageManager.getInstance().getMenuInfor(getActivity(),item);
                    tv?.text = item!!.toUpperCase()
                    // The listener is replaced on each bind, so a recycled row always carries its
                    // current label and bean.
                    helper?.itemView?.setOnClickListener {
                        onItemClick(item,this@HomePageFragment,bean,it)
                    }
                }
                // Sends event "shouye_gongneng" with the label under key "gongneng", then opens
                // FileListActivity with the bean's type and the label as title.
                private fun onItemClick(item: String?, fragment: HomePageFragment, bean: MenuInforBean, it: View) {
                    val map = HashMap<String, String?>()
                    map["gongneng"] = item
                    MobclickAgent.onEvent(activity,"shouye_gongneng",map)
                    var intent = Intent(activity,FileListActivity::class.java)
                    intent.putExtra("type", bean.type)
                    intent.putExtra("title", item)
                    startActivity(intent)

                }

            }
        }
        //配置电子书操作
        fragment_home_page_rv1.apply {
            // The same non-scrolling grid as above; its 12 labels give 4 rows of 3.
            layoutManager = object : GridLayoutManager(activity, 3) {
                override fun canScrollVertically(): Boolean = false
            }
            addItemDecoration(RecycleGridDivider(ConvertUtils.dp2px(10f)))
            adapter = object :
                BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_home_list, booktoother) {
                // Same binding as the first grid, e.g. "txt转mobi" is shown as "TXT转MOBI" while the
                // lowercase label is still the one sent on a tap.
                override fun convert(helper: BaseViewHolder?, item: String?) {
                    val tv: TextView? = helper?.getView(R.id.item_home_list_title)
                    val bean = FilesImageManager.getInstance().getMenuInfor(getActivity(),item);
                    tv?.text = item!!.toUpperCase()
                    helper?.itemView?.setOnClickListener {
                        onItemClick(item,this@HomePageFragment,bean,it)
                    }
                }
                // Same event name and extras as the first grid, so analytics tells the two grids
                // apart only by the label.
                private fun onItemClick(item: String?,fragment: HomePageFragment,bean: MenuInforBean,it: View) {
                    val map = HashMap<String, String?>()
                    map["gongneng"] = item
                    MobclickAgent.onEvent(activity,"shouye_gongneng",map)
                    var intent = Intent(activity,FileListActivity::class.java)
                    intent.putExtra("type", bean.type)
                    intent.putExtra("title", item)
                    startActivity(intent)

                }
            }
        }
    }


    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

    }

    // Positions are 0-based but event names are 1-based, e.g. position 2 logs "page_banner_3" with
    // page "Banner3" and then opens the "filepack" list; positions outside 0 to 3 do nothing.
    override fun OnBannerClick(position: Int) {
        when(position){
            0 -> {
                val map = HashMap<String, String>()
                map["page"] = "Banner" + (position+1)
                MobclickAgent.onEvent(activity, "page_banner_" + (position+1), map)

                startActivity(Intent(activity,FileListActivity::class.java).apply {
                    putExtra("type", "pdfcompress")
                    putExtra("title", "PDF压缩")
                })
            }
            1 -> {
                val map = HashMap<String, String>()
                map["page"] = "Banner" + (position+1)
                MobclickAgent.onEvent(activity, "page_banner_" + (position+1), map)
                startActivity(Intent(activity,FileListActivity::class.java).apply {
                    putExtra("type", "videocompress")
                    putExtra("title", "视频压缩")
                })
            }
            2 -> {
                val map = HashMap<String, String>()
                map["page"] = "Banner" + (position+1)
                MobclickAgent.onEvent(activity, "page_banner_" + (position+1), map)
                startActivity(Intent(activity,FileListActivity::class.java).apply {
                    putExtra("type", "filepack")
                    putExtra("title", "ZIP压缩")
                })
            }
            3 -> {
                val map = HashMap<String, String>()
                map["page"] = "Banner" + (position+1)
                MobclickAgent.onEvent(activity, "page_banner_" + (position+1), map)
                // This page logs the same kind of event but opens OpenVipActivity with no extras.
                startActivity(Intent(activity,OpenVipActivity::class.java))
            }
        }

    }

        // Banner image loader: createImageView builds each page's view and displayImage fills it.
        private class GlideImageLoader : ImageLoader() {

            override fun displayImage(
                context: Context?,
                path: Any?,
                imageView: ImageView?
            ) {
                // The !! throws if a null ImageView is passed in; path is forwarded untyped, so
                // ImageLoadUtils decides which sources it accepts.
                ImageLoadUtils.loadRoundedCornersImage(path, imageView!!, R.drawable.weizhi,7)
            }

            //创建圆角图片控件
            override fun createImageView(context: Context?): ImageView {
                // FIT_XY stretches the image to fill the view without keeping its aspect ratio;
                // the radius is 7dp in pixels, e.g. 14px at density 2.0.
                var imageView = RoundedImageView(context, null)
                imageView.scaleType = ImageView.ScaleType.FIT_XY
                imageView.cornerRadius =
                    ConvertUtils.dp2px(7f)
                        .toFloat()
                return imageView;
            }
    }
}
