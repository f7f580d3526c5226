package com.bytedance.corecamera.util

import com.bytedance.util.Logger
import com.bytedance.util.a.ConfigValueConverter

object FeatureFlags {

    /**
     * Read once on first access and kept for the process, so later setting changes are not seen.
     */
    private val takePicturePreJump: Boolean by lazy {
        getBoolean("enable_take_picture_pre_jump", true).also {
            Logger.i("AbTestManager", "enable_take_picture_pre_jump $it")
        }
    }

    private val savePictureOptimization: Boolean by lazy {
        getBoolean("enable_save_picture_optimization", true).also {
            Logger.i("AbTestManager", "enable_save_picture_optimization: $it")
        }
    }

    /**
     * Unlike the two cached flags above, this is read from settings again on every call.
     */
    fun isInstantiateOnShutter(): Boolean = getBoolean("instantiate_on_shutter")

    /**
     * Whether the picture listener is told the computed picture size before a screen shot. On by
     * default like the pre-jump: a pre-jump picture is bound only when that size arrives.
     */
    fun isResetTextureSize(): Boolean = getBoolean("enable_reset_texture_size", true)

    fun isTakePicturePreJump(): Boolean = takePicturePreJump

    fun isSavePictureOptimization(): Boolean = savePictureOptimization

    fun getBoolean(key: String, default: Boolean = false): Boolean {
        return ConfigValueConverter.getSetting(key, Boolean::class.java, default, true, true) as Boolean
    }
}
