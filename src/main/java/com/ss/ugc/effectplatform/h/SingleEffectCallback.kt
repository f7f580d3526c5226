package com.ss.ugc.effectplatform.h

import com.ss.android.ugc.effectmanager.effect.model.Effect

/**
 * Hears the answer to fetching one effect.
 */
interface SingleEffectCallback : EffectCallback<Effect>
