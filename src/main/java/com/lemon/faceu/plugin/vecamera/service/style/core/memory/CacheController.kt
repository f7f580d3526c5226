/*
 * Gate for render-cost limits, holding one ratio handler and one memory handler that initialize
 * creates. Until then every delegating call is a no-op. Callers feed in render ratios, layer
 * memory figures, tracking state and a memory limit. They then ask notifyIfOverLimit whether to
 * refuse more work. Handler state is saved by toCacheKeyJson and reloaded by restoreCacheKeys
 * under the same two keys.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.memory

import android.os.Handler
import com.lemon.faceu.plugin.vecamera.service.style.CreatorWorkHandler
import com.lemon.faceu.plugin.vecamera.service.style.StyleModel
import org.json.JSONObject

/**
 * 缓存控制相关方法，包括帧率和内存计算和限制
 */
internal object CacheController {
    private var memoryExceptionHandler: MemoryExceptionHandler? = null
    private var ratioExceptionHandler: RatioExceptionHandler? = null
    private var workHandler: CreatorWorkHandler? = null

    private val isRatioOverLimit: Boolean
        get() = ratioExceptionHandler?.getStylePerformanceLimit() ?: false

    private val isMemoryOverLimit: Boolean
        get() = false

    fun setRatio(ratio: Double?) {
        ratioExceptionHandler?.updateRenderRatio(ratio)
    }

    /**
     * Calling this again replaces both handlers with new ones, dropping any state they held.
     */
    fun initialize(workHandler: CreatorWorkHandler) {
        memoryExceptionHandler = MemoryExceptionHandler()
        ratioExceptionHandler = RatioExceptionHandler()
        this.workHandler = workHandler
    }


    /**
     * Memory is checked before ratio, so each call posts at most one notice, on the main thread.
     */
    fun notifyIfOverLimit():Boolean{
        if (isMemoryOverLimit) {
            val context = StyleModel.context
            if (context != null) {
                Handler(context.mainLooper).post(MemoryLimitNotifier)
            }
            // True is returned even without a context, when no notice is shown.
            return true
        }
        if (isRatioOverLimit) {
            val context = StyleModel.context
            if (context != null) {
                Handler(context.mainLooper).post(FrameLimitNotifier)
            }
            return true
        }
        return false
    }

    fun toCacheKeyJson(): String {
        val exceptionResult = JSONObject()
        exceptionResult.put("ratio_cache_key", ratioExceptionHandler?.toJsonString())
        exceptionResult.put("memory_cache_key", memoryExceptionHandler?.toJsonString())
        return exceptionResult.toString()
    }

    fun updateLayers(featureMemories: List<FeatureMemory>) {
        memoryExceptionHandler?.updateMemoryUsage(featureMemories)
    }

    fun setTracking(isTracking: Boolean) {
        ratioExceptionHandler?.relieveState(isTracking)
        memoryExceptionHandler?.relieveState(isTracking)
    }

    fun setMemoryLimit(limit: Int) {
        // Zero and negative limits are ignored, keeping the earlier limit.
        if (limit <= 0) return
        memoryExceptionHandler?.setMemoryLimit(limit)
    }

    fun restoreCacheKeys(exception: String) {
        if (exception.isEmpty()) {
            return
        }
        // Malformed text throws from the JSONObject constructor, and a missing key gives that
        // handler an empty string.
        val json = JSONObject(exception)
        val ratioJson = json.optString("ratio_cache_key")
        ratioExceptionHandler?.initExceptionData(ratioJson)
        val memoryJson = json.optString("memory_cache_key")
        memoryExceptionHandler?.initExceptionData(memoryJson)
    }

}
