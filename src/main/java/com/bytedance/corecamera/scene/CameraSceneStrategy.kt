/*
 * How a scene binds the camera state to its content view through a handle, and later releases it.
 */
package com.bytedance.corecamera.scene

import android.view.View

interface CameraSceneStrategy {

    fun bindCameraStateWithScene(
        contentView: View,
        sceneUiConfigHandler: CameraHandle,
        listener: SceneStateListener? = null,
        waitUntilReady: Boolean = false

    )

    fun releaseScene(sceneUiConfigHandler: CameraHandle)

}
