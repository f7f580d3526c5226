/*
 * Collects global switches for the global_switch_settings key as snake_case properties, five of
 * which are deprecated. Three functions expose flags as methods, each returning its field
 * unchanged.
 */
package com.draletro.beauty.settings.ttsettings.module

/**
 * 用于保存能够在Settings中控制的全局开关
 *
 */
@SettingsEntity(key = "global_switch_settings")
class GlobalSwitchSettingsEntity  {


    /**
     * 是否开启面部识别的开关
     */
    @Deprecated("")
    var use_face_detect: Boolean = false


    @Deprecated("")
    var open_sync_capture: Boolean = false

    /**
     * 是否默认开启 HQ 功能
     */
    @Deprecated("")
    var hq_capture_default_open: Boolean = false


    /**
     * 启动页是否开启视频支持
     */
    var splash_support_video_engine: Boolean = false

    /**
     * 是否启用特效处理 RT
     */
    @Deprecated("")
    var effect_rt_open = true

    /**
     * 是否打开HQ的实验分支
     */
    @Deprecated("")
    var hq_experiment_switch = false



    /**
     * 提供给java层的接口
     */

    @Deprecated("")
    fun isHqCaptureDefaultOpen(): Boolean {
        return hq_capture_default_open
    }

    @Deprecated("")
    fun isEffectRtOpen(): Boolean {
        return effect_rt_open
    }

    fun isSupportVideoEngine(): Boolean {
        return splash_support_video_engine
    }

}
