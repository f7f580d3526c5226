/*
 * Groups the recorder, init parameters, scene, project handler and event listener needed to set up
 * one style service, plus an optional path map that defaults to null.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.c.node

import com.lemon.faceu.plugin.vecamera.service.style.ComponentScene
import com.lemon.faceu.plugin.vecamera.service.style.StyleProjectHandler
import com.lemon.faceu.plugin.vecamera.service.style.core.chain.StyleEventListener
import com.lemon.faceu.plugin.vecamera.service.style.core.engine.BaseStyleService
import com.lemon.faceu.plugin.vecamera.service.style.models.StyleManagerInitParam
import com.ss.android.vesdk.VERecorder

/**
 * As a data class, its equality and copy cover all six properties, including the path map.
 */
data class StyleServiceInitData(

    val veRecorder: VERecorder,

    val styleInitParam: StyleManagerInitParam,

    val componentScene: ComponentScene,

    val styleProjectHandler: StyleProjectHandler,

    val styleServiceListener: StyleEventListener<BaseStyleService>,

    val stylePathMap: Map<String, String>? = null

)
