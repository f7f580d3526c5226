/*
 * Decides whether the VIP alert should show now by combining a cached experiment flag with the
 * camera's current state.
 */
package com.draletro.beauty.subscribe

import com.bytedance.corecamera.camera.basic.helper.CameraMode
import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager
import com.bytedance.dataplatform.DataPlatformClient

object VipAlertDelayHelper {
    private var cachedDelayFlag: Boolean? = null
    fun shouldShowVipAlert(
        forceShow: Boolean = false,
        suppressedExposure: Boolean = false
    ): Boolean {
        if (cachedDelayFlag == null) {
            var defValue = false
            val delayFlag = DataPlatformClient.getExperimentValue(
                "vip_alert_delay",
                Boolean::class.java, defValue, true, true
            )
            defValue = !delayFlag
            // Caches the negation of vip_alert_delay, read only on the first call. With the
            // experiment on, the flag is false and the alert needs another reason to show.
            cachedDelayFlag = defValue
        }
        val autoSaveEnabled = CameraSessionManager.getCameraUiState()?.autoSaveEnabled?.value ?: false
        val createMode = CameraSessionManager.getCurrentSceneType() == CameraMode.CREATOR
        val v2Mode = CameraSessionManager.getCurrentSceneType() == CameraMode.PUBLISH
        // suppressedExposure overrides everything. Otherwise auto-save, forceShow, or a CREATOR or
        // PUBLISH scene is each enough to show the alert.
        return if (suppressedExposure) {
            false
        } else {
            (cachedDelayFlag ?: true) || autoSaveEnabled || forceShow || v2Mode || createMode
        }
    }
}
