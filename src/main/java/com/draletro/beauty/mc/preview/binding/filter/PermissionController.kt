package com.draletro.beauty.mc.preview.binding.filter

import android.app.Activity

/**
 * 权限管控器。
 */
interface PermissionController {

    fun startPreview(activity: Activity)

    /**
     * Implementations treat true as going to the background.
     */
    fun setInBackground(inBackground: Boolean)

    /**
     * 是否有存储权限
     */
    fun hasStoragePermission(): Boolean

    /**
     * Storage permission is missing for an action the user asked for (album, deep-link record):
     * prompt for it.
     */
    fun setStoragePrompted(prompted: Boolean)

    /**
     * 请求录音权限
     */
    fun requestAudioPermission()

    /**
     * 是否有录音权限
     */
    fun hasAudioPermission(): Boolean

    /**
     * The flag is passed unchanged to the permission request helper.
     */
    fun setAudioEnabled(notAllow: Boolean)

    /**
     * 销毁
     */
    fun onDestroy()
}
