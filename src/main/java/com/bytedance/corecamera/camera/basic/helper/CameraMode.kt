package com.bytedance.corecamera.camera.basic.helper

/**
 * 拍摄模式：每个模式的场景前缀（拼进相机会话 id）和上报用的页面名
 */
enum class CameraMode(val scenePrefix: String, val reportName: String) {
    NORMAL("main_camera", "main"),
    CREATOR("creator", "looks_create"),
    PUBLISH("publish", "publish"),
    SHOOT_SAME("shoot_same", "looks_library_page"),
    ASSIST_MAIN("assist_main", "assist_main")
}
