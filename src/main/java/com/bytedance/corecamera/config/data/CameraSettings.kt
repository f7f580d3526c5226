/*
 * Holds camera options as private mutable fields with plain getters and setters, plus a public
 * cameraFaceDetect property. The constructor seeds hdPreview from DeviceProfile and the three
 * integer fields from SettingsSwitches. Every other flag starts false. CameraSettingsHolder then
 * overwrites most fields in a single pass. A value read here therefore depends on whether the
 * object came from the constructor alone or from that holder.
 */
package com.bytedance.corecamera.config.data

import com.bytedance.corecamera.config.data.query.SettingsSwitches

/**
 * 存放Camera常用的的Setting
 */
open class CameraSettings {
    private var frontZsl = false
    private var backZsl = false
    private var hdQualityPreview = false
    private var useSurfaceTexture = false
    private var zslPreview = false
    private var hdPictureSwitch = false
    private var cameraV2 = false
    private var highCpu = false
    private var updateImageBeforeTakePicture = false
    private var supportHwEncode = false
    private var multiShot = false
    private var autoExposure = false
    private var enableEffectRt = false
    private var syncCapture = false
    /**
     * Public property with no getter and setter pair; CameraSettingsHolder assigns it directly.
     */
    var cameraFaceDetect = false
    private var hqCaptureDefaultOpen = false
    private var hdPreview = false
    /**
     * Has no initializer because the init block below assigns it, and Kotlin runs initializers and
     * init blocks in declaration order.
     */
    private var previewFormat: Int
    private var pictureFormat = 0
    private var jpegQuality = 0

    fun isHdPreview(): Boolean {
        return hdPreview
    }

    fun isFrontZsl(): Boolean {
        return frontZsl
    }

    fun isBackZsl(): Boolean {
        return backZsl
    }

    fun isHdQualityPreview(): Boolean {
        return hdQualityPreview
    }

    fun isUseSurfaceTexture(): Boolean {
        return useSurfaceTexture
    }

    fun isZslPreview(): Boolean {
        return zslPreview
    }

    fun isHdPictureSwitch(): Boolean {
        return hdPictureSwitch
    }

    fun isCameraV2(): Boolean {
        return cameraV2
    }

    fun isHighCpu(): Boolean {
        return highCpu
    }

    fun isUpdateImageBeforeTakePicture(): Boolean {
        return updateImageBeforeTakePicture
    }

    fun isSupportHwEncode(): Boolean {
        return supportHwEncode
    }

    fun isAutoExposure(): Boolean {
        return autoExposure
    }

    fun isEnableEffectRt(): Boolean {
        return enableEffectRt
    }

    fun isSyncCapture(): Boolean {
        return syncCapture
    }

    fun isMultiShot(): Boolean {
        return multiShot
    }

    fun isHqCaptureDefaultOpen(): Boolean {
        return hqCaptureDefaultOpen
    }

    fun getPreviewFormat(): Int {
        return previewFormat
    }

    fun getPictureFormat(): Int {
        return pictureFormat
    }

    fun getJpegQuality(): Int {
        return jpegQuality
    }

    fun setUpdateImageBeforeTakePicture(updateImageBeforeTakePicture: Boolean) {
        this.updateImageBeforeTakePicture = updateImageBeforeTakePicture
    }

    fun setHdPreview(hdPreview: Boolean) {
        this.hdPreview = hdPreview
    }

    fun setFrontZsl(frontZsl: Boolean) {
        this.frontZsl = frontZsl
    }

    fun setBackZsl(backZsl: Boolean) {
        this.backZsl = backZsl
    }

    fun setHdQualityPreview(hdQualityPreview: Boolean) {
        this.hdQualityPreview = hdQualityPreview
    }

    fun setUseSurfaceTexture(useSurfaceTexture: Boolean) {
        this.useSurfaceTexture = useSurfaceTexture
    }

    fun setZslPreview(zslPreview: Boolean) {
        this.zslPreview = zslPreview
    }

    fun setHdPictureSwitch(hdPictureSwitch: Boolean) {
        this.hdPictureSwitch = hdPictureSwitch
    }

    fun setCameraV2(cameraV2: Boolean) {
        this.cameraV2 = cameraV2
    }

    fun setHighCpu(highCpu: Boolean) {
        this.highCpu = highCpu
    }

    fun setSupportHwEncode(supportHwEncode: Boolean) {
        this.supportHwEncode = supportHwEncode
    }

    fun setAutoExposure(autoExposure: Boolean) {
        this.autoExposure = autoExposure
    }

    fun setEnableEffectRt(enableEffectRt: Boolean) {
        this.enableEffectRt = enableEffectRt
    }

    /**
     * Format and quality values are stored exactly as passed, with no range check.
     */
    fun setPreviewFormat(previewFormat: Int) {
        this.previewFormat = previewFormat
    }

    fun setSyncCapture(syncCapture: Boolean) {
        this.syncCapture = syncCapture
    }

    fun setPictureFormat(pictureFormat: Int) {
        this.pictureFormat = pictureFormat
    }

    fun setHqCaptureDefaultOpen(hqCaptureDefaultOpen: Boolean) {
        this.hqCaptureDefaultOpen = hqCaptureDefaultOpen
    }

    fun setJpegQuality(jpegQuality: Int) {
        this.jpegQuality = jpegQuality
    }

    /**
     * Lists only six of the fields; CameraSettingsHolder logs this string when debug overrides are
     * applied.
     */
    override fun toString(): String {
        return "frontZsl: " + frontZsl +
            ", backZsl: " + backZsl +
            ", cameraV2: " + cameraV2 +
            ", useSurfaceTexture: " + useSurfaceTexture +
            ", hdPreview: " + hdPreview + ", isHighCPU: " + highCpu
    }

    /**
     * Runs after the field initializers above, so hdPreview's false is replaced by the
     * DeviceProfile result. The three integer fields also start from the current SettingsSwitches
     * values instead of 0.
     */
    init {
        hdPreview= DeviceProfile.isHdPictureSupported()
        previewFormat = SettingsSwitches.previewFormat
        pictureFormat = SettingsSwitches.pictureFormat
        jpegQuality = SettingsSwitches.jpegQuality
    }
}
