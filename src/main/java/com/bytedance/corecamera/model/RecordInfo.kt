/*
 * Pairs an optional bitmap payload with orientation and preview layout values. success and
 * timestamp are fixed and private; the other values are set later.
 */
package com.bytedance.corecamera.model

import com.bytedance.corecamera.bitmap.BitmapHolder

/**
 * 当前录制的一些信息快照
 */
class RecordInfo(
    private val success: Boolean,
    private val timestamp: Long, val payload: BitmapHolder?
) {
    var phoneDirection = 0
    var origDegress = 0

    var widthScale: Float = 0.toFloat()
    var topH = 0
    var bottomH = 0
    var heightScale: Float = 0.toFloat()
    var previewH = 0
    var cameraRatio = 0
}
