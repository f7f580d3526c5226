/*
 * Handle-side events: the scene is ready, or the camera state changed.
 */
package com.bytedance.corecamera.scene

import com.bytedance.corecamera.state.CameraState

interface SceneUiCallback {
    fun onSceneReady()
    fun onCameraStateChanged(cameraState: CameraState)
}
