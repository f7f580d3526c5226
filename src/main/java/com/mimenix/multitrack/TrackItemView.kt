package com.mimenix.multitrack

import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import com.mimenix.infrastructure.util.DimensionUtils

interface TrackItemView {
    companion object Defaults {
        /**
         * Parsed once and shared by every item through the companion accessors below.
         */
        private val BACKGROUND_COLOR = Color.parseColor("#101010")
        /** 边框的宽度 */
        private val BORDER_WIDTH: Float = DimensionUtils.dpToPx(2f).toFloat()

        fun getBackgroundColor(): Int = BACKGROUND_COLOR
        fun getBorderWidth(): Float = BORDER_WIDTH
    }

    /**
     * 将视图挂着在 锚点坐标点
     *
     * @param canvas 画布
     * @param left   ViewGroup 左边界相对于父布局的位置
     * @param top    ViewGroup 上边界相对于父布局的位置
     * @param right  ViewGroup 右边界相对于父布局的位置
     * @param bottom ViewGroup 下边界相对于父布局的位置
     * @param offsetX 初始偏移X
     * @param offsetY 初始偏移Y
     */
    fun drawItem(
        canvas: Canvas, left: Float, top: Float, right: Float, bottom: Float,
        offsetX: Float, offsetY: Float
    )

    /**
     * 获得 track 数据控件的 View
     */
    val view: View?

    fun getItemIndex(): Int

    /**
     * 设置　Item 是否被选中
     *
     * @param selected true 被选中　false 未被选中
     */
    fun setItemSelected(selected: Boolean) {}

    /**
     * 设置　Item 是否绘制分割线
     *
     * @param drawDivider true 绘制　false 不绘制
     */
    fun setDrawDivider(drawDivider: Boolean) {}

    /**
     * 设置　Item 的裁剪状态
     *
     * @param isClipping true 裁剪　false 不裁剪
     */
    fun setClipping(isClipping: Boolean) {}
    /**
     * These setters default to no-op, so an item overrides only what it supports.
     */
    fun setItemWidth(target: Int){}
    fun setItemHeight(target: Int){}
    fun setTimelineScale(scale: Float){}
    /**
     * Has no default body, so every item must decide whether it can be dragged.
     */
    fun setDraggable(draggable: Boolean)
}
