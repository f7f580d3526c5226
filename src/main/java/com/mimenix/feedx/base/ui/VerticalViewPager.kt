package com.mimenix.feedx.base.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.bytedance.article.common.monitor.exception.ExceptionMonitor

/**
 * A pager whose pages follow one another up and down: a swipe up shows the next page. Its pages
 * are laid out as a ViewPager's and drawn one below the other; a touch reaches the pager with its
 * axes swapped.
 */
class VerticalViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    private var disableScroll = false

    init {
        setPageTransformer(true) { page: View, position: Float ->
            page.translationX = page.width * -position
            page.translationY = page.height * position
        }
        overScrollMode = View.OVER_SCROLL_NEVER
    }

    /** When true, a swipe changes no page (pages change only in code). */
    fun setDisableScroll(disable: Boolean) {
        disableScroll = disable
    }

    /**
     * Shows the page at index without scrolling to it, once the pager has taken in the change of
     * its adapter's list that is being told (the caller tells it right after).
     */
    fun setDefaultItem(index: Int) {
        post { setCurrentItem(index, false) }
    }

    private fun swapXY(ev: MotionEvent): MotionEvent {
        val width = width.toFloat()
        val height = height.toFloat()
        if (width == 0f || height == 0f) return ev
        ev.setLocation(ev.y / height * width, ev.x / width * height)
        return ev
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (disableScroll) return false
        return try {
            val intercepted = super.onInterceptTouchEvent(swapXY(ev))
            swapXY(ev)
            intercepted
        } catch (e: Exception) {
            ExceptionMonitor.ensureNotReachHere(e)
            false
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (disableScroll) return false
        return super.onTouchEvent(swapXY(ev))
    }
}
