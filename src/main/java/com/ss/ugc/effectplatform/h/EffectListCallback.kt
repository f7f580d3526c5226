package com.ss.ugc.effectplatform.h

import com.ss.android.ugc.effectmanager.effect.model.Effect

/**
 * Hears a list of effects being fetched; [onStart] comes before the first download and [onFinish]
 * after the last, whatever the outcome.
 */
abstract class EffectListCallback : EffectCallback<List<Effect>> {
    open fun onStart() {
    }

    open fun onFinish() {
    }
}
