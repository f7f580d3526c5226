/*
 * Computes canvas sizes and preview rectangles from a canvas ratio string and the available view
 * or surface size. scaleCanvasAspect picks a canvas size for the ratio, rescales it so its shorter
 * side equals the view's shorter side, then centres a box of that aspect inside the view.
 * handleCanvasWidth instead fits the ratio into the surface, rounds to multiples of 16 and writes
 * the result back into the CanvasParam.
 */
package com.ss.android.ugc.util

import android.util.Log
import android.util.Pair
import com.ss.android.ugc.cut_log.LogUtil
import com.ss.android.ugc.veadapter.CanvasParam
import com.ss.android.vesdk.VESize

object CanvasUtils {
    const val TAG = "CanvasUtils"

    /**
     * Rectangle in pixels: left and top offsets plus size.
     */
    data class ViewLayoutInfo(
        val marginLeft: Int,
        val marginTop: Int,
        val width: Int,
        val height: Int
    )

    /**
     * Scales input uniformly by the smaller of the two view/input ratios so it fits inside the
     * view with one side touching; e.g. 1080x1920 into 720x1000 gives scales 0.667 and 0.521, so
     * 562x1000. input needs at least two entries.
     */
    fun tryFixCanvasSize(input: IntArray, viewWidth: Int, viewHeight: Int): IntArray {
        val output = IntArray(2)
        val scaleW = viewWidth.toFloat() / input[0]
        val scaleH = viewHeight.toFloat() / input[1]
        if (scaleW > scaleH) {
            output[0] = (input[0] * scaleH).toInt()
            output[1] = viewHeight
        } else {
            output[0] = viewWidth
            output[1] = (input[1] * scaleW).toInt()
        }
        Log.i(
            TAG,
            "tryFixCanvasSize fixed input: ${input.contentToString()}, output: ${output.contentToString()}"
        )
        return output
    }

    /**
     * Returns a size with the source's aspect where one side equals the target side and the other
     * is at least as large (it covers rather than fits), with truncating integer maths; e.g.
     * source 100x200 into 50x50 gives 50x100.
     */
    private fun ibaseScaleAspectFit(
        toSizeWidth: Int,
        toSizeHeight: Int,
        sourceSizeWidth: Int,
        sourceSizeHeight: Int
    ): VESize {
        return if (sourceSizeWidth.toFloat() / toSizeWidth <= sourceSizeHeight.toFloat() / toSizeHeight) {
            VESize(toSizeWidth, sourceSizeHeight * toSizeWidth / sourceSizeWidth)
        } else {
            VESize(sourceSizeWidth * toSizeHeight / sourceSizeHeight, toSizeHeight)
        }
    }

    /**
     * Centres a box of sourceSize's aspect inside the view: a source at least as wide by ratio
     * takes the full width and is centred vertically, otherwise the full height, centred
     * horizontally; e.g. a 1080x1920 view with a square source gives top 420, size 1080x1080. A
     * 0x0 source gives a zero-size box at half the view's size, ignoring its margins.
     */
    private fun ibaseScaleAspectFit(
        viewOriginInfo: ViewLayoutInfo,
        sourceSize: VESize
    ): ViewLayoutInfo {
        if (sourceSize.width == 0 && sourceSize.height == 0) {
            return ViewLayoutInfo(
                viewOriginInfo.width / 2,
                viewOriginInfo.height / 2,
                0,
                0
            )
        }
        val viewRatio = viewOriginInfo.width.toFloat() / viewOriginInfo.height
        val sourceRatio = sourceSize.width.toFloat() / sourceSize.height
        return if (sourceRatio >= viewRatio) {
            ViewLayoutInfo(
                viewOriginInfo.marginLeft,
                viewOriginInfo.marginTop + (viewOriginInfo.height - (viewOriginInfo.width / sourceRatio).toInt()) / 2,
                viewOriginInfo.width,
                (viewOriginInfo.width / sourceRatio).toInt()
            )
        } else {
            ViewLayoutInfo(
                viewOriginInfo.marginLeft + (viewOriginInfo.width - (viewOriginInfo.height * sourceRatio).toInt()) / 2,
                viewOriginInfo.marginTop,
                (viewOriginInfo.height * sourceRatio).toInt(),
                viewOriginInfo.height
            )
        }
    }

