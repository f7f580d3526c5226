package com.lemon.faceu.plugin.vecamera.service.style

/**
 * 风格引擎的使用场景，value 是上报用的场景名
 */
enum class ComponentScene(val value: String) {
    CAMERA_SCENE("camera"),
    PUBLISH_SCENE("publish"),
    MODEL_IMAGE_SCENE("model_image")
}
