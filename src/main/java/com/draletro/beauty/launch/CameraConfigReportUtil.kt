/*
 * Reports the current camera configuration once, gated by two integer flags read from storage when
 * the object is first used. The foreground listener calls reportCameraConfig on every background.
 * Unless stopReport is set, that call launches a coroutine on the IO dispatcher. If needReport is
 * set, the coroutine sends the report. Otherwise it checks whether stored device info and switch
 * settings exist and, if so, persists the need-report flag. After a successful send, the stop flag
 * is persisted and also set in memory. Because needReport is only read at init, a flag written by
 * checkIsNeedReport takes effect in a later process.
 */
package com.draletro.beauty.launch

import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager
import com.bytedance.corecamera.config.data.CoreSettingsHandler
import com.bytedance.corecamera.config.storage.CameraStorageHolder
import com.bytedance.corecamera.state.CameraStateManager
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lemon.faceu.common.core.ForegroundTracker.ForegroundListener
import com.draletro.beauty.report2.EventReporter
import com.draletro.beauty.report2.ReportChannel
import com.draletro.beauty.libstorage.storage.SysConfigStorage
import com.lm.components.log.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object CameraConfigReportUtil {

    /**
     * Read once from storage at init and true only when the stored value is exactly 1, so a
     * missing key (default -1) means no report. It is never reassigned, so writes made by
     * updateIsNeedReport do not change it in this process.
     */
    private var needReport: Boolean

    /**
     * Also cached once at init; set to true after a successful report, so further backgrounds in
     * the same process do not report again.
     */
    private var stopReport: Boolean

    /**
     * getReportListener returns this same instance on every call, and only its onBackground does
     * any work.
     */
    private val reportListener: ForegroundListener

    init {
        MethodCollector.i(91377)
        needReport =
            SysConfigStorage.getInstance().getInt("is_need_report_camera_config", -1) == 1
        stopReport = SysConfigStorage.getInstance().getInt("is_stop_report_camera_config", -1) == 1
        Logger.d("CameraConfigReportUtil", "isNeedReport = $needReport, isStopReport = $stopReport")
        reportListener = object : ForegroundListener {
            override fun onForeground() {
            }

            override fun onBackground() {
                MethodCollector.i(91381)
                reportCameraConfig()
                MethodCollector.o(91381)
            }
        }
        MethodCollector.o(91377)
    }

    private fun buildReportData(): HashMap<String, Any>? {
        MethodCollector.i(91373)
        val hashMap = HashMap<String, Any>()
        // Reads the camera state for the current session key, and either state object may be null.
        // Every nullable read below carries that null through.
        val cameraState = CameraStateManager.findCameraState(CameraSessionManager.getCurrentStateKey())
        val effectState = CameraSessionManager.getEffectState()
        val isImageMode = cameraState?.getImageMode()?.value
        val isSurfaceMode = cameraState?.getSurfaceMode()?.value
        val isHdPreview = effectState?.isHdPreview()
        // Any missing value aborts the whole report, so reportCameraSettings returns false. The
        // stop flag then stays unset and the next background tries again.
        if (isImageMode == null || isSurfaceMode == null || isHdPreview == null) {
            Logger.w("CameraConfigReportUtil", "getReportData some item is null!!!")
            MethodCollector.o(91373)
            return null
        }
        // For example, image mode true with surface mode false gives camera_type "v2" and
        // preview_type "buffer".
        val cameraType = if (isImageMode) "v2" else "v1"
        val previewType = if (isSurfaceMode) "surface" else "buffer"
        hashMap["camera_type"] = cameraType
        hashMap["preview_type"] = previewType
        hashMap["is_hd_preview"] = isHdPreview
        Logger.d(
            "CameraConfigReportUtil",
            "cameraType = $cameraType, previewType = $previewType, isHdPreview = $isHdPreview"
        )

        // Stored as the inverse of the software-encoder setting, so true means the hardware
        // encoder is in use.
        hashMap["using_hw_encoder"] = !CoreSettingsHandler.isSoftwareEncoderEnabled()

        MethodCollector.o(91373)
        return hashMap
    }

    private fun updateIsNeedReport(value: Int) {
        MethodCollector.i(91375)
        Logger.d("CameraConfigReportUtil", "updateIsNeedReport: $value")
        SysConfigStorage.getInstance().setInt("is_need_report_camera_config", value)
        MethodCollector.o(91375)
    }

    fun getReportListener(): ForegroundListener {
        return reportListener
    }

    fun reportCameraConfig() {
        MethodCollector.i(91371)
        // Checked on the caller's thread before anything is launched, so once this flag is set no
        // coroutine is started.
        if (stopReport) {
            Logger.d("CameraConfigReportUtil", "stop report")
            MethodCollector.o(91371)
            return
        }
        // Each call creates a new scope on the IO dispatcher, and the caller returns without
        // waiting for it.
        CoroutineScope(Dispatchers.IO).launch {
            MethodCollector.i(91378)
            Logger.d("CameraConfigReportUtil", "reportCameraConfig")
            if (needReport) {
                Logger.d("CameraConfigReportUtil", "need report")
                // Only a successful send persists the stop flag and sets it in memory. The stored
                // value 1 is what init reads as true, so reports end for this process and for
                // later ones.
                if (reportCameraSettings()) {
                    updateIsStopReport(1)
                    stopReport = true
                }
            } else {
                // Sends nothing now. It may only persist the flag that a later process reads at
                // init.
                checkIsNeedReport()
            }
            MethodCollector.o(91378)
        }
        MethodCollector.o(91371)
    }

    fun reportCameraSettings(): Boolean {
        MethodCollector.i(91372)
        val reportData = buildReportData()
        // A non-null result always holds four entries, so here the size check never fails.
        if (reportData != null && reportData.size > 0) {
            EventReporter.reportEvent(
                "core_camera_settings_config", reportData,
                arrayOf(ReportChannel.TOUTIAO)
            )
            Logger.d(
                "CameraConfigReportUtil",
                "core_camera_settings_config " + " has reported"
            )
            MethodCollector.o(91372)
            return true
        }
        MethodCollector.o(91372)
        return false
    }

    fun checkIsNeedReport() {
        MethodCollector.i(91374)
        Logger.d("CameraConfigReportUtil", "checkIsNeedReport")
        val deviceInfo =
            CameraStorageHolder.getStorage().getString("sys_info_server_device_info")
        val globalSwitch =
            CameraStorageHolder.getStorage().getString("sys_global_switch_settings")
        // Both strings must be non-null and non-blank. Otherwise nothing is written and the check
        // repeats on the next background.
        if (!deviceInfo.isNullOrBlank() && !globalSwitch.isNullOrBlank()) {
            updateIsNeedReport(1)
        }
        MethodCollector.o(91374)
    }

    /**
     * Writes storage only. The in-memory stopReport is set separately, next to the call in
     * reportCameraConfig.
     */
    fun updateIsStopReport(value: Int) {
        MethodCollector.i(91376)
        Logger.d("CameraConfigReportUtil", "updateIsStopReport: $value")
        SysConfigStorage.getInstance().setInt("is_stop_report_camera_config", value)
        MethodCollector.o(91376)
    }
}
