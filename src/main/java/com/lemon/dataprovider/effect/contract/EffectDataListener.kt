/*
 * Declares a suspending hook through which a single effect gets saved.
 */
package com.lemon.dataprovider.effect.contract

import com.bytedance.effect.data.EffectInfo2

interface EffectDataListener {

    suspend fun saveEffect(effect: EffectInfo2)
}
