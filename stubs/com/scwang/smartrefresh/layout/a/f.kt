/*
 * Stand-in for SmartRefreshLayout (obfuscated names): a refresh header, told how the pull and the
 * refresh go.
 */
package com.scwang.smartrefresh.layout.a

import android.view.View
import com.scwang.smartrefresh.layout.b.b_2
import com.scwang.smartrefresh.layout.b.c

interface f {
    fun getView(): View
    fun getSpinnerStyle(): c
    fun setPrimaryColors(vararg colors: Int)
    /** Whether the header supports horizontal drag. */
    fun bth(): Boolean
    /** The refresh ended; answers how long to keep the header shown. */
    fun a(refreshLayout: i, success: Boolean): Int
    fun a(refreshLayout: i, oldState: b_2, newState: b_2)
    fun a(refreshLayout: i, offset: Int, maxDragHeight: Int)
    fun b(refreshLayout: i, headerHeight: Int, extendHeight: Int)
    fun a(isDragging: Boolean, percent: Float, offset: Int, headerHeight: Int, extendHeight: Int)
    fun c(percent: Float, offset: Int, headerHeight: Int)
    fun a(kernel: h, headerHeight: Int, extendHeight: Int)
}
