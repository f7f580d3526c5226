/*
 * A Runnable that smooth-scrolls the list horizontally by offset's element, read when run rather
 * than when constructed.
 */
package com.draletro.beauty.mc.preview.panel.module.style

import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref

/**
 * 按给定偏移量横向平滑滚动列表
 */
internal class StyleFragmentScrollTask(
    private val recyclerView: RecyclerView,
    private val offset: Ref.IntRef
) : Runnable {
    override fun run() {
        recyclerView.smoothScrollBy(offset.element, 0)
    }
}
