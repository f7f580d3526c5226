/*
 * Derives the recording resolution from a preview ratio and a side limit. calculateSize picks a
 * template through selectSize and the open getters, adjusts the height for the ratio, scales the
 * larger side down to the limit and rounds both sides to multiples of 16. Subclasses can replace
 * the templates by overriding getFullSize, getSquareSize or getThreeFourSize. When
 * CameraDebugConfig.isDebug() is true, a recording_size setting can replace the incoming limit.
 */
package com.bytedance.corecamera.record

import com.bytedance.corecamera.debug.CameraDebugConfig
import com.bytedance.corecamera.util.ScreenInfo
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.util.Logger
import com.ss.android.vesdk.VEPreviewRadio
import com.ss.android.vesdk.VESize

/**
 * 默认录像size提供者
 */
open class DefaultRecordSizeProvider : SizeProvider {

    override fun calculateSize(ratio: VEPreviewRadio, isUseHighResolution: Boolean, maxAreaSize: Int): VESize {
        MethodCollector.i(73311)
        var videoMaxSize = maxAreaSize
        // With debug on, recording_size 0 forces a 1280 limit and 1 forces 1920. A missing or
        // other value keeps maxAreaSize.
        if (CameraDebugConfig.isDebug()) {
            val memSdVideo = CameraDebugConfig.intSettings["recording_size"] as Int?
            if (memSdVideo == 0) {
                videoMaxSize = 1280
            } else if (memSdVideo == 1) {
                videoMaxSize = 1920
            }
        }
        Logger.d("DefaultRecordSizeConfig", "calculate video max size $videoMaxSize, input $maxAreaSize")
        // The 1080-wide templates are chosen only when the limit exceeds 1280, so a limit of
        // exactly 1280 gets the 720-wide ones.
        val expectSize: VESize = selectSize(ratio, videoMaxSize > 1280)
        var width = expectSize.width
        var height = 0
        // RADIO_FULL follows the screen aspect. For example, 720 on a 1080x2340 screen gives
        // 2340*720/1080 = 1560. Square and round use the width for both sides.
        when (ratio) {
            VEPreviewRadio.RADIO_FULL -> {
                height = ScreenInfo.instance.screenHeight * expectSize.width / ScreenInfo.instance.screenWidth
            }
            VEPreviewRadio.RADIO_9_16 -> {
                height = expectSize.height
            }
            VEPreviewRadio.RADIO_3_4 -> {
                height = expectSize.height
            }
            VEPreviewRadio.RADIO_1_1 -> {
                height = expectSize.width
            }
            VEPreviewRadio.RADIO_ROUND -> {
                height = expectSize.width
            }
            else -> {
                height = expectSize.height
            }
        }

        var outWidth: Int
        var outHeight: Int

        // 获取短边和长边
        var shortSide = videoMaxSize
        var longSide = 0
        // longSide becomes the output width and shortSide the output height. Example: 720x1560
        // with limit 1280 takes the second branch and gives (1280*720/1560).toInt() = 590 by 1280.
        // Equal sides, or a larger side within the limit, pass through unchanged.
        if (width > height && width > shortSide) {
            longSide = shortSide
            shortSide = (shortSide * (height * 1.0f / width)).toInt()
        } else if (height > width && height > shortSide) {
            longSide = (shortSide * (width * 1.0f / height)).toInt()
        } else {
            longSide = width
            shortSide = height
        }

        // 对齐16
        var alignedLong = longSide and 0xF.inv()
        var alignedShort = shortSide and 0xF.inv()

        if (longSide - alignedLong > 8) {
            alignedLong += 16
        }

        if (shortSide - alignedShort > 8) {
            alignedShort += 16
        }

        outWidth = alignedLong
        outHeight = alignedShort

        var outSize: VESize = VESize(outWidth, outHeight)
        MethodCollector.o(73311)
        return outSize
    }

    private fun selectSize(veRadio: VEPreviewRadio, isUseHighResolution: Boolean): VESize {
        MethodCollector.i(73315)
        var selectSize: VESize
        when (veRadio) {
            VEPreviewRadio.RADIO_FULL -> {
                selectSize = getFullSize(isUseHighResolution)
            }
            VEPreviewRadio.RADIO_9_16 -> {
                selectSize = getFullSize(isUseHighResolution)
            }
            VEPreviewRadio.RADIO_3_4 -> {
                selectSize = getThreeFourSize(isUseHighResolution)
            }
            VEPreviewRadio.RADIO_1_1 -> {
                selectSize = getSquareSize(isUseHighResolution)
            }
            VEPreviewRadio.RADIO_ROUND -> {
                selectSize = getSquareSize(isUseHighResolution)
            }
            else -> {
                selectSize = getFullSize(isUseHighResolution)
            }
        }
        MethodCollector.o(73315)
        return selectSize
    }

    /**
     * getSquareSize and getThreeFourSize return the same 1080x1440 or 720x960 pair. For square
     * ratios only the width of that pair is used.
     */
    open fun getFullSize(isUseHighResolution: Boolean): VESize {
        MethodCollector.i(73312)
        var size = if (isUseHighResolution) VESize(1080, 1920) else VESize(720, 1280)
        MethodCollector.o(73312)
        return size
    }

    open fun getSquareSize(isUseHighResolution: Boolean): VESize {
        MethodCollector.i(73313)
        var size = if (isUseHighResolution) VESize(1080, 1440) else VESize(720, 960)
        MethodCollector.o(73313)
        return size
    }

    open fun getThreeFourSize(isUseHighResolution: Boolean): VESize {
        MethodCollector.i(73314)
        var size = if (isUseHighResolution) VESize(1080, 1440) else VESize(720, 960)
        MethodCollector.o(73314)
        return size
    }

    companion object
}
