package com.bytedance.corecamera.camera.basic.helper

/**
 * 通过该文件，指定当前入口支持哪些拍摄模式
 */
val supportedModes : List<CameraMode> = listOf(CameraMode.NORMAL, CameraMode.CREATOR, CameraMode.PUBLISH, CameraMode.SHOOT_SAME, CameraMode.ASSIST_MAIN)
