/*
 * Keeps frame-rate exception state restored from a JSON string and reports it back as JSON.
 * initExceptionData parses the string and mirrors its three values into fields. toJsonString
 * rebuilds RatioExceptionData from those fields, and relieveState drops only the parsed object.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.memory

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lemon.faceu.plugin.vecamera.log.LogFacade

class RatioExceptionHandler {
    private var stylePerformanceLimit = false
    private var currentFrameRate = 0
    private var runBestCameraRenderFrameRate = 0
    private var exceptionData: RatioExceptionData? = null
    private var dropFrameRatio = 0.55
    private var samples: Array<Int?> = arrayOfNulls(3)


    /**
     * False until initExceptionData loads a true flag.
     */
    fun getStylePerformanceLimit(): Boolean {
        return stylePerformanceLimit
    }

    fun updateRenderRatio(ratio: Double?) {
        MethodCollector.i(78653)
        LogFacade.debug("RatioExceptionHandler", "updateSettingsRenderRatio dropFrameRatio = $ratio")
        // A null ratio keeps the previous value, which starts at 0.55.
        if (ratio == null) {
            MethodCollector.o(78653)
            return
        }

        dropFrameRatio = ratio
        MethodCollector.o(78653)
    }

    fun toJsonString(): String {
        MethodCollector.i(78654)
        val json = RatioExceptionData(
            stylePerformanceLimit,
            runBestCameraRenderFrameRate,
            currentFrameRate
        ).toJsonString()
        LogFacade.debug("RatioExceptionHandler", "exception result = $json")
        return json.apply { MethodCollector.o(78654) }
    }

    fun relieveState(relieve: Boolean) {
        MethodCollector.i(78655)
        // Only the parsed data is cleared. The three mirrored fields keep their values, so
        // toJsonString still reports them.
        if (relieve) {
            exceptionData = null
            LogFacade.error("RatioExceptionHandler", "relieveReloaderState!!")
        }
        MethodCollector.o(78655)
    }

    fun initExceptionData(exception: String) {
        MethodCollector.i(78652)
        // Malformed JSON throws here, before any field changes.
        exceptionData = RatioExceptionData.fromJsonString(exception)
        // After a successful parse exceptionData is non-null, so all three fields are overwritten,
        // with 0 or false for keys absent from the string.
        exceptionData?.let {
            this.stylePerformanceLimit = it.isPerformanceLimit
            this.runBestCameraRenderFrameRate = it.runBestCameraRenderFrameRate
            this.currentFrameRate = it.currentFrameRate
        }
        LogFacade.debug(
            "RatioExceptionHandler", "initReloaderProjectRationExceptionData = $exceptionData," +
                    "\n mStylePerformanceLimit = $stylePerformanceLimit"
        )
        MethodCollector.o(78652)
    }

}
