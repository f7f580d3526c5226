/*
 * Turns a looks id into a source label from its effect's category and writes it into report
 * params, caching only the latest id and label in shared fields so that a repeated id skips the
 * lookup.
 */
package com.draletro.beauty.shootsamecamera.style.data

import com.bytedance.effect.EffectDataManager
import org.json.JSONObject

/**
 * 通过资源包 category 判断特效来源
 *
 * category：2 Local、3 Items（线上 UGC），其余为 platform
 * 上报取值：platform / ugc_local / ugc_publish
 */
object LooksSourceHelper {

    // 缓存上一次查询的 looksId 及其结果
    private var lastLooksId: String = ""
    private var lastCreateSource: String = ""

    fun resolveCreateSource(looksId: String): String {
        if (lastLooksId == looksId) return lastCreateSource
        val effect = EffectDataManager.getEffectById(looksId)
        lastLooksId = looksId
        // An effect that can't be found has a null category and counts as platform.
        lastCreateSource = when (effect?.category) {
            2 -> "ugc_local"
            3 -> "ugc_publish"
            else -> "platform"
        }
        return lastCreateSource
    }

    fun putCreateSource(params: JSONObject) {
        val looksId = params.optString("looks_id", "")
        val createSource = resolveCreateSource(looksId)
        if (createSource.isNotEmpty()) {
            params.put("looks_create_source", createSource)
        }
    }
}
