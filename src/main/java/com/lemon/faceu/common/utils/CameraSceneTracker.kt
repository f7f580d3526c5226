package com.lemon.faceu.common.utils

import com.bytedance.corecamera.camera.basic.helper.CameraMode
import com.lemon.faceu.common.utils.launch.LaunchTimeMonitor

/**
 * Records which camera scene the launch report belongs to, as UlikeMainPage does for the main one.
 */
object CameraSceneTracker {
    fun onMainSceneInit() {
        LaunchTimeMonitor.cameraScene = CameraMode.NORMAL.scenePrefix
    }

    fun onCreatorSceneInit() {
        LaunchTimeMonitor.cameraScene = CameraMode.CREATOR.scenePrefix
    }

    fun onPublishSceneInit() {
        LaunchTimeMonitor.cameraScene = CameraMode.PUBLISH.scenePrefix
    }

    /** The publish camera is opened from the main one, so leaving it goes back to the main scene. */
    fun onPublishSceneExit() {
        LaunchTimeMonitor.cameraScene = CameraMode.NORMAL.scenePrefix
    }

    fun onShootSameSceneInit() {
        LaunchTimeMonitor.cameraScene = CameraMode.SHOOT_SAME.scenePrefix
    }

    /** The shoot-same page is opened over the main one, so leaving it goes back to the main scene. */
    fun onShootSameSceneExit() {
        LaunchTimeMonitor.cameraScene = CameraMode.NORMAL.scenePrefix
    }
}
