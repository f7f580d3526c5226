/*
 * Picks a preview size near a target built from a remote maximum edge length, and falls back to
 * the parent's defaults when that maximum is zero. selectSize builds a target through the
 * overridden size getters, swaps its width and height, then scans the supported list for sizes
 * with a matching aspect ratio and chooses among them by area and closeness of width. A result is
 * reported as an event only when the target or the result differs from the last reported pair.
 */
package com.bytedance.corecamera.camera.basic.preview

import com.bytedance.corecamera.debug.CameraDebugConfig
import com.bytedance.corecamera.camera.DefaultPreviewSizeConfig
import com.bytedance.corecamera.camera.basic.data.RemoteSizeConfig
import com.bytedance.util.Logger as CtLog
import com.bytedance.util.a.EventReporter
import com.ss.android.vesdk.VEPreviewRadio
import com.ss.android.vesdk.VESize
import java.util.Collections
import kotlin.math.abs

/**
 * 描述：寻找合适预览大小，而非固定大小
 */
class PreviewSizeConfig(private val config: RemoteSizeConfig) : DefaultPreviewSizeConfig() {

    companion object {
        private const val TAG = "PreviewSizeConfig"
    }

    /**
     * Last reported target and result, compared in logSizeResult to skip repeat events.
     */
    private var lastTargetSize: VESize? = VESize(1, 1)
    private var lastCalcSize: VESize? = VESize(1, 1)

    /**
     * Orders by pixel count ascending; for example 1280x720 (921600) sorts before 1920x1080
     * (2073600).
     */
    class SizeAreaComparator : Comparator<VESize> {
        private fun compareArea(lfs: VESize, rfs: VESize): Int {
            return lfs.width * lfs.height - rfs.width * rfs.height
        }

        override fun compare(o1: VESize, o2: VESize): Int = compareArea(o1, o2)
    }

    /**
     * 获取云控最大边长
     */
    private fun getRemoteMaxSize(): Int {
        // The improve setting is clamped to 1440..2560 and the high setting to 1440..2596. When
        // both are enabled the high one overwrites, and zero when neither is enabled turns custom
        // selection off. For example, high enabled with 3000 gives 2596; improve only with 1000
        // gives 1440.
        var maxSize = 0
        if (config.isImprovePreviewEnable) {
            maxSize = config.improvePreviewMaxSize.let {
                if (it > 2560) {
                    2560
                } else if (it < 1440) {
                    1440
                } else {
                    it
                }

            }
        }
        if (config.isHighPreviewEnable) {
            maxSize = config.highPreviewMaxSize.let {
                if (it > 2596) {
                    2596
                } else if (it < 1440) {
                    1440
                } else {
                    it
                }

            }
        }

        CtLog.e(TAG, "filterRemoteMaxSize maxSize: $maxSize")
        return maxSize
    }

    private fun findPerfectPreviewSize(targetSize: VESize, supportList: List<VESize>?): VESize {
        var calcPerfectPreviewSize = VESize(1, 1)
        var near10PixelSize: VESize? = null
        var near30PixelSize: VESize? = null
        val builder = StringBuilder()
        if (supportList != null && supportList.isNotEmpty()) {

            // For a target of 1920x1080 the ratio is about 1.778, and 1280x720 qualifies: 720 *
            // 1.778 is 1280, a difference of 0 px.
            val targetRatio = targetSize.width.toFloat() / targetSize.height
            val listWantRatio = java.util.ArrayList<VESize>()

            var item: VESize
            // A size is a candidate if its ratio is within 0.02 and its width is under 10 px from
            // height times the target ratio, or within 0.05 and under 30 px. With a null, empty or
            // non-matching list the result stays 1x1.
            for (i in supportList.indices) {
                item = supportList[i]
                if (item == null) {
                    continue
                }
                val ratio = item.width.toFloat() / item.height
                if (isRatioClose(ratio, targetRatio) && abs(item.height * targetRatio - item.width) < 10) {
                    listWantRatio.add(item)
                    continue
                }
                if (isRatioNear(ratio, targetRatio) && abs(item.height * targetRatio - item.width) < 30) {
                    listWantRatio.add(item)
                }
            }

            // 在候选尺寸中按面积从小到大选出最接近目标尺寸的预览大小
            if (listWantRatio.isNotEmpty()) {
                Collections.sort(listWantRatio, SizeAreaComparator())
                for (siz in listWantRatio) {
                    builder.append(siz.toString()).append(",")
                }

                // Walks candidates from smallest. Any candidate fitting inside the target becomes
                // the pick, an exact match clears both near sizes and stops, and the last
                // candidates within 30 and 10 px of the target width are remembered.
                for (wantSize in listWantRatio) {
                    if (wantSize.width <= targetSize.width && wantSize.height <= targetSize.height) {
                        calcPerfectPreviewSize = wantSize
                    }

                    val sizeRatio = wantSize.width.toFloat() / wantSize.height

                    // Stops once the pick has grown wider than the target and the current
                    // candidate is at least 1920 wide.
                    if (calcPerfectPreviewSize.width > targetSize.width && wantSize.width >= 1920) {
                        break
                    }

                    if (wantSize.width == targetSize.width && wantSize.height == targetSize.height){
                        near10PixelSize = null
                        near30PixelSize = null
                        calcPerfectPreviewSize = wantSize
                        break
                    }
                    if (isRatioClose(targetRatio, sizeRatio)){
                        // A ratio-close candidate may exceed the target by under 200 px. For
                        // example, with target 1920x1080, 2048x1152 is 128 px wider and becomes
                        // the pick.
                        if (wantSize.width < targetSize.width || (wantSize.width < 2596 && wantSize.width -targetSize.width<200)) {
                            calcPerfectPreviewSize = wantSize
                        }
                    }

                    if (abs(wantSize.width - targetSize.width) < 30){
                        near30PixelSize =wantSize
                    }
                    // Clears near30 at the same candidate, so the 30 px fallback applies only to a
                    // candidate seen after the last 10 px match.
                    if (abs(wantSize.width - targetSize.width) < 10){
                        near10PixelSize = wantSize
                        near30PixelSize = null
                    }
                }
            }

        }

        val listStr = builder.toString()
        CtLog.w(TAG, "targetSize: $targetSize,  calcPerfectPreviewSize: $calcPerfectPreviewSize  near10PixelSize: $near10PixelSize, near30PixelSize: $near30PixelSize")
        CtLog.w(TAG, "supportList: $listStr")
        // A near-width match wins only if it exceeds the pick by over 200 px, in either dimension
        // for the 10 px match and in both for the 30 px match. For example, pick 1280x720 and
        // near10 1920x1080 differ by 640, so 1920x1080 is returned.
        if (near10PixelSize != null && (near10PixelSize.width - calcPerfectPreviewSize.width > 200 || near10PixelSize.height - calcPerfectPreviewSize.height > 200)) {
            logSizeResult(targetSize, near10PixelSize, listStr)
            return near10PixelSize
        }
        if (near30PixelSize != null && (near30PixelSize.width - calcPerfectPreviewSize.width > 200 && near30PixelSize.height - calcPerfectPreviewSize.height > 200)) {
            logSizeResult(targetSize, near30PixelSize, listStr)
            return near30PixelSize
        }
        logSizeResult(targetSize, calcPerfectPreviewSize, listStr)
        return calcPerfectPreviewSize
    }

