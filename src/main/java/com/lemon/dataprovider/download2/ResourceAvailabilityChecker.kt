/*
 * Suspends until the effect manager reports whether a set of resources can be fetched, and turns
 * its callback into a Boolean. The comma-separated ids and the JSON resource map are parsed into
 * the forms the fetch call takes. Success resumes with true; failure or an uninitialized manager
 * resumes with false.
 */
package com.lemon.dataprovider.download2

import com.google.gson.Gson
import com.ss.android.ugc.effectmanager.DownloadableModelSupport
import com.ss.android.ugc.effectmanager.FetchCallback
import com.ss.android.ugc.effectmanager.common.task.ExceptionResult
import com.ss.android.ugc.effectmanager.effect.model.Effect
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref

/**
 * 检查指定资源是否都已经可以获取
 */
object ResourceAvailabilityChecker {

    /**
     * The empty check matters because splitting "" would yield one empty id; "a,b" gives [a, b].
     */
    private fun splitIds(input: String): List<String> = if (input.isEmpty()) emptyList() else input.split(",")
    private fun parseResourceMap(resourceMap: String): Map<String, List<String>> = if (resourceMap.isEmpty()) {
        emptyMap()
    } else {
        // Gson decodes the JSON object into a Map, which is then cast to lists of ids per key.
        Gson().fromJson(resourceMap, Map::class.java) as Map<String, List<String>>
    }

    /**
     * resourceIds 以逗号分隔，resourceMap 为 JSON 对象；
     * 回调成功时返回 true，失败或未初始化时返回 false
     */
    suspend fun checkResourcesReady(resourceMap: String, resourceIds: String): Boolean {
        return suspendCoroutine { continuation ->
            if (DownloadableModelSupport.isInitialized()) {
                // Guards the single allowed resume, since a second resume on a continuation
                // throws.
                val resumed = Ref.BooleanRef().apply { element = false }

                val callback = object : FetchCallback {
                    override fun onSuccess(effects: List<Effect>) {
                        // A cancelled caller is still resumed, so it does not stay suspended.
                        if (!resumed.element) {
                            continuation.resume(true)
                            resumed.element = true
                        }
                    }

                    override fun onFail(error: ExceptionResult) {
                        if (!resumed.element) {
                            continuation.resume(false)
                            resumed.element = true
                        }
                    }
                }

                // The coroutine stays suspended until one of the callbacks fires.
                DownloadableModelSupport.getInstance().fetchEffects(splitIds(resourceIds).toTypedArray(), parseResourceMap(resourceMap), callback)
            } else {
                // No fetch is attempted, and the caller gets false at once.
                continuation.resume(false)
            }
        }
    }
}
