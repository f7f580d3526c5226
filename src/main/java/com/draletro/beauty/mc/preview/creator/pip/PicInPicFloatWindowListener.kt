/*
 * Callbacks through which a picture-in-picture window receives its render surface, point and
 * camera state, and reports or switches preview state.
 */
package com.draletro.beauty.mc.preview.creator.pip

import android.graphics.PointF
import android.view.Surface
import com.bytedance.corecamera.state.CameraRenderState

interface PicInPicFloatWindowListener {
    fun onSurfaceReady(surface: Surface, point: PointF, renderState: CameraRenderState)
    fun onDisplayTypeChanged(displayType: DisplayType)
    fun onPreviewStopped()
    fun setPreviewEnabled(enable: Boolean)
}
