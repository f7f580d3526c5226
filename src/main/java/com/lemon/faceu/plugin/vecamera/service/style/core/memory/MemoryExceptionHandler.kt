/*
 * Tracks estimated memory use of style features for editing and for preview, logs it next to the
 * device's used memory, and serializes it. updateMemoryUsage asks CameraStyleEngine for the render
 * rectangle, sums each FeatureMemory's estimate for that area into the two totals, then calls
 * logMemoryInfo. setMemoryLimit stores a limit that is only reported, in the log and in
 * toJsonString's output, and is never compared against the totals here.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.memory

import android.app.ActivityManager
import android.content.Context
import android.graphics.RectF
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lemon.faceu.plugin.vecamera.log.LogFacade
import com.lemon.faceu.plugin.vecamera.service.style.StyleEngineManager
import com.lemon.faceu.plugin.vecamera.service.style.StyleModel
import com.lemon.faceu.plugin.vecamera.service.style.core.Callback
import com.lemon.faceu.plugin.vecamera.service.style.core.engine.CameraStyleEngine

class MemoryExceptionHandler {
    private var memoryLimit = 800
    var editTotalMemory = 0.0
    var previewTotalMemory = 0.0

    private fun getUsedMemoryMb(context: Context): Int {
        MethodCollector.i(78642)
        return try {
            val activityManager =
                context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val memoryInfo = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(memoryInfo)
            (memoryInfo.totalMem / 1048576L - memoryInfo.availMem / 1048576L).toInt()
        } catch (t: Throwable) {
            -1
        } finally {
            MethodCollector.o(78642)
        }
    }


    fun logMemoryInfo(
        cameraRenderSizeWidth: Float,
        cameraRenderSizeHeight: Float
    ) {
        MethodCollector.i(78644)
        // Without a context nothing is measured, so the method closes its MethodCollector pair and
        // returns without logging.
        val contexts = StyleModel.context ?: run {
            MethodCollector.o(78644)
            return
        }
        val usedMemorySize = getUsedMemoryMb(contexts)
        // trimIndent strips the common indentation, so each report line starts at column zero in
        // the log.
        LogFacade.debug(
            "MemoryExceptionHandler", """
            -
            ######################### Memory Start ################################
            SettingsSetMemory        = $memoryLimit
            CameraRenderSize         = $cameraRenderSizeWidth x $cameraRenderSizeHeight 
            CellPhoneUsedMemoryCount = $usedMemorySize
            EditTotalMemory          = $editTotalMemory 
            Preview Total Memory     = $previewTotalMemory
            ########################## Memory End ################################
            
            """.trimIndent()
        )
        MethodCollector.o(78644)
    }

    /**
     * Packs the limit and both totals into MemoryExceptionData and returns its serialization.
     */
    fun toJsonString(): String {
        MethodCollector.i(78645)
        return MemoryExceptionData(
            this.memoryLimit,
            this.editTotalMemory,
            this.previewTotalMemory
        ).toJsonString().apply { MethodCollector.o(78645) }
    }

    fun updateMemoryUsage(list: List<FeatureMemory>) {
        MethodCollector.i(78643)
        var thisEditMemorySize = 0.0
        var thisPreviewMemorySize = 0.0
        // The totals change only inside this callback, so they update whenever the engine delivers
        // the rectangle, not necessarily before this method returns.
        StyleEngineManager.getService<CameraStyleEngine>().queryRenderRect(
            object :
                Callback<RectF> {
                override fun onResult(result: RectF?) {
                    // No render rect, nothing to measure.
                    val cameraRenderRect = result ?: return
                    MethodCollector.i(78640)
                    MethodCollector.i(78639)
                    // right and bottom serve as width and height; right 1080 and bottom 1920 give
                    // an area of 2,073,600, passed to every feature.
                    val cameraRenderSizeSize = cameraRenderRect.right * cameraRenderRect.bottom
                    list.forEach {
                        thisEditMemorySize += it.computeEditMemory(cameraRenderSizeSize)
                        thisPreviewMemorySize += it.computePreviewMemory(cameraRenderSizeSize)
                    }
                    // A sum of zero or less, as with an empty list, keeps the previous total
                    // instead of clearing it.
                    if (thisEditMemorySize > 0) {
                        this@MemoryExceptionHandler.editTotalMemory = thisEditMemorySize
                    }
                    if (thisPreviewMemorySize > 0) {
                        this@MemoryExceptionHandler.previewTotalMemory = thisPreviewMemorySize
                    }
                    this@MemoryExceptionHandler.logMemoryInfo(cameraRenderRect.right, cameraRenderRect.bottom)
                    MethodCollector.o(78639)
                    MethodCollector.o(78640)
                }
            })
        MethodCollector.o(78643)
    }

    fun relieveState(relieve: Boolean) {

    }

    fun setMemoryLimit(value: Int) {
        MethodCollector.i(78641)
        LogFacade.info(
            "MemoryExceptionHandler",
            "updateCreatorMemoryLimitation: value = $value "
        )
        this.memoryLimit = value
        MethodCollector.o(78641)
    }

    /**
     * Only logs the given string; no state changes.
     */
    fun initExceptionData(exception: String) {
        MethodCollector.i(78646)
        LogFacade.debug("MemoryExceptionHandler", "initReloaderProjectRationExceptionData = $exception")
        MethodCollector.o(78646)
    }
}
