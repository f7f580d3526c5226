/*
 * Sets background resources on a TabLayout's tab views, either on every tab or on one tab by
 * index.
 */
package com.lorsavia.lite.creator.tab

import android.view.ViewGroup
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.google.android.material.tabs.TabLayout

/**
 * set item background
 */
fun TabLayout.setTabBackgroundRes(backgroundRes: Int) {
    MethodCollector.i(66628)
    // The tab views live in the TabLayout's first child; if there are no children the cast gives
    // null and nothing changes.
    val tabLayoutChild = getChildAt(0) as ViewGroup?
    if (tabLayoutChild != null) {
        for (i in 0 until tabLayoutChild.childCount) {
            val child = tabLayoutChild.getChildAt(i)
            child.setBackgroundResource(backgroundRes)
        }
    }
    MethodCollector.o(66628)
}

/**
 * set one item background
 */
fun TabLayout.setTabItemBackgroundRes(backgroundRes: Int, index: Int) {
    MethodCollector.i(66629)
    val tabLayoutChild = getChildAt(0) as ViewGroup?
    if (tabLayoutChild != null) {
        // An out-of-range index makes getChildAt return null, so the call is skipped.
        tabLayoutChild.getChildAt(index)?.setBackgroundResource(backgroundRes)
    }
    MethodCollector.o(66629)
}
