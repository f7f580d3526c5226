/*
 * Picks preview and picture sizes from the camera's supported lists. The public selectPictureSize
 * takes a portrait base size for the preview ratio and matches it to a supported preview size. It
 * then looks for a picture size with exactly that aspect ratio: under the high-quality cap from
 * getCaptureMaxSize, optionally above that cap, or under the 1920 default for normal capture. The
 * cap follows the 1X, 2X and fallback state in CoreCamera.instance.hdTakePictureStorage, which
 * HdTakePictureStrategy writes. Base sizes come from open methods that a subclass can override.
 */
package com.bytedance.corecamera.capture

import com.bytedance.corecamera.CoreCamera
import com.bytedance.corecamera.config.data.query.SettingsSwitches
import com.bytedance.util.Logger
import com.ss.android.vesdk.VEPreviewRadio
import com.ss.android.vesdk.VESize
import java.util.Collections
import java.util.Comparator
import kotlin.math.max

open class PictureSizeConfig : PictureSizeProvider {

    private var defaultPreviewMaxSide = 1920

    /**
     * Side limit for normal capture, passed as defaultSide to the private selectPictureSize.
     */
    private var defaultMaxSide = 1920

    private var largeMaxSide = 2560

    override fun selectPictureSize(
        highQuality: Boolean,
        autoAdapt: Boolean,
        higherQuality: Boolean,
        cameraRadio: VEPreviewRadio,
        pictureSizes: List<VESize>,
        previewSizes: List<VESize>,
    ): VESize? {
        // The base size is portrait, with width smaller than height, for example 1080x1920 for
        // full screen.
        val previewSize = getBaseSize(cameraRadio)

        // Always asks for the high-quality cap, even when highQuality is false; the normal path
        // uses defaultMaxSide instead.
        val takePictureMaxSize = getCaptureMaxSize(true)
        // Returns null when no supported preview sizes are given, which makes every picture search
        // below return null.
        val finalPreviewSize = matchPreviewSize(
            previewSize.width,
            previewSize.height,
            previewSizes
        )
        val finalPictureSize = selectPictureSize(
            highQuality,
            autoAdapt,
            higherQuality,
            defaultMaxSide,
            takePictureMaxSize,
            pictureSizes,
            finalPreviewSize
        )
        Logger.i("DefaultPictureSizeConfig",
            "curPreviewSize:$previewSize, finalPreviewSize:$finalPreviewSize, " +
                    "takePictureMaxSize:$takePictureMaxSize, finalPictureSize:$finalPictureSize")

        return finalPictureSize
    }

    override fun getCaptureMaxSize(highQuality: Boolean): Int {
        var takePictureMaxSize = SettingsSwitches.instance.getDefaultCaptureMaxSize()
        // Starts from the settings default and, only for high quality, overrides it in priority
        // order: 1X mode gives 1920, then 2X mode, then fallback. When none of these is set, the
        // default stays.
        if (highQuality) {
            val slowCapture = CoreCamera.instance.hdTakePictureStorage.isFallbackEnabled()
            val degrade2x = CoreCamera.instance.hdTakePictureStorage.isModeTwoX()
            if (CoreCamera.instance.hdTakePictureStorage.isModeOneX()) { // 1X模式
                takePictureMaxSize = 1920

            } else if (degrade2x) { // 2X模式
                takePictureMaxSize = SettingsSwitches.instance.getTwoXCaptureMaxSize()
            } else if (slowCapture) { // 拍照降级
                takePictureMaxSize = SettingsSwitches.instance.getFallbackCaptureMaxSize()
            }
        }
        Logger.i("BeautyMeCameraConfig", "capture max size:$takePictureMaxSize")
        return takePictureMaxSize
    }

