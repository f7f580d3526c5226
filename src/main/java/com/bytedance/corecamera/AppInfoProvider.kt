package com.bytedance.corecamera

import android.graphics.Bitmap
import com.bytedance.corecamera.util.CameraTaskExecutor

/**
 * Host app supplies identity, screen and media settings to the camera SDK. Every getter is
 * required except the two nullable ones.
 */
interface AppInfoProvider {

    /**
     * App Id
     */
    fun getAppId(): String

    /**
     * App 名称
     */
    fun getAppName(): String

    /**
     * App 版本 CODE
     */
    fun getAppVersion(): String

    /**
     * Device Id
     */
    fun getDeviceId(): String

    /**
     * Install Id
     */
    fun getInstallId(): String

    /**
     * User Id
     */
    fun getUserId(): String

    /**
     * The executor the camera posts its background tasks to
     */
     fun getTaskExecutor(): CameraTaskExecutor?

    /**
     * Region
     */
    fun getRegion(): String

    /**
     * Whether the screen counts as large
     */
    fun isLargeScreen(): Boolean

    /**
     * 获取当前的渠道
     */
    fun getChannel(): String

    /**
     * 获取当前的SessionID
     */
    fun getSessionId(): String

    /**
     * 获取水印图片
     */
    fun getWatermark(): Bitmap?

    /**
     * The directory the camera keeps its own files in (e.g. the watermark picture)
     */
    fun getFileDir(): String

    /**
     * effect debug mode
     */
    fun isDebugMode(): Boolean

    /**
     * 是否关闭自带的audio manager
     */
    fun isEffectAudioDisabled(): Boolean

    /**
     * The drawable id of the VIP watermark picture; 0 or less for none
     */
    fun getVipWatermarkRes(): Int

    /**
     * Free-form key/value settings the host passes through, with no fixed keys defined here.
     */
    fun getExtraParams(): Map<String, String>

}
