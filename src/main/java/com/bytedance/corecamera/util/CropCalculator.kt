/*
 * Turns a view size and a frame size into a pair of horizontal and vertical ratios, with one
 * formula for showMode 0, one for 2 and one for any other value. A null frame width or height
 * counts as 1, so the math never sees null.
 */
package com.bytedance.corecamera.util

object CropCalculator {

    fun calculateCropRatio(
        frameWidth: Int?,
        frameHeight: Int?,
        showMode: Int,
        oldViewWidth: Float,
        oldViewHeight: Float
    ): Pair<Float, Float> {
        val (horizontalRatio, verticalRatio) = when (showMode) {
            0 -> {
                val frameWidthDp = (frameWidth ?: 1).toFloat()
                // Mode 0 crops to 9/16 of the frame width and adds half of (crop minus frame
                // height) before dividing by the crop; width 1600, height 720 and view width 100
                // give crop 900 and (100 + 90) / 900 ≈ 0.211.
                val cropFrameWidthDp = 9 * frameWidthDp / 16
                var horizontalRatioTmp =
                    oldViewWidth + (cropFrameWidthDp - (frameHeight ?: 1)) / 2f
                horizontalRatioTmp /= cropFrameWidthDp
                var verticalRatioTmp = oldViewHeight / frameWidthDp
                horizontalRatioTmp to verticalRatioTmp
            }
            2 -> {
                // Mode 2 takes 64 dp, turned into pixels, off the view height before dividing by
                // the frame height.
                val adjustHeight = ScreenInfo.dpToPxApp(64.0f)
                val frameHeightDp = (frameHeight ?: 1).toFloat()
                oldViewWidth / frameHeightDp to (oldViewHeight - adjustHeight) / frameHeightDp
            }
            else -> {
                val frameHeightDp = (frameHeight ?: 1).toFloat()
                val frameWidthDp = (frameWidth ?: 1).toFloat()
                // View width is divided by frame height and view height by frame width, as in mode
                // 2.
                val horizontalRatioTmp = oldViewWidth / frameHeightDp
                var verticalRatioTmp = oldViewHeight / frameWidthDp
                horizontalRatioTmp to verticalRatioTmp
            }
        }
        return horizontalRatio to verticalRatio
    }
}
