/*
 * A ViewPager whose swipe paging can be switched off: while pageScrollEnable is false both touch
 * hooks return false without running ViewPager's own handling.
 */
package com.mimenix.feedx.base.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

import com.bytedance.article.common.monitor.exception.ExceptionMonitor

class HorizontalViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ViewPager(context, attrs) {
    private var pageScrollEnable = true

    fun setPageScrollEnable(enable: Boolean) {
        pageScrollEnable = enable
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent?) = pageScrollEnable && super.onTouchEvent(ev)

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return try {
            pageScrollEnable && super.onInterceptTouchEvent(ev)
        } catch (e: Exception) {
            // An exception thrown while checking for interception is reported and treated as not
            // intercepting, so the event goes on to the children.
            ExceptionMonitor.ensureNotReachHere(e)
            false
        }
    }
}
