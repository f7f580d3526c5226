/*
 * Chooses preview and render sizes for each preview ratio from fixed 720-wide and 1080-wide
 * presets. getPreviewSize uses the 1080 presets unless debug settings say otherwise. getRenderSize
 * starts from the caller's HD flag and lets debug settings replace it. When HD is then off and
 * HdPreviewManager is enabled, it takes the size from that manager instead. Otherwise it tells
 * HdPreviewManager the chosen mode before building a preset, and square ratios use the preset
 * width for both sides.
 */
package com.bytedance.corecamera.camera

import com.bytedance.corecamera.debug.CameraDebugConfig
import com.bytedance.strategy.corecamera.HdPreviewManager
import com.bytedance.util.Logger
import com.ss.android.vesdk.VEPreviewRadio
import com.ss.android.vesdk.VESize

open class DefaultPreviewSizeConfig : PreviewSizeProvider {

    companion object {
        private const val TAG = "DefaultPreviewSizeConfig"
    }

    override fun getPreviewSize(ratio: VEPreviewRadio): VESize {
        val canUseFullSize: Boolean

        // In debug mode the preview size can be forced through the debug settings
        if (CameraDebugConfig.isDebug()) {
            val debugForce = CameraDebugConfig.intSettings["preview_size"]

            // In debug builds the 1080 sizes need the preview_size setting to equal exactly 1; a
            // missing or different value falls back to the 720 presets.
            canUseFullSize = (debugForce != null && debugForce == 1).also {
                Logger.d(TAG, "force to set preview size, use 1080p? $it")
            }
        } else {
            canUseFullSize = true
        }

        // Square ratios reuse the 4:3 preset here without squaring it, unlike getRenderSize.
        val viewSize =  when (ratio) {
            VEPreviewRadio.RADIO_FULL,
            VEPreviewRadio.RADIO_9_16 -> {
                createPortraitSize(canUseFullSize)
            }

            VEPreviewRadio.RADIO_3_4 -> {
                createFourThreeSize(canUseFullSize)
            }

            VEPreviewRadio.RADIO_1_1,
            VEPreviewRadio.RADIO_ROUND -> {
                createStandardSize(canUseFullSize)
            }

            else -> {
                createPortraitSize(canUseFullSize)
            }
        }

        Logger.w(TAG, "preViewSize: $viewSize")
        return viewSize
    }

    override fun getRenderSize(ratio: VEPreviewRadio, isHd: Boolean): VESize {
        var canUse1080p = isHd

        // In debug mode the render size can be forced through the debug settings
        if (CameraDebugConfig.isDebug()) {
            val debugForce = CameraDebugConfig.intSettings["render_size"]

            // Debug settings replace isHd outright, so with no render_size entry even an HD
            // request renders at 720.
            canUse1080p = (debugForce != null && debugForce == 1).also {
                Logger.d(TAG, "debug mode enabled: render use 1080p? $it, hd? $isHd")
            }
        }

        if (!canUse1080p && HdPreviewManager.instance.isEnable()) {
            // isFull is true only for the 3:4 and square ratios, and it selects which size the
            // manager returns.
            val isFull = listOf(
                VEPreviewRadio.RADIO_3_4, VEPreviewRadio.RADIO_ROUND, VEPreviewRadio.RADIO_1_1
            ).contains(ratio)

            val hdSize = HdPreviewManager.instance.getPreviewSizeFor(isFull).let {
                VESize(it.width, it.height)
            }
            val size = when (ratio) {
                VEPreviewRadio.RADIO_FULL,
                VEPreviewRadio.RADIO_9_16,
                VEPreviewRadio.RADIO_3_4 -> {
                    hdSize
                }

                VEPreviewRadio.RADIO_1_1,
                VEPreviewRadio.RADIO_ROUND -> {
                    // Square output keeps the width, so 1080x1440 becomes 1080x1080.
                    VESize(hdSize.width, hdSize.width)
                }
            }

            Logger.w(TAG, "renderSize: $size")
            return size
        }

        // Only reached when the manager branch is skipped; the mode is applied before the HD
        // preview is prepared.
        HdPreviewManager.instance.applyHdMode(canUse1080p)
        if (canUse1080p) {
            HdPreviewManager.instance.prepareHdPreview()
        }

        val size = when (ratio) {
            VEPreviewRadio.RADIO_FULL,
            VEPreviewRadio.RADIO_9_16 -> {
                createPortraitSize(canUse1080p)
            }

            VEPreviewRadio.RADIO_3_4 -> {
                createFourThreeSize(canUse1080p)
            }

            VEPreviewRadio.RADIO_1_1,
            VEPreviewRadio.RADIO_ROUND -> {
                // For example, 720x960 becomes 720x720.
                val standardSize = createStandardSize(canUse1080p)
                VESize(standardSize.width, standardSize.width)
            }

            else -> {
                createPortraitSize(canUse1080p)
            }
        }

        Logger.w(TAG, "renderSize: $size")
        return size
    }

    override fun selectSize(ratio: VEPreviewRadio, list: List<VESize>?): VESize? {
        // Always returns null, so no size is picked from a candidate list.
        return null
    }

    /**
     * Overriding these open getters does not change getPreviewSize or getRenderSize, because those
     * call the private builders directly.
     */
    open fun getPortraitSize(isHd: Boolean) = createPortraitSize(isHd)

    open fun getStandardSize(isHd: Boolean) = createStandardSize(isHd)

    open fun getFourThreeSize(isHd: Boolean) = createFourThreeSize(isHd)

    private fun createPortraitSize(isHd: Boolean) : VESize {
        return if (isHd) VESize(1080, 1920) else VESize(720, 1280)
    }

    private fun createStandardSize(isHd: Boolean) : VESize {
        return if (isHd) VESize(1080, 1440) else VESize(720, 960)
    }

    private fun createFourThreeSize(isHd: Boolean) : VESize {
        // Returns the same values as createStandardSize.
        return if (isHd) VESize(1080, 1440) else VESize(720, 960)
    }
}
