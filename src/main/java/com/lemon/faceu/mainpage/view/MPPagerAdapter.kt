/*
 * Feeds a looping banner pager with image pages built from the currently active PageInfo entries,
 * falling back to one built-in banner. updatePages filters entries by time and calls loadImage,
 * which resets pageItemsMap to null slots and starts one bitmap load per non-empty URL. Each
 * PageImageCallback fills its slot and calls useSettingsPictures, which rebuilds pageItems in list
 * order from the filled slots. A delayed loopHandler message switches to the default picture
 * unless a finished load has already cleared autoPlayEnabled. With two or more pages the pager
 * also sees a copy at each end, which toRealPosition maps back.
 */
package com.lemon.faceu.mainpage.view

import android.content.Context
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.lemon.faceu.mainpage.ViewIds
import com.lemon.faceu.mainpage.manager.MainPageManager
import com.lemon.faceu.mainpage.manager.MainPageReporter
import com.lemon.faceu.mainpage.model.PageInfo
import com.lm.components.log.ComponentLogger
import com.lm.components.imageload.ImageLoaderHolder
import com.lm.components.utils.ClickThrottle as ClickUtils

class MPPagerAdapter(
        private var list: List<PageInfo>,
        val context: Context,
        private val autoPlayHandler: Handler)
    : PagerAdapter() {

    /**
     * Pages actually shown; getCount and every instantiated view derive from this list, not from
     * list.
     */
    private val pageItems = mutableListOf<MPPagerItem>()

    var listener: PageActionListener? = null

    /**
     * Sent to the listener with each count change so the caller can tell the fallback banner from
     * real pages.
     */
    private var usingDefault = false

    /**
     * One slot per active PageInfo, null until its bitmap arrives, in list order;
     * PageImageCallback writes into it.
     */
    internal val pageItemsMap = LinkedHashMap<PageInfo, MPPagerItem?>()

    private val autoPlayMessageWhat = 1
    private var autoPlayEnabled = true
    /**
     * The flag check makes a late message do nothing once any page has loaded, since
     * useSettingsPictures and useDefaultPicture both clear autoPlayEnabled.
     */
    private val loopHandler = Handler {
        if( autoPlayEnabled ) {
            useDefaultPicture()
        }
        false
    }

    interface PageActionListener {
        fun onDeeplinkClick(deeplink: String, projectName: String)

        fun onAppLinkClick(applink: String, deeplink: String, projectName: String)

        fun onPageCountChanged(count: Int, isDefault: Boolean)
    }

    init {
        updatePages()
    }

    private fun loadImage() {
        if(list.isEmpty()) {
            useDefaultPicture()
            return
        }

        val itemsMap = LinkedHashMap<PageInfo, MPPagerItem?>()
        for (info in list) {
            itemsMap[info] = null
        }

        pageItemsMap.clear()
        pageItemsMap.putAll(itemsMap)
        // Re-armed on every reload so the fallback message scheduled below can still act.
        autoPlayEnabled = true

        // 若 50 ms 内没有图片加载完成,则使用默认图片
        loopHandler.sendEmptyMessageDelayed(autoPlayMessageWhat, 50)

        ComponentLogger.d("MPPagerAdapter", "        ---  load images  ---       ")
        for (p in pageItemsMap.keys) {
            val url = p.image
            // Entries with an empty image URL keep a null slot and are never shown.
            if (url.isNotEmpty()) {

                ImageLoaderHolder.getImageLoader().loadBitmap(context, url, PageImageCallback(p, this))
            }
        }
    }

    private fun useDefaultPicture() {
        //应用默认界面
        ComponentLogger.d("MPPagerAdapter", "use Default picture")
        autoPlayEnabled = false
        usingDefault = true
        pageItems.clear()
        val defaultPageItem = MPPagerItem(context)
        defaultPageItem.setImageResource(ViewIds.Drawables.home_img_banner_q)
        MainPageReporter.reportShow("position0", MainPageReporter.getDefaultProjectName())
        pageItems.add(defaultPageItem)
        notifyDataSetChanged()
    }

    fun useSettingsPictures() {
        // Runs after each finished load, so pages appear one by one; with no filled slot it falls
        // back to the default picture.
        val items = pageItemsMap.values.filterNotNull()

        if (items.isEmpty()) {
            useDefaultPicture()
            return
        }

        usingDefault = false
        autoPlayEnabled = false
        pageItems.clear()

        // Walking list rather than the map keeps page order fixed no matter which bitmap finished
        // first.
        for(pi in list) {
            val item = pageItemsMap[pi]
            if(item != null) {
                pageItems.add(item)
            }
        }
        ComponentLogger.d("MPPagerAdapter", "use Settings")
        notifyDataSetChanged()
    }

    override fun notifyDataSetChanged() {
        super.notifyDataSetChanged()
        // Reports the real page count, not the padded number from getCount.
        listener?.onPageCountChanged(pageItems.size, usingDefault)
    }


    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun getCount(): Int {
        // The two extra positions wrap the real pages so swiping past either end can land on the
        // other side; a single page gets no padding.
        if (pageItems.size >= 2) {
            return pageItems.size + 2
        }
        return pageItems.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val pageItem = createPageItem(toRealPosition(position))
        container.addView(pageItem)
        return pageItem
    }

    /**
     * With three pages getCount is 5: position 0 maps to 2, position 4 maps to 0, and positions 1
     * to 3 map to 0 to 2.
     */
    private fun toRealPosition(position: Int): Int {
        if(pageItems.size < 2) {
            return position
        }
        if(position == 0) {
            return pageItems.size - 1
        }
        if(position == pageItems.size - 1 + 2) {
            return 0
        }
        return position - 1
    }

    override fun getItemPosition(obj: Any): Int {
        // Forces the pager to drop and rebuild every page on notifyDataSetChanged, since pageItems
        // is replaced as a whole.
        return POSITION_NONE
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as MPPagerItem)
    }

    private fun createPageItem(index: Int): MPPagerItem {
        // A new view is made on each call because a view can have only one parent and the padded
        // end copies show the same source page.
        val item = MPPagerItem(context)

        item.setImageDrawable(pageItems[index].drawable)
        item.pageInfo = pageItems[index].pageInfo

        item.setOnClickListener {
            if (ClickUtils.isFastClick()) {
                return@setOnClickListener
            }
            // applink takes priority over deeplink; with both empty the click is only reported.
            item.pageInfo?.apply {
                MainPageReporter.reportClick("position0", this.project_name)
                when {
                    this.applink.isNotEmpty() -> {
                        listener?.onAppLinkClick(this.applink, this.deeplink, this.project_name)
                    }
                    this.deeplink.isNotEmpty() -> {
                        listener?.onDeeplinkClick(this.deeplink, this.project_name)
                    }
                }
            }
        }
        return item
    }

    fun updatePages() {
        ComponentLogger.d("MPPagerAdapter", "update")
        // Bounds are compared in seconds and both are inclusive.
        val now = System.currentTimeMillis() / 1000
        list = MainPageManager.getMainPageData()?.bg
            ?.filter { it.start_time <= now && it.end_time >= now }
                ?: emptyList()

        loadImage()
    }

    fun getProjectName(position: Int): String {
        val index = toRealPosition(position)
        // Out-of-range indexes, for example while pageItems is still empty, get the default
        // project name.
        return if(index < 0 || index >= pageItems.size) {
            MainPageReporter.getDefaultProjectName()
        } else {
            pageItems[index].pageInfo?.project_name ?: MainPageReporter.getDefaultProjectName()
        }
    }
}
