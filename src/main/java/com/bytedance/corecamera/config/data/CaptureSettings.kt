/*
 * Holds two capture switches, syncing of capture parameters and face capture, as a SettingsBinder
 * subclass. Both start off and change only through their setters, which store the given value
 * without checks.
 */
package com.bytedance.corecamera.config.data

/**
 * 拍摄开关
 */
class CaptureSettings : SettingsBinder() {
    /**
     * 是否开启拍摄参数同步
     */
    private var syncEnabled = false
    /**
     * 是否开启人脸拍摄
     */
    private var faceCaptureEnabled = false

    fun isSyncEnabled(): Boolean = syncEnabled

    fun isFaceCaptureEnabled(): Boolean = faceCaptureEnabled

    fun setSyncEnabled(syncEnabled: Boolean) {
        this.syncEnabled = syncEnabled
    }

    fun setFaceCaptureEnabled(faceCaptureEnabled: Boolean) {
        this.faceCaptureEnabled = faceCaptureEnabled
    }
}
