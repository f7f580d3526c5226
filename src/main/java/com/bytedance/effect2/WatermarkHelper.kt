/*
 * Builds VEWatermarkParam objects sized against a reference width. Both helpers scale the bitmap
 * width and the margin by width / baseWidth and keep the bitmap's aspect ratio for height.
 * createWatermark also picks a corner and rotation from an orientation code and swaps the sizes
 * for rotated codes. createImageWatermark always uses the bottom-left corner without rotation and
 * passes the image path.
 */
package com.bytedance.effect2

import android.graphics.Bitmap

import com.ss.android.vesdk.VEWaterMarkPosition
import com.ss.android.vesdk.VEWatermarkParam

object WatermarkHelper {
    fun createWatermark(
        waterMarkBitmap: Bitmap?,
        width: Int,
        margin: Float,
        baseWidth: Float,
        orientation: Int
    ): VEWatermarkParam? {
        if (waterMarkBitmap == null) {
            return null
        }
        // Example: width 1080 and baseWidth 720 give affine 1.5, so a 200x100 bitmap with margin
        // 20 becomes 300x150 with an offset of 30 on both axes.
        val affine = width / baseWidth
        val scaledMargin = margin * affine
        val scaledWidth = waterMarkBitmap.width * affine
        val scaledHeight = scaledWidth * waterMarkBitmap.height / waterMarkBitmap.width

        var valid = 0
        var position = VEWaterMarkPosition.BL
        var rotation = 0
        // Codes 0 and 2 rotate by 90 and 270 and set valid so the sizes swap; any code outside
        // 0..3 keeps bottom-left with no rotation.
        when (orientation) {
            0 -> {
                position = VEWaterMarkPosition.TL
                rotation = 90
                valid = 1
            }
            1 -> {
                position = VEWaterMarkPosition.BL
                rotation = 0
            }
            2 -> {
                position = VEWaterMarkPosition.BR
                rotation = 270
                // Orientations 0 and 2 swap width and height below.
                valid = 1
            }
            3 -> {
                position = VEWaterMarkPosition.TR
                rotation = 180
            }
        }

        val watermark = VEWatermarkParam()
        watermark.waterMarkBitmap = waterMarkBitmap
        // With the example above, orientation 0 yields width 150 and height 300.
        watermark.width = if (valid != 0) (scaledHeight.toInt()) else scaledWidth.toInt()
        watermark.height = if (valid != 0) (scaledWidth.toInt()) else scaledHeight.toInt()
        watermark.yOffset = scaledMargin.toInt()
        watermark.xOffset = scaledMargin.toInt()
        watermark.position = position
        watermark.rotation = rotation
        return watermark
    }

    // 创建图片水印
    fun createImageWatermark(
        waterMarkPath: String?,
        waterMarkBitmap: Bitmap?,
        width: Int,
        margin: Float,
        baseWidth: Float,
        orientation: Int
    ): VEWatermarkParam? {
        // Returns null unless both a bitmap and a non-empty path are given; here the bitmap is
        // used only for sizing.
        if (waterMarkBitmap != null && !waterMarkPath.isNullOrEmpty()) {
            val affine = width / baseWidth
            val scaledWidth = waterMarkBitmap.width * affine
            val scaledHeight = scaledWidth * waterMarkBitmap.height / waterMarkBitmap.width

            val position = VEWaterMarkPosition.BL
            val rotation = 0
            val watermark = VEWatermarkParam()
            watermark.images = arrayOf(waterMarkPath)
            watermark.width = scaledWidth.toInt()
            watermark.height = scaledHeight.toInt()
            watermark.yOffset = (margin * affine).toInt()
            watermark.xOffset = (margin * affine).toInt()
            watermark.position = position
            watermark.rotation = rotation
            return watermark
        }
        return null
    }
}
