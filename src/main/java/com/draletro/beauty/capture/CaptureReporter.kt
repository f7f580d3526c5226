package com.draletro.beauty.capture

import com.draletro.beauty.config.ConfigManager
import com.draletro.beauty.report.looks.ExtraReporter
import org.json.JSONObject

/**
 * Turns the camera state of one capture into the capture report: the values go into the shared
 * photo and video configs (which the edit page reads again for its own reports) and the report
 * JSON is built from them.
 */
object CaptureReporter {

    /**
     * The camera state at capture time. type is 1 for a photo and 2 for a video, as
     * ConfigManager.buildReport takes it; result holds the built report.
     */
    class ReportItem {
        var type = 1
        var flashOn = false
        var gridOn = false
        var delayOn = false
        var hdMode = false
        var useFrontCamera = false
        var cameraApiLevel = 0
        var cameraType = 0
        var cameraRatio = 0
        var shootWay = ""
        var captureWay = ""
        var videoDuration = 0
        var iso = ""
        var delayTime = 0
        var touchMode = false
        var stateFlag = ""
        var soundState = ""
        var mirrorState = ""
        var appliedEffect = ""
        var relaxLevel = 0
        var virtualizeLevel = 0
        var textStyle = ""
        var result = JSONObject()
    }

    /**
     * Writes the item into the capture configs, hands them the filter and looks report and builds
     * item.result from them; the camera fields the configs have no slot for are added after.
     */
    fun fillFilterParams(item: ReportItem, extraReporter: ExtraReporter) {
        ConfigManager.setFlash(item.flashOn)
        ConfigManager.setGuideLine(item.gridOn)
        ConfigManager.setDelayTake(if (item.delayOn) item.delayTime else 0)
        ConfigManager.setHdPreview(item.hdMode)
        ConfigManager.setCamera(if (item.useFrontCamera) "front" else "rear")
        ConfigManager.setTouchingScreen(item.touchMode)
        ConfigManager.setIso(item.iso)
        ConfigManager.setFrontMirror(item.mirrorState)
        ConfigManager.setVirtualEnabled(item.virtualizeLevel > 0)
        ConfigManager.setVirtualRate(item.virtualizeLevel)
        ConfigManager.setText(item.textStyle)
        ConfigManager.getPhotoConfig().captureWay = item.captureWay
        ConfigManager.getVideoConfig().captureWay = item.captureWay
        ConfigManager.getVideoConfig().duration = item.videoDuration.toLong()
        ConfigManager.setExtraReporter(extraReporter)
        val result = ConfigManager.buildReport(item.type)
        result.put("camera_api_level", item.cameraApiLevel)
        result.put("camera_type", item.cameraType)
        result.put("camera_ratio", item.cameraRatio)
        result.put("shoot_way", item.shootWay)
        result.put("state_flag", item.stateFlag)
        result.put("sound", item.soundState)
        result.put("applied_effect", item.appliedEffect)
        result.put("relax_level", item.relaxLevel)
        item.result = result
    }
}
