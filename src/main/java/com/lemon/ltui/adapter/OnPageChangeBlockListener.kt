/*
 * Forwards ViewPager page events to optional lambdas while tracking whether a scroll is in
 * progress and which page was selected before.
 */
package com.lemon.ltui.adapter

import androidx.viewpager.widget.ViewPager

class OnPageChangeBlockListener : ViewPager.OnPageChangeListener {

    private var scrollStateListener: ((Int) -> Unit)? = null
    private var scrollListener: ((Int, Float, Int) -> Unit)? = null
    private var selectedListener: ((Int, Int) -> Unit)? = null

    private var lastPosition: Int = 0

    private var isScrolling: Boolean = false


    // 初始状态看成稳定的，非滑动状态
    override fun onPageScrollStateChanged(state: Int) {
        // Any nonzero state, whether dragging or settling, counts as scrolling.
        isScrolling = state != 0
        scrollStateListener?.invoke(state)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        scrollListener?.invoke(position, positionOffset, positionOffsetPixels)
    }

    // 初始为 0
    override fun onPageSelected(position: Int) {
        // The lambda gets the previous page first and the new page second, and the new page is
        // then kept for the next call.
        selectedListener?.invoke(lastPosition, position)
        lastPosition = position
    }
}
