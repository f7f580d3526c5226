/*
 * Parses JSON arrays of integer feature ids and keeps the last parsed set, so that a new config
 * can be reported as added and removed ids. Only updateFeatures replaces the stored set;
 * parseFeatures and isFeature2Enabled never read or change it.
 */
package com.draletro.beauty.mc.preview.feature

import com.lemon.faceu.common.utils.ErrorLogger
import com.lm.components.log.Logger
import org.json.JSONArray
import org.json.JSONException

object FeatureDisableHelper {

    private var features: Set<Int> = LinkedHashSet()

    fun parseFeatures(jsonString: String?): Set<Int> {
        // Null or empty input gives an empty set without parsing.
        if (jsonString.isNullOrEmpty()) return emptySet()

        val result = mutableSetOf<Int>()
        try {
            val array = JSONArray(jsonString)
            for (i in 0 until array.length()) {
                result.add(array.getInt(i))
            }
        } catch (e: JSONException) {
            // A malformed array or a non-integer element is reported, and the ids read before it
            // are still returned, e.g. [1,true,3] gives {1}.
            ErrorLogger.report(e)
            Logger.e("FeatureDisableHelper", "parseFeature fail", e)
        }

        return result
    }

    /**
     * @param jsonString 新的 feature 配置
     * @return (新增的 feature, 移除的 feature)
     */
    fun updateFeatures(jsonString: String?): Pair<Set<Int>, Set<Int>>? {
        // A null or empty config with features still stored is not skipped: it returns every
        // stored id as removed.
        if (jsonString.isNullOrEmpty() && this.features.isEmpty()) return null

        val newFeatures = parseFeatures(jsonString)
        // Both differences use the old set before it is replaced, e.g. old {1,2} and new [2,3]
        // give ({3},{1}).
        return Pair(
            first = newFeatures - this.features,
            second = this.features - newFeatures
        ).also {
            this.features = newFeatures
        }
    }

    fun isFeature2Enabled(jsonString: String?): Boolean {
        return parseFeatures(jsonString).contains(2)
    }

}
