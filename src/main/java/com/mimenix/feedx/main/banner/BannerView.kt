package com.mimenix.feedx.main.banner

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.mimenix.feedx.main.banner.page.BannerPageFactory
import com.mimenix.feedx.main.bean.BannerItem

/**
 * A carousel of banner pages that turns to the next page every duration while started (when it
 * loops), and wraps from the last page to the first.
 */
class BannerView<T : BannerItem> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    private val handler = Handler(Looper.getMainLooper())
    private var items: List<T> = emptyList()
    private var autoLoop = true
    private var durationMs = 3000
    private var started = false
    private var indicatorVisible = true

    private val turn = object : Runnable {
        override fun run() {
            if (items.size > 1) {
                currentItem = (currentItem + 1) % items.size
            }
            handler.postDelayed(this, durationMs.toLong())
        }
    }

    fun setIndicatorVisible(visible: Boolean) {
        indicatorVisible = visible
    }

    fun setAutoLoop(loop: Boolean) {
        autoLoop = loop
    }

    fun setDuration(ms: Int) {
        durationMs = if (ms > 0) ms else 3000
    }

    fun setPages(pages: List<T>, factory: BannerPageFactory, loop: Boolean) {
        items = pages
        autoLoop = loop
        adapter = object : PagerAdapter() {
            override fun getCount() = items.size

            override fun isViewFromObject(view: View, obj: Any) = view === obj

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val page = factory.createPage()
                val view = page.createView(container.context)
                page.bind(view, items[position])
                container.addView(view)
                return view
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }
        }
    }

    fun start() {
        if (started || !autoLoop) return
        started = true
        handler.postDelayed(turn, durationMs.toLong())
    }

    fun pause() {
        started = false
        handler.removeCallbacks(turn)
    }

    override fun onDetachedFromWindow() {
        pause()
        super.onDetachedFromWindow()
    }
}
