package com.bytedance.corecamera.result

import android.graphics.Bitmap

/**
 * 拍照合成的结果图
 */
class PictureResult(val resultImage: Bitmap)
