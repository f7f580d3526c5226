package com.lemon.dataprovider

import com.bytedance.effect.EffectDataManager
import com.bytedance.effect.data.EffectCategory
import com.bytedance.effect.data.EffectInfo2
import com.lemon.dataprovider.download2.EqualityUtils

/**
 * The body panel's data: its effects (detail type 21) and the current body effect, the first of
 * them. Listeners hear type 21 when either changes.
 */
object BodyProviderImpl : EffectUpdateDispatcher() {

    private var currentBody: EffectInfo2? = null
    private var bodyEffects: List<EffectInfo2>? = null

    fun getCurrentBody(): EffectInfo2? = currentBody

    /** Null until the first categories arrive. */
    fun getBodyEffects(): List<EffectInfo2>? = bodyEffects

    /** The body effects held, plus one for the current body slot. */
    fun getEffectCount(): Int = (bodyEffects?.size ?: 0) + 1

    /**
     * Effects keep their category order. An empty list is ignored, so the held effects stay.
     */
    fun updateBodyInfo(categories: List<EffectCategory>) {
        val effects = categories.flatMap { it.totalEffects }
        if (effects.isEmpty() || EqualityUtils.listEquals(bodyEffects, effects)) {
            return
        }
        bodyEffects = effects
        currentBody = effects[0]
        notifyListUpdate(21, -1)
    }

    fun getEffectById(id: String): EffectInfo2? = EffectDataManager.getEffectById(id)
}
