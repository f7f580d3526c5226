/*
 * Builds named analytics events for HD capture and preview-size decisions, and sends each one
 * through CameraSizeHolder.reportEvent, so the reporting runs off the caller's thread. Every
 * method turns its arguments into string values, with booleans written as open/close, up/down or
 * true/false text.
 */
package com.bytedance.strategy.telemetry

import com.bytedance.strategy.corecamera.HdCaptureStrategy

import java.util.HashMap

object SizeUpReporter {
    fun reportHdCaptureSwitch(mode: String, isOn: Boolean) {
        val params = HashMap<String, Any>()
        params["mode"] = mode
        params["status"] = if (isOn) "open" else "close"
        // The white or black model value is read from the HD strategy at the moment the report is
        // built.
        params["white_or_black_model"] = HdCaptureStrategy.getWhiteOrBlack()
        CameraSizeHolder.reportEvent("tech_hd_takephoto_switch", params)
    }

    fun reportSameStyleDowngrade(styleId: Long, count: Int, types: Int) {
        val params = HashMap<String, Any>()
        params["styleID"] = styleId.toString()
        params["count"] = count.toString()
        params["types"] = types.toString()
        CameraSizeHolder.reportEvent("same_style_caused_downgrade", params)
    }

    fun reportSizeUpOrDown(isUp: Boolean, isFinalResult: Boolean, width: Int, height: Int, isRear: Boolean, isFour: Boolean) {
        val params = HashMap<String, Any>()
        params["action"] = if (isUp) "up" else "down"
        params["is_final"] = isFinalResult.toString()
        params["width"] = width.toString()
        params["height"] = height.toString()
        params["is_front"] = isRear.toString()
        // isFour gives 4:3, and false is reported as 16:9.
        params["ratio"] = if (isFour) "4:3" else "16:9"
        CameraSizeHolder.reportEvent("size_up_or_down_trigger", params)
    }

    fun reportHdTakePhotoStrategyStatus(isOpen: Boolean) {
        val params = HashMap<String, Any>()
        params["status"] = if (isOpen) "open" else "close"
        CameraSizeHolder.reportEvent("hd_takephoto_strategy_status", params)
    }

    fun reportSizeUpOrDownStrategyStatus(isOpen: Boolean) {
        val params = HashMap<String, Any>()
        params["status"] = if (isOpen) "open" else "close"
        CameraSizeHolder.reportEvent("size_up_or_down_strategy_status", params)
    }

    fun hdReportTakePictureTo(scene: String, action: String, result: String) {
        val params = HashMap<String, Any>()
        params["white_or_black_model"] = HdCaptureStrategy.getWhiteOrBlack()
        params["scene"] = scene
        params["action"] = action
        params["result"] = result
        // Only the exact action "upgrade" reports the upgrade average cost. Any other action
        // string, including an unexpected one, reports the downgrade average.
        val isUp = action == "upgrade"
        params["average_time"] =
            if (isUp) HdCaptureStrategy.upAvgCostTime.toString() else HdCaptureStrategy.downAvgCostTime.toString()
        CameraSizeHolder.reportEvent("tech_up_down_grade_trigger", params)
    }
}
