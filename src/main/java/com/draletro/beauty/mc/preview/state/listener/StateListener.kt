package com.draletro.beauty.mc.preview.state.listener

import com.bytedance.corecamera.state.CameraState

/**
 * Hears the preview's camera state; the hook has an empty default, so a listener overrides only
 * what it needs.
 */
abstract class StateListener {
    open fun onStateChanged(state: CameraState) {}
}
