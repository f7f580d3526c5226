package com.draletro.beauty.subscribe.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.draletro.beauty.subscribe.config.product.VipBannerBean
import com.mimenix.image.GlideImageLoader

/**
 * Vip页面 Banner
 */
class VipBannerPageAdapter(
    private val context: Context,
    private val bannerList: List<VipBannerBean>,
    val listener: BannerActionListener
) : PagerAdapter() {

    /**
     * 页面数量
     * @return Int
     */
    override fun getCount(): Int {
        return bannerList.size
    }

    /**
     * 是否来自同一个对象
     * @param view View
     * @param object Any
     * @return Boolean
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // instantiateItem returns the page view itself as its key, so an identity match is enough.
        return view == `object`
    }

    /**
     * 销毁页面
     * @param container ViewGroup
     * @param position Int
     * @param obj Any
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        (obj as? View)?.let(container::removeView)
    }

    /**
     * 新建页面
     * @param container ViewGroup
     * @param position Int
     * @return Any
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = ImageView(context)
        view.scaleType = ImageView.ScaleType.CENTER_CROP;
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // The view is added to the container before it is returned, as PagerAdapter requires.
        container.addView(view, layoutParams)
        val bean = bannerList[position]
        GlideImageLoader.loadImageWithUri(view, bean.icon)

        // Each page gets its own listener bound to its bean, so a click reports that page's
        // deeplink and project name.
        view.setOnClickListener(BannerClickListener(bean, this, view))

        return view
    }

    private class BannerClickListener(
        val bean: VipBannerBean,
        val adapter: VipBannerPageAdapter,
        val imageView: ImageView
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            adapter.listener.onBannerClick(bean.deeplink, bean.project_name)
        }
    }

    /**
     * Vip页面 Banner 事件监听器
     */
    interface BannerActionListener {
        /**
         * Banner点击事件
         * @param deeplink 跳转链接
         * @param projectName 项目名称
         */
        fun onBannerClick(deeplink: String, projectName: String)
    }
}
