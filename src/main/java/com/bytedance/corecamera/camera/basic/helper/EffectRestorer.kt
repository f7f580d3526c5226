/*
 * Replays effect selections from the camera runtime state onto an effect view callback. Nothing is
 * observed until onStateChanged registers the listener on the state's effect holder. Each notified
 * EffectSelection is then dispatched by operation. APPLY resolves every selected effect id and
 * hands the result to the handler. The cancel operations call cancelEffect for each chosen type,
 * and both partial variants always append type 5.
 */
package com.bytedance.corecamera.camera.basic.helper

import com.bytedance.corecamera.state.CameraState
import com.bytedance.corecamera.state.EffectOperation
import com.bytedance.corecamera.state.EffectSelection
import com.bytedance.corecamera.state.StateListener
import com.bytedance.corecamera.state.ValueListener
import com.bytedance.effect.EffectDataManager
import com.bytedance.effect.callback.EffectViewCallback
import com.bytedance.effect.type.EffectTypeSets
import com.bytedance.util.Logger

class EffectRestorer(private val effectHandler: EffectViewCallback) : StateListener {

    /**
     * Other operations fall to the empty else branch and are ignored.
     */
    private val stateListener = object : ValueListener<EffectSelection> {
        override fun onValue(value: EffectSelection) {
            Logger.debug(TAG, "CameraSelectedEffect notify, ${"isApply: ${value.operation}"}")
            Logger.debug(TAG, "sessionManager, ${"sessionId: ${CameraSessionManager.currentSessionId}"}")
            when (value.operation) {
                EffectOperation.APPLY -> applyEffects(value.selectedMap)
                EffectOperation.CANCEL -> cancelEffects(value.selectedMap.keys.toList())
                EffectOperation.CANCEL_WITHOUT_BEAUTY -> {
                    Logger.debug(TAG, "onDataChanged: CANCEL_WITHOUT_BEAUTY, selectMap#size:[${value.selectedMap.size}]")
                    // 白名单中的类型保留，其余效果连同类型 5 一起置空
                    val whiteListSet = EffectTypeSets.whiteListTypes()
                    // Example: selected keys {1, 4, 7} with whitelist {4} gives [1, 7, 5]. If 5 is
                    // already selected and not whitelisted, it appears twice and is cancelled
                    // twice.
                    val cancelList = value.selectedMap
                            .keys
                            .filterNot { it in whiteListSet }
                            .toMutableList()
                            .apply {
                                add(5)
                            }
                    cancelEffects(cancelList)
                    Logger.debug(TAG, "onDataChanged: CANCEL_WITHOUT_BEAUTY, " +
                            "selectMap#size:[${value.selectedMap.size}] cancelMap#size:[${cancelList.size}]")
                }
                EffectOperation.CANCEL_WITH_DISTORTION -> {
                    Logger.debug(TAG, "onDataChanged: CANCEL_WITHOUT_BEAUTY, selectMap#size:[${value.selectedMap.size}]")
                    // 同上，但类型 4 不再保留
                    val whiteListSet = EffectTypeSets.whiteListTypes().toMutableSet().apply {
                        this.remove(4)
                    }
                    val cancelList = value.selectedMap
                            .keys
                            .filterNot { it in whiteListSet }
                            .toMutableList()
                            .apply {
                                add(5)
                            }
                    cancelEffects(cancelList)
                }
                else -> {}
            }
        }
    };

    /**
     * Cancels in list order, and an empty list does nothing.
     */
    fun cancelEffects(cancelList: List<Int>) {
        for (type in cancelList) {
            effectHandler.cancelEffect(type)
        }
    }

    override fun onStateChanged(state: CameraState) {
        Logger.debug(TAG, "bindState, scene: ${state.sceneName}")
        // Selections are only received once this runs, so onValue is never called before
        // onStateChanged.
        state.runtimeState.effectHolder.addObserver(stateListener)
    }

    /**
     * Map keys are ignored. Each value is looked up as a string id, and ids that do not resolve
     * are skipped silently.
     */
    fun applyEffects(effectsMap: Map<Int, Long>) {
        for (effect in effectsMap) {
            EffectDataManager
                    .getEffectById(effect.value.toString())
                    ?.let { effectHandler.onEffectResult(it) }
        }
    }

    companion object {
        private const val TAG = "EffectRestorer"
    }
}
