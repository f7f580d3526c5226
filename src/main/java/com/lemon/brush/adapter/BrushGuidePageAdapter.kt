package com.lemon.brush.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.lemon.brush.data.BrushGuideInfo
import com.lemon.brush.view.BrushGuideContent

/**
 * One guide page per entry, each showing the entry's picture.
 */
class BrushGuidePageAdapter : PagerAdapter() {
    private val pages = ArrayList<BrushGuideContent>()

    /**
     * Replaces the pages with one per entry, in list order.
     */
    fun setData(context: Context, list: List<BrushGuideInfo>) {
        pages.clear()
        for (info in list) {
            val page = BrushGuideContent(context)
            page.setUrl(info.picUrl)
            pages.add(page)
        }
        notifyDataSetChanged()
    }

    override fun getCount(): Int = pages.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun getItemPosition(obj: Any): Int {
        val index = pages.indexOf(obj)
        return if (index >= 0) index else PagerAdapter.POSITION_NONE
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = pages[position]
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
