/*
 * Carries the layer and the integer blend mode for UpdateMixTypeExecutor, with the creator context
 * kept by CreatorContextHolder.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.handler.executor3

import com.lemon.faceu.plugin.vecamera.service.style.core.handler.CreatorContext
import com.lemon.faceu.plugin.vecamera.service.style.core.handler.executor.CreatorContextHolder
import com.lemon.faceu.plugin.vecamera.service.style.draft.Layer

class UpdateMixTypeArgs(creatorContext: CreatorContext, val layer: Layer, val mixType: Int) :
        CreatorContextHolder(creatorContext)
