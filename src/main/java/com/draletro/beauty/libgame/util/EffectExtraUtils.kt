package com.draletro.beauty.libgame.util

import com.ss.android.ugc.effectmanager.effect.model.Effect
import org.json.JSONObject

/**
 * 特效附带信息的读取
 */
object EffectExtraUtils {
    /**
     * 特效 extra 中 sponsors 列表里每个赞助方的 (sponsor_id, sponsor_name)；没有或无法解析时为空
     */
    fun sponsorsOf(effect: Effect): List<Pair<String, String>> {
        val extra = effect.extra
        if (extra.isNullOrEmpty()) return emptyList()
        val sponsors = runCatching { JSONObject(extra).optJSONArray("sponsors") }.getOrNull() ?: return emptyList()
        return (0 until sponsors.length()).mapNotNull { index ->
            sponsors.optJSONObject(index)?.let { it.optString("sponsor_id") to it.optString("sponsor_name") }
        }
    }
}
