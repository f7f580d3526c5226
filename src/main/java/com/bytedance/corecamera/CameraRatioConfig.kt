/*
 * Mutable per-session camera options: preview ratio, camera facing, HD capture and focus flags,
 * flash strategy, bit rate and preview size cap. Each instance eagerly creates its own picture,
 * record and preview size providers and an HD take-picture strategy. Only the preview provider is
 * a var, so only it can be swapped. Builder wraps a single instance, and build hands back that
 * same object rather than a copy. Setter calls made after build therefore still change the
 * returned config. All fields are public vars, so callers can also change them directly without
 * the Builder.
 */
package com.bytedance.corecamera

import com.bytedance.corecamera.camera.DefaultPreviewSizeConfig
import com.bytedance.corecamera.camera.PreviewSizeProvider
import com.bytedance.corecamera.capture.HdTakePictureStrategy
import com.bytedance.corecamera.capture.PictureSizeConfig
import com.bytedance.corecamera.capture.PictureSizeProvider
import com.bytedance.corecamera.capture.TakePictureCallback
import com.bytedance.corecamera.record.DefaultRecordSizeProvider
import com.bytedance.corecamera.record.SizeProvider
import com.ss.android.vesdk.VEPreviewRadio

class CameraRatioConfig {
    /**
     * 屏幕拾取区域的尺寸
     */
    var cameraRatio = VEPreviewRadio.RADIO_FULL

    /**
     * 是否使用前置摄像头
     */
    var isUseFrontCamera = true

    /**
     * Builder has no setter for this, so it stays false unless assigned directly on the config.
     */
    var isHdPreview = false

    var isOpenAmazing = true

    var isTouchTakeEnabled = false

    var isShouldUpdateImageBeforeTakePicture = false

    // Flash strategy id from the flash_strategy camera setting (0 when unset)
    var flashStrategy = 0

    //是否开启hq拍照
    var hdTakePicture = false

    //是否开启人脸focuslock对焦
    var isFocusLockStrategy = false

    //视频录制比特率
    var videoBitRate = 0

    var maxPreviewSize = 0

    /**
     * Created fresh for every config and fixed for its lifetime. Two configs never share these
     * providers.
     */
    val pictureSizeConfig: PictureSizeProvider =
        PictureSizeConfig()
    val recordSizeConfig: SizeProvider =
        DefaultRecordSizeProvider()
    /**
     * This is the only replaceable provider. setPreviewSizeConfig swaps out the
     * DefaultPreviewSizeConfig made here.
     */
    var previewSizeConfig: PreviewSizeProvider =
        DefaultPreviewSizeConfig()
    val hdPictureStrategy: TakePictureCallback =
        HdTakePictureStrategy()

    override fun toString(): String {
        // Covers ratio, facing, HD capture, amazing and focus-lock only. Flash strategy, bit rate
        // and sizes are not printed.
        return "cameraRatioConfig:" + cameraRatio +
                "\nuseFrontCamera:" + isUseFrontCamera +
                "\nisHdTakePicture:" + hdTakePicture +
                "\nopenAmazing:" + isOpenAmazing +
                "\nfocusLockStrategy: " + isFocusLockStrategy +
                "\n"
    }

    class Builder {
        /**
         * Made once in the constructor and mutated in place by every setter. It is never copied.
         */
        private val config: CameraRatioConfig

        constructor() {
            config = CameraRatioConfig()
        }

        fun setCameraRatio(cameraRatio: VEPreviewRadio): Builder {
            config.cameraRatio = cameraRatio
            return this
        }

        fun setUseFrontCamera(useFrontCamera: Boolean): Builder {
            config.isUseFrontCamera = useFrontCamera
            return this
        }

        fun setTouchTakeEnabled(isTouchTakeEnabled: Boolean): Builder {
            config.isTouchTakeEnabled = isTouchTakeEnabled
            return this
        }

        fun setHdTakePicture(hdTakePicture: Boolean): Builder {
            config.hdTakePicture = hdTakePicture
            return this
        }

        fun setOpenAmazing(isOpenAmazing: Boolean): Builder {
            config.isOpenAmazing = isOpenAmazing
            return this
        }

        fun setShouldUpdateImageBeforeTakePicture(shouldUpdateImageBeforeTakePicture: Boolean): Builder {
            config.isShouldUpdateImageBeforeTakePicture = shouldUpdateImageBeforeTakePicture
            return this
        }


        fun setFocusLockStrategy(focusLockStrategy: Boolean): Builder {
            config.isFocusLockStrategy = focusLockStrategy
            return this
        }

        fun setFlashStrategy(flashStrategy: Int): Builder {
            config.flashStrategy = flashStrategy
            return this
        }

        fun setMaxPreviewSize(maxPreviewSize: Int): Builder {
            config.maxPreviewSize = maxPreviewSize
            return this
        }

        fun setVideoBitRate(videoBitRate: Int): Builder {
            config.videoBitRate = videoBitRate
            return this
        }

        /**
         * Replaces the provider created when the config was constructed.
         */
        fun setPreviewSizeConfig(previewSizeConfig: PreviewSizeProvider): Builder {

            config.previewSizeConfig = previewSizeConfig
            return this
        }


        /**
         * Returns the same object the setters wrote to. Calling build twice gives one shared
         * instance, and later setter calls change it.
         */
        fun build(): CameraRatioConfig {
            return config
        }


    }
}
