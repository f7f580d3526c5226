package com.lorsavia.lite.creator.core.gesture

import android.graphics.PointF
import android.graphics.RectF
import com.lemon.faceu.plugin.vecamera.service.style.core.data.FloatWindowRect

/**
 * Keeps points, given in picture coordinates, inside the float window's clip area: a point outside
 * is moved to the nearest edge. With no area set (or an empty one) points stay as they are.
 */
class GestureConstraintHandler : GestureHandler {

    private var clipRect: RectF? = null

    fun setRect(rect: FloatWindowRect) {
        clipRect = rect.clipRect.takeUnless { it.isEmpty }
    }

    override fun onPointDown(point: PointF) {
        constrain(point)
    }

    override fun onPointMove(point: PointF) {
        constrain(point)
    }

    override fun convertPoint(point: PointF): PointF = PointF(point.x, point.y).also { constrain(it) }

    override fun onDestroy() {
        clipRect = null
    }

    private fun constrain(point: PointF) {
        clipRect?.let {
            point.x = point.x.coerceIn(it.left, it.right)
            point.y = point.y.coerceIn(it.top, it.bottom)
        }
    }
}
