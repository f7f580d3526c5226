/*
 * Receives the camera state as a scene is entered and exited.
 */
package com.bytedance.corecamera.scene

import com.bytedance.corecamera.state.CameraState

interface SceneStateListener {
    fun onSceneEnter(cameraState: CameraState)
    fun onSceneExit(cameraState: CameraState)
}
