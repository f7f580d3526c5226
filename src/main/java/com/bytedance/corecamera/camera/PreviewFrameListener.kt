package com.bytedance.corecamera.camera

import com.ss.android.vesdk.VESize
import org.json.JSONException

/**
 * Callbacks for preview start, size changes, frames, the face-detection sample size and focus
 * points.
 */
interface PreviewFrameListener {

    fun onPreviewStart()

    fun onSizeChanged(previewSize: VESize)

    /**
     * Implementations may throw JSONException while handling a frame.
     */
    @Throws(JSONException::class)
    fun onFrameAvailable()

    fun onDetectSampleSizeChanged(width: Int, height: Int)

    fun focusPoint(x: Int, y: Int)

}
