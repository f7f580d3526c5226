/*
 * Extends the normal recorder for game mode by subscribing, from init, to effect-controller
 * messages. A face-effect message starts a game recording session, and a stop message ends it with
 * the score attached. Filter messages set the person mode, and load messages report load counts to
 * the effect engine. Two flags coordinate this. isGamePlaying gates start and stop so that
 * repeated messages are ignored. stopHandled lets finish() run only once until the next
 * applyEffect clears it.
 */
package com.draletro.beauty.libgame.controller

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.draletro.beauty.libgame.GameModeConfig
import com.draletro.beauty.libgame.GameModule
import com.draletro.beauty.libgame.log.GameLogger
import com.draletro.beauty.libgame.report.ModeReporter
import com.draletro.beauty.libgame.model.EffectLoadMessage
import com.draletro.beauty.libgame.model.FaceEffectMessage
import com.draletro.beauty.libgame.model.FilterEffectMessage
import com.draletro.beauty.libgame.model.GameStartParams
import com.draletro.beauty.libgame.model.GameStopMessage
import com.draletro.beauty.libgame.model.GestureMode
import com.draletro.beauty.libgame.recorder.RecordEnvironment
import com.ss.android.ugc.effectmanager.effect.model.Effect
import org.json.JSONException
import org.json.JSONObject

class GameModeRecorder(fragment: Fragment, gameController: GameController) : NormalModeRecorder(fragment, gameController) {

    /**
     * Set only inside startGame's callback. Cleared by a handled stop message and by finish().
     */
    private var isGamePlaying = false

    private var stopHandled = false

    init {
        observeModelChanges()
    }

    override fun applyEffect(effect: Effect?): Boolean {
        return super.applyEffect(effect).also {
            if (it) {
                // The base implementation returns true unconditionally, so the gesture message is
                // posted on every apply.
                viewModel.messageEvent.value = GestureMode.GESTURE_EFFECT
            }
            // super has already set currentEffect, so the load report uses the effect just
            // applied.
            if (RecordEnvironment.isSceneEnabled()) {
                reportEffectLoad()
            }

            // Re-arms finish() for the newly applied effect.
            stopHandled = false
        }
    }

    override fun finish() {
        if (stopHandled) return
        stopHandled = true
        super.finish()
        // Runs after the base class has stopped recording and cleared currentEffect.
        gameController.recordController.reset()
        isGamePlaying = false
    }

    override fun onStop() {
        finish()
    }

    fun observeModelChanges() {
        gameController.effectController.observeEffects(Observer {
            when (it) {
                is FaceEffectMessage -> {
                    startGameSession()
                }
                is EffectLoadMessage -> {
                    if (it.shouldReport) reportEffectLoad()
                }
                is FilterEffectMessage -> {
                    // For example, "doublePerson" maps to 2. Any unrecognised or missing string
                    // maps to 0.
                    GameModeConfig.setPersonMode(
                        when (it.personMode) {
                            "singlePerson" -> 1
                            "doublePerson" -> 2
                            "triplePerson" -> 3
                            else -> 0
                        }
                    )
                    ModeReporter.report(GameModeConfig.currentMode())
                    viewModel.progress.value = it.progressValue
                }
                is GameStopMessage -> {
                    handleGameStopMessage(it)
                }
            }
        })
    }

    private fun reportEffectLoad() {
        currentEffect?.let {
            val loadTimesKey = "load_times_of_${it.effectId}"
            // The count defaults to 1 and is stored incremented. The first load sends 1 and saves
            // 2, so the third load sends 3.
            val updateCount = GameModule.preferences().getInt(loadTimesKey, 1)
            gameController.effectController.effectEngine.sendEffectMsg(50, updateCount.toLong(), 0L, "")
            GameLogger.i("GameController", "loadEffect success,updateCount:$updateCount")
            GameModule.preferences().putInt(loadTimesKey, updateCount + 1)
        }
    }

    private fun startGameSession() {
        GameLogger.i("GameController", "receive gameStart message,isGamePlaying:${isGamePlaying}")
        //忽略重复开始的事件
        if (isGamePlaying) return
        // When there is no current effect, the effect id is passed as an empty string. The playing
        // flag flips only when startGame invokes the callback.
        gameController.recordController.startGame(
            GameStartParams(
                1f,
                currentEffect?.effectId ?: "",
                0
            )
        ) {
            isGamePlaying = true
        }
    }

    private fun handleGameStopMessage(message: GameStopMessage) {
        GameLogger.i("GameController", "receive gameStop message,isGamePlaying:${isGamePlaying},score:${message.score}")
        // Drops duplicate stops and stops that arrive when no game is running.
        if (!isGamePlaying) return
        isGamePlaying = false
        // The intent extras carry the score and the frame flag into stopRecording.
        gameController.recordController.stopRecording(true, Intent().apply {
            putExtra("extra_game_score", message.score)
            putExtra("extra_get_frame", true)
        })
    }

    @Throws(JSONException::class)
    override fun fillEventParams(jsonObject: JSONObject, effect: Effect) {
        // Adds the game id to the sponsor event JSON built in the base applyEffect.
        jsonObject.put("game_id", effect.effectId)
    }

    override fun getPageName(): String {
        return "game"
    }

    override fun getProductFeature(): String {
        return " red_packet_meeting"
    }

}
