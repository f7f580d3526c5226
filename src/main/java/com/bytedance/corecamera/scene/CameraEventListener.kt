/*
 * Callbacks for camera events: preview and surface lifecycle, effect application, camera open and
 * switch, recording enablement, touches and per-frame drawing, where onDrawFrame may throw
 * JSONException.
 */
package com.bytedance.corecamera.scene

import android.view.MotionEvent
import org.json.JSONException

interface CameraEventListener {
    fun onPreviewStart()
    fun onPreviewStop()
    fun onSurfaceCreated()
    fun onSurfaceDestroyed()
    fun onEffectApplied(effectName: String?, clipDuration: Long, clear: Boolean)
    fun onCameraOpenResult(success: Boolean)
    fun onCameraSwitched(front: Boolean)
    fun setRecordingEnabled(enabled: Boolean)
    fun onTouchEvent(event: MotionEvent)

    @Throws(JSONException::class)
    fun onDrawFrame()
}