    /**
     * 根据预览比例计算预览尺寸：
     * 圆形与1:1使用基准宽度的正方形，3:4与9:16直接使用基准尺寸，
     * 全屏时宽度取基准宽度，高度按surface的宽高比例计算
     * @param ratioPreview 预览比例
     * @param surfaceProvider surface的宽高
     */
    override fun getPreviewSize(
        ratioPreview: VEPreviewRadio,
        surfaceProvider: VESize,
    ): VESize {
        val previewSize = getBaseSize(ratioPreview)

        // For RADIO_1_1 the base size 1080x1440 becomes 1080x1080; RADIO_ROUND gets the same
        // square.
        return when (ratioPreview) {
            VEPreviewRadio.RADIO_ROUND, VEPreviewRadio.RADIO_1_1 -> {
                VESize(previewSize.width, previewSize.width)
            }
            VEPreviewRadio.RADIO_3_4, VEPreviewRadio.RADIO_9_16 -> {
                previewSize
            }
            VEPreviewRadio.RADIO_FULL -> {
                // Integer arithmetic keeps the surface aspect: a base width of 1080 with a
                // 1080x2400 surface gives 1080*2400/1080 = 2400, so the result is 1080x2400.
                val height = previewSize.width * surfaceProvider.height / surfaceProvider.width
                VESize(previewSize.width, height)
            }
            else -> {
                // Any other ratio uses the surface size unchanged.
                surfaceProvider
            }
        }
    }


    /**
     * Chooses the widest supported picture with exactly the preview's width/height ratio whose
     * longest side is at most maxEdge. It then rejects that size unless it covers the preview in
     * both dimensions. Example: with preview 1920x1080, maxEdge 4000 and sizes 4032x2268 and
     * 3840x2160, 4032 exceeds 4000, so 3840x2160 is returned.
     */
    private fun matchPictureSizeByMax(
        maxEdge: Int,
        pictureSizes: List<VESize>, previewSize: VESize?,
    ): VESize? {
        if (previewSize == null) return null
        val sensorRatio = previewSize.width.toFloat() / previewSize.height
        Logger.i("DefaultPictureSizeConfig", "maxSide: $maxEdge")
        var matchPictureSize: VESize? = null
        for (picSize in pictureSizes) {
            Logger.i("DefaultPictureSizeConfig", "calcPictureSize support picture size:$pictureSizes")
            val maxSide = max(picSize.width, picSize.height)
            val currentRatio = picSize.width.toFloat() / picSize.height

            if (maxSide <= maxEdge && currentRatio == sensorRatio) {
                if (null == matchPictureSize ||
                    picSize.width > matchPictureSize.width
                ) {
                    matchPictureSize = picSize
                }
            }
        }

        if (matchPictureSize != null &&
            matchPictureSize.width >= previewSize.width &&
            matchPictureSize.height >= previewSize.height
        ) {
            Logger.i("DefaultPictureSizeConfig",
                "calcPictureSize previewSize:$previewSize" + " , matchSize:$matchPictureSize")
        } else {
            matchPictureSize = null
            Logger.i("DefaultPictureSizeConfig", "calcPictureSize unsupport high quality~~")
        }
        return matchPictureSize
    }

    /**
     * Mirrors matchPictureSizeByMax for sizes above the cap. Among same-ratio sizes whose longest
     * side exceeds maxEdge, it keeps the narrowest, which is the smallest step over the cap, and
     * again returns it only if it covers the preview.
     */
    private fun findLargerPictureSize(
        maxEdge: Int, pictureSizes: List<VESize>,
        previewSize: VESize?,
    ): VESize? {
        if (previewSize == null) return null
        val sensorRatio = previewSize.width.toFloat() / previewSize.height
        Logger.i("DefaultPictureSizeConfig", "maxSide: $maxEdge")
        var matchPictureSize: VESize? = null
        for (picSize in pictureSizes) {
            Logger.i("DefaultPictureSizeConfig",
                "calcPictureSize support picture size, width:${picSize.width}, height:${picSize.height}")
            val maxSide = max(picSize.width, picSize.height)
            val currentRatio = picSize.width.toFloat() / picSize.height

            if (maxSide > maxEdge && currentRatio == sensorRatio) {
                if (null == matchPictureSize ||
                    picSize.width < matchPictureSize.width
                ) {
                    matchPictureSize = picSize
                }
            }
        }

        if (matchPictureSize != null &&
            matchPictureSize.width >= previewSize.width &&
            matchPictureSize.height >= previewSize.height
        ) {
            Logger.i("DefaultPictureSizeConfig",
                "calcPictureSize previewSize, width:${previewSize.width}, height:${previewSize.height}, matchSize, width:${matchPictureSize.width}, height:${matchPictureSize.height}")
        } else {
            matchPictureSize = null
            Logger.i("DefaultPictureSizeConfig", "calcPictureSize unsupport high quality~~")
        }
        return matchPictureSize
    }