    /**
     * Returns the preview rectangle paired with the canvas size; e.g. "16:9" in a 1080x1920 view
     * gives 1080x607, rescaled to 1921x1080 so its shorter side is 1080, then shown at top 656
     * sized 1080x607.
     */
    fun scaleCanvasAspect(
        viewOriginInfo: ViewLayoutInfo,
        canvasParam: CanvasParam
    ): Pair<ViewLayoutInfo, VESize> {
        val canvasWidth: Int
        val canvasHeight: Int
        if ("original" == canvasParam.ratio) {
            if (canvasParam.width > 0 && canvasParam.height > 0) {
                // Here the view is the source and the stored canvas the target, so the result
                // keeps the view's aspect and covers the canvas size.
                ibaseScaleAspectFit(
                    canvasParam.width,
                    canvasParam.height,
                    viewOriginInfo.width,
                    viewOriginInfo.height
                ).let {
                    canvasWidth = it.width
                    canvasHeight = it.height
                }
            } else {
                // Without positive stored dimensions, falls back to 9:16 at the view height.
                canvasHeight = viewOriginInfo.height
                canvasWidth = canvasHeight * 9 / 16
            }
        } else if ("16:9" == canvasParam.ratio) {
            canvasWidth = viewOriginInfo.width
            canvasHeight = canvasWidth * 9 / 16
        } else if ("1:1" == canvasParam.ratio) {
            canvasWidth = if (viewOriginInfo.width < viewOriginInfo.height) {
                viewOriginInfo.width
            } else {
                viewOriginInfo.height
            }
            canvasHeight = canvasWidth
        } else if ("3:4" == canvasParam.ratio) {
            canvasHeight = viewOriginInfo.height
            canvasWidth = canvasHeight * 3 / 4
        } else if ("4:3" == canvasParam.ratio) {
            canvasWidth = viewOriginInfo.width
            canvasHeight = canvasWidth * 3 / 4
        } else if ("9:16" == canvasParam.ratio) {
            canvasHeight = viewOriginInfo.height
            canvasWidth = canvasHeight * 9 / 16
        } else {
            canvasWidth = viewOriginInfo.width
            canvasHeight = viewOriginInfo.height
        }
        val viewWidth =
            if (viewOriginInfo.width < viewOriginInfo.height) viewOriginInfo.width else viewOriginInfo.height
        val sizeVe = ibaseScaleAspectFit(viewWidth, viewWidth, canvasWidth, canvasHeight)
        val viewInfo = ibaseScaleAspectFit(viewOriginInfo, sizeVe)
        return Pair(viewInfo, sizeVe)
    }

    fun handleCanvasWidth(param: CanvasParam, surfaceWidth: Int, surfaceHeight: Int): Size {
        var width = surfaceWidth
        var height = surfaceHeight
        if ("original" == param.ratio) {
            width = param.width
            height = param.height
        } else if ("16:9" == param.ratio) {
            // Integer division runs before the multiply, so a width of 1080 gives 1080/16*9 = 603,
            // not 607.
            height = width / 16 * 9
        } else if ("1:1" == param.ratio) {
            height = width
        } else if ("3:4" == param.ratio) {
            height = width / 3 * 4
        } else if ("4:3" == param.ratio) {
            height = width / 4 * 3
        } else if ("9:16" == param.ratio) {
            height = width / 9 * 16
        } else if ("2:1" == param.ratio) {
            height = width / 2
        } else if ("2.35:1" == param.ratio) {
            height = (width / 2.35).toInt()
        } else if ("1.85:1" == param.ratio) {
            height = (width / 1.85).toInt()
        } else if ("1.125:2.436" == param.ratio) {
            height = ((width / 1.125) * 2.436).toInt()
        }
        val fittedSize = tryFixCanvasSize(intArrayOf(width, height), surfaceWidth, surfaceHeight)
        width = fittedSize[0]
        height = fittedSize[1]
        // Rounding can push a side past the surface size: 1080x603 becomes 1088x608.
        if ("original" != param.ratio) {
            // round up to a multiple of 16
            width = (width + 15) and 0xfffffff0.toInt()
            height = (height + 15) and 0xfffffff0.toInt()
        }
        // Writes the final size back into the caller's CanvasParam as well as returning it.
        param.width = width
        param.height = height
        LogUtil.d(TAG, "handleCanvasWidth: ${param.width} ${param.height}")
        return Size(width, height)
    }

}
