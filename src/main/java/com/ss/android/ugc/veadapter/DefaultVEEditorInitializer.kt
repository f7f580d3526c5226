/*
 * Applies a default set of editor options: when the adapter reports a newly created VEEditor,
 * onCreate fills one VEConfig with option items and hands it to the editor through a single
 * setEditorOpt call. Each item names a VEConfig option, a boolean and an optional payload; most
 * pass null, while the four limit options pass an object created during the call. No state is kept
 * between calls.
 */
package com.ss.android.ugc.veadapter

import com.ss.android.vesdk.VEConfig
import com.ss.android.vesdk.VEConfigItem
import com.ss.android.vesdk.VEEditor

/**
 * Plugged into VEEditorAdapter as its initializer; being internal, it is visible only inside this
 * module.
 */
internal class DefaultVEEditorInitializer : VEEditorAdapter.VEEditorInitializer {
    /**
     * 当VEEditor初始化后回调，提供正确获取编辑器句柄的时机
     */
    override fun onCreate(veEditor: VEEditor) {
        // Created per call, so each editor receives its own config object.
        val veConfig = VEConfig()
        veConfig.addConfigItem(
            VEConfigItem(
                VEConfig.VE_CONFIG_USE_IMAGE_ALLOCATOR, true, null
            )
        )
        veConfig.addConfigItem(
            VEConfigItem(
                VEConfig.VE_CONFIG_USE_PLAYBACK_SEEKOPT, true, null
            )
        )
        veConfig.addConfigItem(
            VEConfigItem(
                VEConfig.VE_CONFIG_OPEN_PRELOAD_OPT, true, null
            )
        )
        veConfig.addConfigItem(
            VEConfigItem(
                VEConfig.VE_CONFIG_OPEN_SEEKTIME_OPT, true, null
            )
        )
        veConfig.addConfigItem(
            VEConfigItem(
                VEConfig.VE_CONFIG_USE_MULTI_EFFECT_OPT, true, null
            )
        )
        veConfig.addConfigItem(
            VEConfigItem(
                VEConfig.VE_CONFIG_USE_GAUSSIAN_OPT, true, null
            )
        )
        veConfig.addConfigItem(
            VEConfigItem(
                VEConfig.VE_CONFIG_USE_NEW_ENGINE_EFFECT_OPT, true, null
            )
        )

        // The low-phone optimisation is enabled unconditionally; no device check is made here.
        veConfig.addConfigItem(
            VEConfigItem(
                VEConfig.VE_CONFIG_LOW_PHONE_OPT, true, null
            )
        )

        veConfig.addConfigItem(
            VEConfigItem(
                VEConfig.VE_CONFIG_ENABLE_EFFECT_CANVAS, true, null
            )
        )

        veConfig.addConfigItem(
            VEConfigItem(
                VEConfig.VE_CONFIG_ENABLE_HIGH_SPEED, true, null
            )
        )

        // Auto prepare is one of four options switched off here, along with the FPS log, info
        // sticker trans and input refactor items; every other option is switched on.
        veConfig.addConfigItem(
            VEConfigItem(
                VEConfig.VE_CONFIG_SET_AUTO_PREPARE, false, null
            )
        )

        // The video reader limit takes its payload from VideoReaderLimitsOnCreate(); the image
        // buffer, audio reader and texture pool limits below follow the same pattern with their
        // own payloads.
        veConfig.addConfigItem(
            VEConfigItem(
                VEConfig.VE_CONFIG_SET_MAX_VIDEOREADER_LIMITS, true,
                VideoReaderLimitsOnCreate()
            )
        )

        veConfig.addConfigItem(
            VEConfigItem(
                VEConfig.VE_CONFIG_OPEN_EDITOR_FPS_LOG, false, null
            )
        )

        veConfig.addConfigItem(
            VEConfigItem(
                VEConfig.VE_CONFIG_SET_IMAGE_BUFFER_LIMIT, true,
                ImageBufferLimitOnCreate()
            )
        )

        veConfig.addConfigItem(
            VEConfigItem(
                VEConfig.VE_CONFIG_SET_FORCE_DROP_FRAME_WITHOUT_AUDIO, true, null
            )
        )

        veConfig.addConfigItem(
            VEConfigItem(
                VEConfig.VE_CONFIG_SET_MAX_AUDIO_READER_LIMITS, true,
                AudioReaderLimitsOnCreate()
            )
        )
        veConfig.addConfigItem(
            VEConfigItem(
                VEConfig.VE_CONFIG_SET_TEXTURE_POOL_LIMIT, true,
                TexturePoolLimitOnCreate()
            )
        )

        veConfig.addConfigItem(
            VEConfigItem(
                VEConfig.VE_CONFIG_SET_ENABLE_EFFECT_TRANSITION, true, null
            )
        )
        veConfig.addConfigItem(
            VEConfigItem(
                VEConfig.VE_CONFIG_SET_INFO_STICKER_TRANS_ENABLE, false, null
            )
        )
        veConfig.addConfigItem(
            VEConfigItem(
                VEConfig.VE_CONFIG_SET_EFFECT_FORCE_DETECT_FACE, true, null
            )
        )
        veConfig.addConfigItem(
            VEConfigItem(
                VEConfig.VE_CONFIG_SET_ENABLE_STICKER_AMAZING, true, null
            )
        )
        //是否开启新input
        veConfig.addConfigItem(
            VEConfigItem(
                VEConfig.VE_CONFIG_INPUT_REFACTOR, false, null
            )
        )

        // Nothing reaches the editor until this call, so adding or reordering items must happen
        // before it.
        veEditor.setEditorOpt(veConfig)
    }
}
