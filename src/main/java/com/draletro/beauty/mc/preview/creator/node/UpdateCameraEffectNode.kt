/*
 * A chain node that, unless disabled at construction, posts work to the main thread to run 800 ms
 * later. That work merges the session's selected effects into the camera effect state and marks
 * the state for APPLY. execute returns success right away, before the delayed work runs, so the
 * chain does not wait for the effect update.
 */
package com.draletro.beauty.mc.preview.creator.node

import android.os.Handler
import android.os.Looper
import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager
import com.bytedance.corecamera.state.EffectOperation
import com.lemon.faceu.plugin.vecamera.service.style.core.chain.ChainNode
import com.lemon.faceu.plugin.vecamera.service.style.core.chain.ChainStatus
import com.lemon.faceu.plugin.vecamera.service.style.core.c.camera.RenderNodeInfo
import com.lm.components.log.Logger

/**
 * 相机界面，创作更新默认滤镜节点
 */
class UpdateCameraEffectNode(private val defaultEffectEnabled: Boolean = true) : ChainNode() {

    override val tag: String
        get() = "UpdateCameraEffectNode"

    override fun execute(nodeInfo: RenderNodeInfo?): Int {
        if (!defaultEffectEnabled) {
            Logger.debug(tag, "update camera default effect chain node finish")
            return ChainStatus.success()
        }

        // Posted to the main looper whatever thread execute runs on; if no effect state exists
        // when it runs, nothing is updated.
        Handler(Looper.getMainLooper()).postDelayed(Runnable {
            Logger.debug("UpdateCameraEffectNode", "update camera default effect chain node start")

            CameraSessionManager.getEffectState()?.let {
                it.effectHolder.apply {
                    val stateVal = value
                    // Entries from the session map overwrite keys already selected; keys missing
                    // from the session map are kept.
                    stateVal.selectedMap.putAll(CameraSessionManager.getSelectedEffectMap())
                    Logger.debug("UpdateCameraEffectNode", "stateVal.selectedMap: ${stateVal.selectedMap.size}")
                    stateVal.operation = EffectOperation.APPLY
                    // The same state object, now changed, is pushed back through updateValue with
                    // operation APPLY.
                    updateValue(stateVal)

                    Logger.debug("UpdateCameraEffectNode", "update camera default effect chain node end")
                }
            }
        }, 800)

        return ChainStatus.success()
    }

    companion object
}
