package com.draletro.beauty.assist

import com.lemon.faceu.common.utils.VideoEncoderUtils
import com.draletro.beauty.report2.EventReporter
import com.draletro.beauty.settings.ttsettings.SettingsFacade
import com.draletro.beauty.settings.ttsettings.module.CaptureAssistEntity

object AssistCameraUtil {

    /**
     * 上报辅助相机打开情况。
     * @return 返回辅助相机是否已经打开
     */
    @JvmStatic
    fun reportAssistOpen(): Boolean {
        SettingsFacade.getInstance().getEntity(CaptureAssistEntity::class.java)
        val isOpen = false
        val isAssistSupport = VideoEncoderUtils.hasSupportedColorFormat()
        val colorFormat = VideoEncoderUtils.getColorFormat()
        // Every value is sent as a string, so support is reported as "true" or "false".
        val param = mutableMapOf<String, String>()
        param["open"] = isOpen.toString()
        param["support"] = isAssistSupport.toString()
        param["color_format"] = colorFormat.toString()
        EventReporter.reportMapEvent("assist_open", param)
        return isOpen
    }

    /**
     * Whether the assist camera can run here: the device's encoder takes one of the colour formats
     * the stream is pushed in, the same check reportAssistOpen sends as "support".
     */
    @JvmStatic
    fun isAssistSupported(): Boolean = VideoEncoderUtils.hasSupportedColorFormat()

    /**
     * Nothing is cached here; every call goes through SettingsFacade. Without the remote setting
     * the entity's default formats apply.
     */
    fun getColorFormat(): Int = (SettingsFacade.getInstance().getEntity(CaptureAssistEntity::class.java) ?: CaptureAssistEntity()).color_format
    fun getKeyColorFormat(): Int = (SettingsFacade.getInstance().getEntity(CaptureAssistEntity::class.java) ?: CaptureAssistEntity()).key_color_format
}
