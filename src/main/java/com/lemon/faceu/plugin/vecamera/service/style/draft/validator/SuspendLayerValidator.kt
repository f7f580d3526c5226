/*
 * Suspending validator for one effect info and an optional layer; callers must run it inside a
 * coroutine or a suspend function.
 */
package com.lemon.faceu.plugin.vecamera.service.style.draft.validator

import com.lemon.faceu.plugin.vecamera.service.style.draft.CreatorEffectInfo
import com.lemon.faceu.plugin.vecamera.service.style.draft.DraftResult
import com.lemon.faceu.plugin.vecamera.service.style.draft.Layer

interface SuspendLayerValidator {
    suspend fun validate(effectInfo: CreatorEffectInfo, layer: Layer?): DraftResult<String>
}
