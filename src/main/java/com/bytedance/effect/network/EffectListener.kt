/*
 * Callback contract for effect resources: a resource is ready with its local path and cache flag,
 * failed with a timeout flag, or its effect was updated.
 */
package com.bytedance.effect.network

import com.bytedance.effect.data.EffectInfo2

interface EffectListener {
    fun onResourceReady(resourceId: String, fieldPath: String, localPath: String, isFromCache: Boolean)
    fun onResourceError(resourceId: String, fieldPath: String, isTimeout: Boolean)
    fun onEffectUpdated(effect: EffectInfo2)
}
