/*
 * Carries the state used when the creator core resumes: the render state, the style helper, the
 * two preview-rect monitors and a pending layer-query listener. The helper and the two monitors
 * have the same types, in the same order, as the InitPreviewRectNode constructor.
 */
package com.draletro.beauty.mc.preview.creator.data

import com.bytedance.corecamera.state.CameraRenderState
import com.lemon.faceu.plugin.vecamera.service.style.StyleProjectHandler
import com.lorsavia.lite.creator.preview.CameraPreviewRectFHelper
import com.lorsavia.lite.creator.preview.FirstFrameReadyMonitor
import com.lemon.faceu.plugin.vecamera.service.style.core.chain.StyleEventListener
import com.lemon.faceu.plugin.vecamera.service.style.draft.Layer
import com.draletro.beauty.mc.preview.creator.CreatorStyleHelper

/**
 * styleProjectHandler is private and cannot be read from outside. It is still a
 * primary-constructor property, so it takes part in the generated equals, hashCode, toString and
 * copy.
 */
data class CreatorCoreResumeData constructor(
    val cameraRenderState: CameraRenderState?,
    val styleHelper: CreatorStyleHelper?,
    val renderEnvReadyMonitor: CameraPreviewRectFHelper?,
    val firstFrameReadyMonitor: FirstFrameReadyMonitor?,
    private val styleProjectHandler: StyleProjectHandler,
    val pendingLayerQueryListener: StyleEventListener<List<Layer>>?
)
