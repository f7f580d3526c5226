package com.ss.ugc.effectplatform.h

import com.ss.ugc.effectplatform.model.EffectException

/**
 * Hears the answer to one effect platform request: the result, or the failure with whatever
 * partial result there was.
 */
interface EffectCallback<T> {
    fun onSuccess(response: T)

    fun onError(response: T?, exception: EffectException)
}
