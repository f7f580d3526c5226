package com.draletro.beauty.libgame.api

import android.app.AlertDialog
import androidx.annotation.Keep
import androidx.fragment.app.FragmentActivity
import com.draletro.beauty.libgame.api.model.CompileResult
import com.draletro.beauty.libgame.api.model.GameOutputResult

/**
 * 游戏过程回调给宿主：开始、复位、分数更新、合成开始与结束
 */
@Keep
interface GameStartCallback {
    fun onGameStart(activity: FragmentActivity)

    fun onGameReset(activity: FragmentActivity)

    fun onGameUpdate(activity: FragmentActivity, score: Int)

    fun onGameCompileStart(activity: FragmentActivity, compileDialog: AlertDialog?, score: Int, gameId: String)

    /**
     * @param isForceClose 是否被强制关闭（未完成合成）
     */
    fun onGameEnd(activity: FragmentActivity, isForceClose: Boolean, gameResult: GameOutputResult?, compileResult: CompileResult?)
}
