/*
 * Returning false from both touch hooks means the pager neither consumes nor intercepts gestures,
 * so touches reach its children and pages change only through calls such as setCurrentItem.
 */
package com.mimenix.gallery.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * 忽略所有触摸事件、不能滑动翻页的ViewPager
 */
class DisableScrollViewPager @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) :
    ViewPager(context, attributeSet) {
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return false
    }
}