    /**
     * Sends the event only when the target or result changed, and discards any exception from
     * building or sending it.
     */
    private fun logSizeResult(targetSize: VESize, calcPerfectPreviewSize: VESize, listStr: String) {

        try {
            if ((targetSize != lastTargetSize) || (calcPerfectPreviewSize != lastCalcSize)) {
                val params=HashMap<String,Any>()
                params.put("target_size",targetSize.toString())
                params.put("calc_size",calcPerfectPreviewSize.toString())
                params.put("support_list",listStr)
                EventReporter.trackEvent("cal_perfect_preview_size",params)

                lastTargetSize = targetSize
                lastCalcSize = calcPerfectPreviewSize
            }
        } catch (e:Exception){

        }
    }

    private fun choosePreviewSize(previewRadio: VEPreviewRadio): VESize {
        // In debug builds the "preview_size" int setting selects 1080p only when it equals 1. The
        // flag reaches the parent getters only when the remote maximum is zero.
        var isLigon1080P = true
        if (CameraDebugConfig.isDebug()) {
            isLigon1080P = CameraDebugConfig.intSettings["preview_size"] == 1
            CtLog.d(TAG, "force to set preview size, use 1080p? $isLigon1080P")
        }
        // 3:4 uses the four-three size, 1:1 and round use the standard size, and every other ratio
        // uses the portrait size.
        val preViewSize: VESize = when (previewRadio) {
            VEPreviewRadio.RADIO_3_4 -> getFourThreeSize(isLigon1080P)
            VEPreviewRadio.RADIO_1_1, VEPreviewRadio.RADIO_ROUND -> getStandardSize(isLigon1080P)
            else -> getPortraitSize(isLigon1080P)
        }

        CtLog.w(TAG, "preViewSize: $preViewSize")
        return preViewSize
    }

    private fun isRatioClose(ratio1: Float, ratio2: Float): Boolean {
        return abs(ratio1 - ratio2) <= 0.02
    }
    private fun isRatioNear(ratio1: Float, ratio2: Float): Boolean {
        return abs(ratio1 - ratio2) <= 0.05
    }

    /**
     * The target is built as (height, width) of the chosen size, so the taller-than-wide getter
     * results become wider-than-tall before matching.
     */
    override fun selectSize(ratio: VEPreviewRadio, supportList: List<VESize>?): VESize? {
        if (getRemoteMaxSize() > 0) {
            val preViewSize: VESize = choosePreviewSize(ratio)
            return findPerfectPreviewSize(VESize(preViewSize.height, preViewSize.width), supportList)
        }
        return super.selectSize(ratio, supportList)
    }

    override fun getPortraitSize(use1080p: Boolean): VESize {
        val maxSize: Int = getRemoteMaxSize()

        return if (maxSize > 0) {
            // A 9:16 shape with the maximum as height, for example 1920 gives 1080x1920 and 2596
            // gives 1460x2596.
            VESize(maxSize * 9 / 16, maxSize)
        } else super.getPortraitSize(use1080p)

    }

    override fun getStandardSize(use1080p: Boolean): VESize {
        val maxSize: Int = getRemoteMaxSize()
        return if (maxSize > 0) {
            // A 3:4 shape, for example 1920 gives 1440x1920.
            VESize(maxSize * 3 / 4, maxSize)
        } else super.getStandardSize(use1080p)

    }

    override fun getFourThreeSize(use1080p: Boolean): VESize {
        val maxSize: Int = getRemoteMaxSize()
        return if (maxSize > 0) {
            // Same 3:4 shape as the standard size, for example 2560 gives 1920x2560.
            VESize(maxSize * 3 / 4, maxSize)
        } else super.getStandardSize(use1080p)

    }
}
