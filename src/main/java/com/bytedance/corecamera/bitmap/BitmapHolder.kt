package com.bytedance.corecamera.bitmap

import android.graphics.Bitmap
import android.util.Pair
import java.nio.Buffer

/**
 * 拍照结果的位图持有者：尺寸先可读，位图与 jpeg 数据可能要等拍照完成
 */
interface BitmapHolder {
    fun getWidth(): Int

    fun getHeight(): Int

    /**
     * 位图与 jpeg 数据，两者都可能为空
     */
    fun getBitmapAndData(): Pair<Bitmap?, ByteArray?>

    /**
     * 拍照帧的原始数据与格式
     */
    class BitmapInfo {
        var data: Buffer? = null
        var format: Int = 0
        var width: Int = 0
        var height: Int = 0
        var rotation: Int = 0
        var hasMirror: Boolean = false
    }
}
