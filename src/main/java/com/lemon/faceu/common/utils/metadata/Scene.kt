package com.lemon.faceu.common.utils.metadata

/**
 * The screen a piece of music is picked in; MetaDataUtil keeps the selected music per scene.
 */
enum class Scene {
    MAIN_CAMERA,
    MAIN_CAMERA_DECORATE,
    MAIN_CAMERA_GALLERY,
    PUBLISH_CAMERA,
    PUBLISH_DECORATE,
    PUBLISH_GALLERY,
    SHOOT_SAME_CAMERA,
    SHOOT_SAME_DECORATE,
    SHOOT_SAME_GALLERY,
    CREATOR_CAMERA,
    CREATOR_DECORATE,
    CREATOR_AUDIO_IMPORT
}
