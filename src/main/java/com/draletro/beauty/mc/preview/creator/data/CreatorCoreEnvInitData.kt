/*
 * Bundles everything needed to set up the creator core environment: the work handler, the optional
 * camera render state and ratio, the camera handle, the host activity, the style project handler
 * and two listeners. The style listener receives a CreatorStyleHelper, and the feature-chain
 * listener receives a list of layers.
 */
package com.draletro.beauty.mc.preview.creator.data

import androidx.fragment.app.FragmentActivity
import com.bytedance.corecamera.scene.CameraHandle
import com.bytedance.corecamera.state.CameraRenderState
import com.lemon.faceu.plugin.vecamera.service.style.CreatorWorkHandler
import com.lemon.faceu.plugin.vecamera.service.style.StyleProjectHandler
import com.lemon.faceu.plugin.vecamera.service.style.core.chain.StyleEventListener
import com.lemon.faceu.plugin.vecamera.service.style.draft.Layer
import com.draletro.beauty.mc.preview.creator.CreatorStyleHelper

/**
 * cameraRenderState is the only nullable property, so every other value must exist before
 * construction. Equality and copy cover all eight properties.
 */
data class CreatorCoreEnvInitData constructor(
    val resumeWorkHandler: CreatorWorkHandler,
    val cameraRenderState: CameraRenderState?,
    val cameraRatio: Int,
    val sceneConfigRelevance: CameraHandle,
    val activity: FragmentActivity,
    val styleProjectHandler: StyleProjectHandler,
    val styleInitListener: StyleEventListener<CreatorStyleHelper>,
    val queryAllFeatureChainListener: StyleEventListener<List<Layer>>,
)