    private fun pickPictureSize(
        defaultPictureSide: Int,
        pictureSizes: List<VESize>?,
        previewSize: VESize?,
    ): VESize? {
        if (defaultPictureSide == 0) {
            return null
        }
        if (pictureSizes == null) {
            return null
        }
        if (previewSize == null) {
            return null
        }
        // The list is sorted in place by area, largest first, so the loop stops at the largest
        // same-ratio size whose longest side fits defaultPictureSide. Unlike the high-quality
        // helpers, this does not compare the result with the preview size. Example: with limit
        // 1920, a 1440x1080 preview and sizes 4000x3000, 1920x1440 and 1280x960, the result is
        // 1920x1440.
        Collections.sort(pictureSizes,
            PictureAreaComparator())
        val sensorRatio = previewSize.width.toFloat() / previewSize.height
        var matchPictureSize: VESize? = null
        Logger.i("DefaultPictureSizeConfig", "pictureSizes defaultPictureSize:$defaultPictureSide")

        for (picSize in pictureSizes) {
            Logger.i("DefaultPictureSizeConfig",
                "pictureSizes size, width:${picSize.width}, height:${picSize.height}")
            val currentRatio = picSize.width.toFloat() / picSize.height
            val maxEdge = max(picSize.width, picSize.height)
            if (currentRatio == sensorRatio && maxEdge <= defaultPictureSide) {
                Logger.i("DefaultPictureSizeConfig",
                    "pictureSizes match size, width:${picSize.width}, height:${picSize.height}")
                matchPictureSize = picSize
                break
            }
        }

        return matchPictureSize
    }

    /**
     * Full screen, 9:16 and any other ratio use getFullSize, 3:4 uses getThreeFourSize, and square
     * and round use getSquareSize. needAdaptive is always true here.
     */
    private fun getBaseSize(ratio: VEPreviewRadio): VESize {
        val baseSize: VESize
        when (ratio) {
            VEPreviewRadio.RADIO_FULL -> baseSize = getFullSize(true)
            VEPreviewRadio.RADIO_3_4 -> baseSize = getThreeFourSize(true)
            VEPreviewRadio.RADIO_1_1 -> baseSize = getSquareSize(true)
            VEPreviewRadio.RADIO_ROUND -> baseSize = getSquareSize(true)

            VEPreviewRadio.RADIO_9_16 -> baseSize = getFullSize(true)
            else -> baseSize = getFullSize(true)
        }

        return baseSize
    }

    /**
     * Finds the supported preview size for a portrait preset given as width and height. Supported
     * sizes are compared as landscape, so a 1080x1920 preset matches a 1920x1080 size.
     */
    private fun matchPreviewSize(
        width: Int,
        height: Int,
        sizes: List<VESize>?,
    ): VESize? {
        if (null == sizes || sizes.isEmpty()) {
            return null
        }
        // ratio of the preset size (height / width)
        val defaultRatio = height.toFloat() / width
        var match: VESize? = null
        // Sizes with exactly the preset's ratio are preferred; the others are searched only when
        // none matches.
        val matchSizes = mutableListOf<VESize>()
        val notMatchSizes = mutableListOf<VESize>()
        for (supportSize in sizes) {
            Logger.i("DefaultPictureSizeConfig",
                "supportPreview, width:$supportSize.x , height:$supportSize.y")
            val supportRatio = supportSize.width.toFloat() / supportSize.height
            if (defaultRatio.compareTo(supportRatio) == 0) {
                matchSizes.add(supportSize)
            } else {
                notMatchSizes.add(supportSize)
            }
        }

        Logger.i("DefaultPictureSizeConfig",
            "supportPreview, match.size:${matchSizes.size}, not_match.size:${notMatchSizes.size}")

        when {
            matchSizes.isNotEmpty() -> {
                Collections.sort(matchSizes,
                    MatchRatioComparator())
                // Walks same-ratio sizes from largest area down. It keeps the narrowest size still
                // wider than the preset height, takes the exact transposed preset at once, and
                // stops at the first size narrower than the preset height. Example with preset
                // 1080x1920 and sizes 3840x2160, 2560x1440 and 1920x1080: 2560x1440 replaces the
                // first size, then 1920x1080 matches exactly. Without 1920x1080, a following
                // 1280x720 would end the walk at 2560x1440.
                for (matchSize in matchSizes) {
                    if (null == match) {
                        match = matchSize
                        continue
                    }
                    if (matchSize.width == height && matchSize.height == width) {
                        match = matchSize
                        break
                    }
                    if (matchSize.width > height && matchSize.width < match.width) {
                        match = matchSize
                    } else if (matchSize.width < height) {
                        break
                    }
                }
            }
            else -> {
                Collections.sort(notMatchSizes,
                    NotMatchRatioComparator())
                // Without a ratio match, the walk from largest area down moves to each size that
                // covers the transposed preset in both dimensions. It stops at a size that is
                // smaller in both, and if nothing covers the preset the largest size is kept.
                // Example with preset 1080x1920 and sizes 4000x3000, 1920x1440 and 1600x1200:
                // 1600x1200 is passed over, so the result is 1920x1440.
                for (unMatchSize in notMatchSizes) {
                    if (null == match) {
                        match = unMatchSize
                        continue
                    }
                    if (unMatchSize.width >= height && unMatchSize.height >= width) {
                        match = unMatchSize
                    } else if (unMatchSize.width < height && unMatchSize.height < width) {
                        break
                    }
                }
            }
        }

        Logger.i("DefaultPictureSizeConfig",
            "calcPreviewSizeNew, preset width: $width, height: $height, previewSize: $match")

        return match
    }

