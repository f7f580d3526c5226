package com.lemon.faceu.plugin.vecamera.service.style.core.control

import android.graphics.PointF
import android.graphics.RectF
import com.lemon.faceu.plugin.vecamera.service.style.core.data.FloatWindowRect

/**
 * init needs only viewRect. The other areas default to null, so callers may omit them.
 */
interface RenderTarget {
    /**
     * 初始化
     * @param viewRect 必传区域，其余参数可选
     */
    fun init(viewRect: RectF, cameraRenderRect: RectF? = null, picRenderRect: RectF? = null, floatWindowRect: FloatWindowRect? = null)
    
    /**
     * 渲染对象标识
     */
    val renderKey: String
    
    /**
     * 触摸按下事件
     * @param downPoint 触摸点
     */
    fun onTouchDown(downPoint: PointF)

    /**
     * 触摸移动事件
     * @param movePoint 当前触摸点
     */
    fun onTouchMove(movePoint: PointF)
    
    /**
     * 触摸抬起事件
     * @param originalPoint 触摸点
     */
    fun onTouchUp(originalPoint: PointF)
    
    /**
     * 双击事件
     * @param doubleTapPoint 双击点
     */
    fun onDoubleTap(doubleTapPoint: PointF)
    
    /**
     * 长按事件
     * @param longPressPoint 长按点
     */
    fun onLongPress(longPressPoint: PointF)

    /**
     * 资源释放
     */
    fun release()
}
