/*
 * Declares a launch-report call whose scene prefix defaults to the NORMAL mode's prefix.
 */
package com.bytedance.corecamera.camera.basic.helper

/**
 * 用来上报相机启动的基本的信息，的上报的场景前缀
 */
interface LaunchReporter {
    fun reportLaunchCamera(state:String, scenePrefix :String = CameraMode.NORMAL.scenePrefix)

    companion object
}
