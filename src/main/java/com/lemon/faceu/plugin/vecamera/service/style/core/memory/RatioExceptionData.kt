/*
 * Holds the performance-limit flag and two frame rates, and converts them to and from a JSON
 * string.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.memory

import com.bytedance.frameworks.apm.trace.MethodCollector
import org.json.JSONObject

data class RatioExceptionData(
    val isPerformanceLimit: Boolean,
    val runBestCameraRenderFrameRate: Int,
    val currentFrameRate: Int
) {
    companion object {
        fun fromJsonString(jsonObjectStr: String): RatioExceptionData {
            MethodCollector.i(78648)
            // Malformed text makes the JSONObject constructor throw JSONException. Missing keys
            // fall back to false and 0, so {"isPerformance":true,"currentFrameRate":24} gives
            // true, 0 and 24.
            val jsonObject = JSONObject(jsonObjectStr)
            return RatioExceptionData(
                isPerformanceLimit = jsonObject.optBoolean("isPerformance"),
                runBestCameraRenderFrameRate = jsonObject.optInt("runBestCameraRenderFrameRate"),
                currentFrameRate = jsonObject.optInt("currentFrameRate")
            ).apply { MethodCollector.o(78648) }
        }
    }

    fun toJsonString(): String {
        MethodCollector.i(78649)
        return JSONObject().run {
            // isPerformanceLimit is written under "isPerformance", the key fromJsonString reads,
            // so a round trip keeps the flag.
            put("isPerformance", isPerformanceLimit)
            put("runBestCameraRenderFrameRate", runBestCameraRenderFrameRate)
            put("currentFrameRate", currentFrameRate)
            toString().apply { MethodCollector.o(78649) }
        }
    }
}
