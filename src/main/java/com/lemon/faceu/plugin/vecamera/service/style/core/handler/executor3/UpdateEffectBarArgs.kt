/*
 * Bundles the inputs for one effect-bar update: the target layer, the key/value bars to apply, a
 * flag that bypasses throttling and an optional callback, with the creator context held by
 * CreatorContextHolder.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.handler.executor3

import com.lemon.faceu.plugin.vecamera.service.style.core.Callback
import com.lemon.faceu.plugin.vecamera.service.style.core.data.EffectValueBar
import com.lemon.faceu.plugin.vecamera.service.style.core.handler.CreatorContext
import com.lemon.faceu.plugin.vecamera.service.style.core.handler.executor.CreatorContextHolder
import com.lemon.faceu.plugin.vecamera.service.style.draft.Layer

class UpdateEffectBarArgs(creatorContext: CreatorContext, val layer: Layer, val effectValueBars: List<EffectValueBar>, val forceUpdate: Boolean, val callback: Callback<Boolean>?) : CreatorContextHolder(creatorContext)
