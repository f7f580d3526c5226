package com.draletro.beauty.mc.preview.creator.pip

/**
 * What the picture-in-picture window shows: the camera preview or the model image.
 */
enum class DisplayType {
    CAMERA,
    MODEL_IMAGE
}
