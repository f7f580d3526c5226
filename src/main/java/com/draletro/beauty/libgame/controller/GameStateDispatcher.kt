/*
 * Forwards game events (start, reset, compile start, score update and end) to the callback and end
 * listener registered on GameModule, logging each one. Start, reset, compile start and update are
 * skipped when the fragment is no longer alive. dispatchGameEnd always fires, then clears both
 * GameModule hooks, so later dispatches reach nobody until new hooks are set. gameStartPending
 * lets start fire once per reset cycle. On fragment stop in game mode, a reset is dispatched
 * automatically.
 */
package com.draletro.beauty.libgame.controller

import android.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProviders
import com.draletro.beauty.libgame.GameModule
import com.draletro.beauty.libgame.api.model.CompileResult
import com.draletro.beauty.libgame.api.model.GameOutputResult
import com.draletro.beauty.libgame.log.GameLogger
import com.draletro.beauty.libgame.model.RecordMode
import com.draletro.beauty.libgame.model.viewmodel.RecordContextViewModel
import com.draletro.beauty.libgame.util.GameUiUtils

class GameStateDispatcher(private val fragment: Fragment) : LifecycleObserver {

    init {
        fragment.lifecycle.addObserver(this)
    }

    //避免复位游戏重复回调
    private var gameStartPending = true

    /**
     * The cast fails when the fragment has no activity. Start, reset and update read it only after
     * the alive check passes.
     */
    private val hostActivity get() = (fragment.activity as FragmentActivity)

    companion object {
        private const val TAG = "GameStateDispatcher"
    }

    fun dispatchGameStart() {
        // The flag is consumed even when the fragment is dead. In that case the start is lost
        // until the next reset re-arms it.
        if (gameStartPending) {
            gameStartPending = false
            if (GameUiUtils.isFragmentAlive(fragment)) {
                GameLogger.i(TAG, "onGameStart")
                GameModule.getGameStartCallback()?.onGameStart(hostActivity)
            }
        }
    }

    fun dispatchGameReset() {
        // Re-arms start whether or not the fragment is alive.
        gameStartPending = true
        if (GameUiUtils.isFragmentAlive(fragment)) {
            GameLogger.i(TAG, "onGameReset")
            GameModule.getGameStartCallback()?.onGameReset(hostActivity)
        }
    }

    fun dispatchCompileStart(activity: FragmentActivity, compileDialog: AlertDialog?, score: Int, gameId: String) {
        if (GameUiUtils.isFragmentAlive(fragment)) {
            GameLogger.i(TAG, "onGameCompileStart,score:$score,gameId:$gameId")
            // Uses the caller's activity rather than hostActivity.
            GameModule.getGameStartCallback()?.onGameCompileStart(activity, compileDialog, score, gameId)
        }
    }

    fun dispatchGameUpdate(score: Int) {
        if (GameUiUtils.isFragmentAlive(fragment)) {
            GameLogger.i(TAG, "onGameUpdate,score:$score")
            GameModule.getGameStartCallback()?.onGameUpdate(hostActivity, score)
        }
    }

    fun dispatchGameEnd(activity: FragmentActivity, isForceClose: Boolean, gr: GameOutputResult?, cr: CompileResult?) {
        GameLogger.i(
            TAG, "onGameEnd,isForceClose:$isForceClose,score:${gr?.gameScore},effectId:${gr?.effectId},hadLeader:${gr?.hadLeaderFace}"
        )
        // The callback is invoked before the listener, and both are cleared only afterwards, so
        // each one sees the same result objects.
        GameModule.getGameStartCallback()?.onGameEnd(activity, isForceClose, gr, cr)
        GameModule.getGameEndListener()?.invoke(activity, isForceClose, gr, cr)
        //恢复无状态的GameStartCallback
        GameModule.setGameStartCallback(null)
        GameModule.setGameEndListener(null)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onStop() {
        val viewModel = ViewModelProviders.of(fragment).get(RecordContextViewModel::class.java)
        // Outside game mode, stopping the fragment leaves gameStartPending unchanged.
        if (viewModel.recordContext.mode == RecordMode.MODE_GAME && GameUiUtils.isFragmentAlive(fragment)) {
            dispatchGameReset()
        }
    }
}
