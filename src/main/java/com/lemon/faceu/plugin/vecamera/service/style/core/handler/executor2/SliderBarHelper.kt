/*
 * Turns slider defaults into engine bars and UI value maps. buildDefaultParams wraps a 0–100 value
 * as one bar divided by 100, so 60 becomes 0.6. buildParamMap returns values parsed from
 * feature.extraParam when any exist. Otherwise it maps defaultKey to defaultValue, or to the
 * shared default times 100 (0.35 gives 35). A key mapped to null throws IllegalStateException.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.handler.executor2

import com.lemon.faceu.plugin.vecamera.service.style.core.data.EffectValueBar
import com.lemon.faceu.plugin.vecamera.service.style.core.handler.CreatorContext
import com.lemon.faceu.plugin.vecamera.service.style.feature.StyleFeature

object SliderBarHelper {
    fun buildDefaultParams(defaultValue: Int, defaultKey: String): List<EffectValueBar> {
        return listOf<EffectValueBar>(EffectValueBar("", defaultKey, defaultValue / 100f, 1f, 0f))
    }

    fun buildParamMap(feature: StyleFeature, defaultKey: String?, defaultValue: Int?): Map<String, Int> {
        val paramMap = LinkedHashMap<String, Int>()
        if (defaultKey != null && CreatorContext.defaultValueMap().containsKey(defaultKey)) {
            if (defaultValue != null) {
                paramMap[defaultKey] = defaultValue
            } else {
                CreatorContext.defaultValueMap()[defaultKey]?.let {
                    paramMap[defaultKey] = (it * 100).toInt()
                } ?: error("")
            }
        }
        return EffectValueBar.parse(feature.extraParam).takeIf { it.isNotEmpty() }
            ?.let { EffectValueBar.toValueMap(it) } ?: paramMap
    }
}
