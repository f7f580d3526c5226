package com.bytedance.corecamera.state.flash

/**
 * Flash modes of the camera: off, flash on capture, torch (always on).
 */
enum class FlashMode {
    OFF,
    ON,
    TORCH
}
