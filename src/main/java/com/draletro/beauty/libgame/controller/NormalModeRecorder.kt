/*
 * Base recorder that holds the current effect and applies it to the effect controller when scene
 * mode is off. It also builds one event JSON object per sponsor attached to the effect. Subclasses
 * shape that JSON through fillEventParams, getPageName and getProductFeature, and they override
 * finish and onStop. The record-context view model is resolved lazily from the fragment.
 */
package com.draletro.beauty.libgame.controller

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModelProviders
import com.draletro.beauty.libgame.GameModule
import com.draletro.beauty.libgame.log.GameLogger
import com.draletro.beauty.libgame.model.viewmodel.RecordContextViewModel
import com.draletro.beauty.libgame.recorder.RecordEnvironment
import com.draletro.beauty.libgame.util.EffectExtraUtils
import com.ss.android.ugc.effectmanager.effect.model.Effect
import org.json.JSONException
import org.json.JSONObject

open class NormalModeRecorder(
    protected val fragment: Fragment,
    protected val gameController: GameController
) : LifecycleObserver {

    private val viewModelLazy = lazy {
        ViewModelProviders.of(fragment).get(RecordContextViewModel::class.java)
    }

    protected val viewModel: RecordContextViewModel
        get() = viewModelLazy.value

    protected var currentEffect: Effect? = null
        private set

    open fun applyEffect(effect: Effect?): Boolean {
        if (effect != null) {
            // True when the same effect is applied again, for example re-selecting the current
            // sticker.
            val forceUse = effect == currentEffect
            if (!RecordEnvironment.isSceneEnabled()) {
                GameLogger.i("GameController", "use sticker when enter scene,stickerId:${effect.effectId},stickerPath:${effect.unzipPath},isForce:$forceUse")
                gameController.effectController.applyEffect(effect, forceUse)
            }
            // An empty sponsor list makes takeIf return null, so the loop is skipped entirely.
            EffectExtraUtils.sponsorsOf(effect)
                .takeIf {
                    it.isNotEmpty()
                }
                ?.forEach {
                    // A failure while building one sponsor's JSON is swallowed, so the remaining
                    // sponsors are still processed.
                    runCatching {
                        val jsonObject = JSONObject()
                        // App and device ids are added only once the host is ready.
                        if (GameModule.isHostReady()) {
                            jsonObject.put("app_id", GameModule.hostInfo().appId)
                            jsonObject.put("device_id", GameModule.hostInfo().deviceId)
                        }
                        jsonObject.put("product_feature", getProductFeature())
                        jsonObject.put("current_page", getPageName())
                        jsonObject.put("sponsor_id", it.first)
                        jsonObject.put("sponsor_name", it.second)
                        jsonObject.put("act_hash", viewModel.activityId)
                        fillEventParams(jsonObject, effect)

                    }.onFailure {
                    }
                }
        }
        // Also set when the effect is null, which clears the current effect.
        currentEffect = effect
        // Always true. GameModeRecorder relies on this to post its gesture message.
        return true
    }

    open fun finish() {
        // Stops recording first, then clears the current effect.
        gameController.recordController.stopRecording()
        currentEffect?.let {
            currentEffect = null
        }
    }

    open fun onStop() {
        // Unlike finish, this keeps currentEffect.
        gameController.recordController.stopRecording()
    }

    @Throws(JSONException::class)
    protected open fun fillEventParams(jsonObject: JSONObject, effect: Effect) {}

    protected open fun getPageName(): String {
        return ""
    }

    protected open fun getProductFeature(): String {
        return ""
    }

}
