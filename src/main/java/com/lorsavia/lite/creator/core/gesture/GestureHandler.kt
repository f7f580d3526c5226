/*
 * Declares callbacks for pointer down and pointer move, a point conversion, and a teardown hook.
 */
package com.lorsavia.lite.creator.core.gesture

import android.graphics.PointF

interface GestureHandler {
    fun onPointDown(point: PointF)

    fun onPointMove(point: PointF)

    fun convertPoint(point: PointF): PointF

    fun onDestroy()
}
