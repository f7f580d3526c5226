/*
 * Declares the two calls that StickerHandler and EffectHandler share: an engine state refresh with
 * an optional callback, and attaching a model window.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.handler

import com.lemon.faceu.plugin.vecamera.service.style.core.Callback

interface HandlerUtils {
    fun refreshEngineState(callback: Callback<Boolean>? = null)
    fun attachModelWindow(updateFeatureHandler: StyleFeatureHandler)
}
