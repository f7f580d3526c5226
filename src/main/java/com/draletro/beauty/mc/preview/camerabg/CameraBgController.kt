/*
 * Contract for the camera background shade. A view is bound first, then the ratio and grid are
 * set, and the shade's top, bottom and content heights are read back, with widthScreen defaulting
 * to false.
 */
package com.draletro.beauty.mc.preview.camerabg

import android.view.View

interface CameraBgController {
    /**
     * 绑定view
     */
    fun bindView(rootView: View)

    /**
     * 设置比例
     */
    fun setRatio(ratio: Int, griId: Int)

    /**
     * 更新比例
     */
    fun updateRadio()

    /**
     * 是否开启遮罩框
     */
    @Deprecated("暂时关闭")
    fun isShadeEnabled(): Boolean

    /**
     * 获取遮罩view的高度
     */
    fun getShadeViewHeight(): Int

    /**
     * bottom从底部往上滑动的距离
     */
    fun getCameraBgBottomH(widthScreen: Boolean = false): Int

    /**
     * top从顶部往下滑动的距离
     */
    fun getCameraBgTopH(widthScreen: Boolean = false): Int

    /**
     * 获取内容区域的高度
     */
    fun getCameraViewHeight(widthScreen: Boolean = false): Int

    /**
     * 界面销毁
     */
    fun onDestroy()
}
