/*
 * Bundles the inputs for one AddLayerExecutor run: the creator context passed up to
 * CreatorContextHolder, the feature to apply and an optional result callback.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.handler.executor2

import com.lemon.faceu.plugin.vecamera.service.style.core.Callback
import com.lemon.faceu.plugin.vecamera.service.style.core.data.ApplyResult
import com.lemon.faceu.plugin.vecamera.service.style.core.data.FeatureInfo
import com.lemon.faceu.plugin.vecamera.service.style.core.handler.CreatorContext
import com.lemon.faceu.plugin.vecamera.service.style.core.handler.executor.CreatorContextHolder

/**
 * callback may be null, and the executor then reports nothing.
 */
class ExecutorArgs(
    creatorContext: CreatorContext,
    val applyStickerParams: FeatureInfo,
    val callback: Callback<ApplyResult>?
) :
    CreatorContextHolder(creatorContext) {
}
