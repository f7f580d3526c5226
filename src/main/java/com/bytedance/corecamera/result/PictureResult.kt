package com.bytedance.corecamera.result

import android.graphics.Bitmap

/**
 * 拍照合成的结果图
 */
class PictureResult(val resultImage: Bitmap) {
    /**
     * How the picture was taken, as its RecordInfo reports it, and the preview's top and bottom
     * margins (width, height) and height; the capture side copies them over.
     */
    var phoneDirection = 0
    var origDegress = 0
    var cameraRatio = 0
    var width = 0
    var height = 0
    var previewScale = 0f
    var previewH = 0
}
