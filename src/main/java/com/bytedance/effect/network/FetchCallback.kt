/*
 * Delivers a fetched panel, or null, with cost, cache flag and message.
 */
package com.bytedance.effect.network

import com.bytedance.effect.data.EffectPanel

interface FetchCallback {
    fun onFetchCallback(key: String, result: EffectPanel?, cost: Long, fromCache: Boolean, msg: String? = null)
}