    private fun selectPictureSize(
        highQuality: Boolean,
        autoAdapt: Boolean,
        higherQuality: Boolean,
        defaultSide: Int,
        maxSide: Int,
        pictureSizes: List<VESize>,
        previewSize: VESize?,
    ): VESize? {
        var matchSize: VESize? = null
        // High quality tries sizes under the cap first and, only when higherQuality is set, the
        // smallest size above the cap; otherwise the normal path picks a size under defaultSide.
        if (highQuality) {
            // 根据maxSide 取尺寸
            matchSize = matchPictureSizeByMax(maxSide, pictureSizes, previewSize)
            if (matchSize == null && higherQuality) { // 如果没有匹配的尺寸就取超过maxSide的尺寸
                matchSize = findLargerPictureSize(maxSide, pictureSizes, previewSize)
            }
        } else {
            matchSize =
                pickPictureSize(defaultSide, pictureSizes, previewSize)
        }
        return matchSize
    }

    /**
     * Portrait base sizes used by getBaseSize; overriding them changes preview and picture
     * matching. The smaller variants are never requested in this class.
     */
    open fun getFullSize(needAdaptive: Boolean): VESize {
        return if (needAdaptive)
            VESize(1080, 1920)
        else
            VESize(720, 1280)
    }

    open fun getSquareSize(needAdaptive: Boolean): VESize {
        return if (needAdaptive)
            VESize(1080, 1440)
        else
            VESize(720, 960)
    }

    open fun getThreeFourSize(needAdaptive: Boolean): VESize {
        return if (needAdaptive)
            VESize(1080, 1440)
        else
            VESize(720, 960)
    }

    /**
     * All three comparators order sizes by area, largest first, because each returns the right
     * area minus the left.
     */
    private class PictureAreaComparator : Comparator<VESize> {

        override fun compare(lhs: VESize, rhs: VESize): Int {
            return compareArea(lhs, rhs)
        }

        private fun compareArea(lhs: VESize, rhs: VESize): Int {
            return rhs.width * rhs.height - lhs.width * lhs.height
        }
    }

    private class MatchRatioComparator : Comparator<VESize> {

        override fun compare(lhs: VESize, rhs: VESize): Int {
            return compareArea(lhs, rhs)
        }

        private fun compareArea(lhs: VESize, rhs: VESize): Int {
            return rhs.width * rhs.height - lhs.width * lhs.height
        }
    }

    private class NotMatchRatioComparator : Comparator<VESize> {

        override fun compare(lhs: VESize, rhs: VESize): Int {
            return compareArea(lhs, rhs)
        }

        private fun compareArea(lhs: VESize, rhs: VESize): Int {
            return rhs.width * rhs.height - lhs.width * lhs.height
        }
    }
}
