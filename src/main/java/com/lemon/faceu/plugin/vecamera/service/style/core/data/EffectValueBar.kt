package com.lemon.faceu.plugin.vecamera.service.style.core.data

import org.json.JSONArray

/**
 * One slider of an effect: the parameter key it drives and its value within [min, max] (the UI's
 * 0 to 100 is value * 100).
 */
data class EffectValueBar(
    val name: String,
    val key: String,
    var value: Float,
    val max: Float,
    val min: Float
) {
    companion object {
        /**
         * The bars an effect's extra param lists, as a JSON array of {name, key, value, max, min};
         * an empty, blank or unreadable param gives no bars, and entries without a key are skipped.
         */
        fun parse(extraParam: String?): List<EffectValueBar> {
            if (extraParam.isNullOrBlank()) return emptyList()
            val array = runCatching { JSONArray(extraParam) }.getOrNull() ?: return emptyList()
            val bars = ArrayList<EffectValueBar>()
            for (i in 0 until array.length()) {
                val item = array.optJSONObject(i) ?: continue
                val key = item.optString("key")
                if (key.isEmpty()) continue
                bars.add(
                    EffectValueBar(
                        item.optString("name"),
                        key,
                        item.optDouble("value", 0.0).toFloat(),
                        item.optDouble("max", 1.0).toFloat(),
                        item.optDouble("min", 0.0).toFloat()
                    )
                )
            }
            return bars
        }

        /**
         * Key to the UI value (0 to 100) of each bar, in the bars' order.
         */
        fun toValueMap(bars: List<EffectValueBar>): Map<String, Int> {
            val map = LinkedHashMap<String, Int>()
            bars.forEach { map[it.key] = (it.value * 100).toInt() }
            return map
        }
    }
}
