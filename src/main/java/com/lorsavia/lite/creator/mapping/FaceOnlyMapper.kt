/*
 * Maps touch points between view coordinates and picture coordinates for a face-only style and
 * passes them to a gesture constraint handler. init must run first, since it stores the view and
 * picture render rects, derives the per-axis scale and creates the handler that the touch
 * callbacks and release use. Most callbacks write the result back into the PointF they receive.
 */
package com.lorsavia.lite.creator.mapping

import android.graphics.PointF
import android.graphics.RectF
import android.util.SizeF
import com.lorsavia.lite.creator.core.gesture.GestureConstraintHandler
import com.lorsavia.lite.creator.core.gesture.GestureHandler
import com.lemon.faceu.common.units.dp
import com.lemon.faceu.plugin.vecamera.service.style.core.control.RenderTarget
import com.lemon.faceu.plugin.vecamera.service.style.core.data.FloatWindowRect
import com.lm.components.log.Logger

class FaceOnlyMapper : RenderTarget {

    private var originSize = SizeF(1030f, 1831f) // 原始图片尺寸

    private var viewRect: RectF? = null // view的渲染区域
    private var cameraRenderRect: RectF? = null // 图片的渲染区域
    private val dpRatio = 240f.dp.toFloat()

    private var scaleX = 1f
    private var scaleY = 1f

    private lateinit var mConstraintHandler: GestureHandler

    override fun init(
        viewRect: RectF,
        cameraRenderRect: RectF?,
        picRenderRect: RectF?,
        filterRect: FloatWindowRect?
    ) {
        // The field receives the picture render rect, not the camera one, and all conversions
        // measure offsets from it.
        this.cameraRenderRect = picRenderRect
        this.viewRect = viewRect

        originSize = filterRect?.originSize ?: SizeF(1030f, 1831f)

        mConstraintHandler = GestureConstraintHandler().apply {
            filterRect?.let { setRect(it) }
        }

        // For example, a view 1080 wide over a picture rect 540 wide gives scaleX 2, so a picture
        // offset of 10 maps to 20 view pixels.
        picRenderRect?.let {
            scaleX = viewRect.width() / it.width()
            scaleY = viewRect.height() / it.height()
        }


        Logger.i("FaceOnlyMapUtil", "init: viewRect = $viewRect," +
                " cameraRenderRect = $cameraRenderRect ")
    }

    override val renderKey: String
        get() = "viewRect=$viewRect, picRenderRect:$cameraRenderRect, originSize:$originSize"

    override fun onTouchDown(downPoint: PointF) {
        val newInfo = downPoint

        // onTouchDown divides by the scale and then by dpRatio (240 dp in pixels), and onTouchUp
        // reverses both steps. For example, with scale 2 and dpRatio 480, 960 becomes 1 and then
        // back to 960.
        if (isValidScale(scaleX) && isValidScale(scaleY)) {
            newInfo.x /= scaleX
            newInfo.y /= scaleY
        }

        newInfo.x /= dpRatio
        newInfo.y /= dpRatio
    }

    override fun onTouchMove(position: PointF) {
        val newInfo = position

        viewToPicture(newInfo)

        mConstraintHandler.onPointDown(newInfo)
    }

    override fun onTouchUp(originalPoint: PointF) {
        val newInfo = originalPoint

        newInfo.x *= dpRatio
        newInfo.y *= dpRatio

        if (isValidScale(scaleX) && isValidScale(scaleY)) {
            newInfo.x *= scaleX
            newInfo.y *= scaleY
        }
    }

    override fun onDoubleTap(position: PointF) {
        val newInfo = position

        // 双击后要转换
        mConstraintHandler.onPointMove(newInfo)

        pictureToView(newInfo)
    }

    /**
     * The point is first clamped to the range from 0 to the origin size. If the handler returns no
     * converted point, position is left unchanged.
     */
    override fun onLongPress(position: PointF) {
        val newInfo = PointF(
            position.x.coerceAtLeast(0f).coerceAtMost(originSize.width),
            position.y.coerceAtLeast(0f).coerceAtMost(originSize.height)
        )

        viewToPicture(newInfo)

        mConstraintHandler.convertPoint(newInfo)?.let {
            pictureToView(it)
            position.set(it)
        }
    }

    /**
     * 将图片坐标系的坐标转为界面坐标系的坐标
     */
    private fun pictureToView(target: PointF) {
        // Nothing happens when no picture rect is set or a scale is invalid. Otherwise this
        // inverts viewToPicture: take the offset from the picture rect, scale it up, then add the
        // view's top-left.
        cameraRenderRect?.let { renderRect ->
            if (isValidScale(scaleX) && isValidScale(scaleY)) {
                target.x = (target.x - renderRect.left) * scaleX
                target.y = (target.y - renderRect.top) * scaleY

                target.x += viewRect?.left ?: 0f
                target.y += viewRect?.top ?: 0f
            }
        }
    }


    /**
     * 将界面坐标系的坐标转为图片坐标系的坐标
     */
    private fun viewToPicture(target: PointF) {
        cameraRenderRect?.let { renderRect ->
            if (isValidScale(scaleX) && isValidScale(scaleY)) {
                target.x -= viewRect?.left ?: 0f
                target.y -= viewRect?.top ?: 0f

                target.x = target.x / scaleX + renderRect.left
                target.y = target.y / scaleY + renderRect.top
            }
        }
    }

    /**
     * A zero-width picture rect gives an infinite scale, and zero over zero gives NaN. Both are
     * rejected, along with zero, so conversions skip instead of dividing by them.
     */
    private fun isValidScale(scale: Float): Boolean {
        return !(scale == 0f || scale.isInfinite() || scale.isNaN())
    }

    override fun release() {
        mConstraintHandler.onDestroy()
    }
}
