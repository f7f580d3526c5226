package com.draletro.beauty.libgame.recorder

import android.view.Surface
import com.draletro.beauty.libgame.api.model.ConcatVideoData

/**
 * 游戏录制器：预览画面渲染到界面的 Surface，分段录制并拼接
 */
interface GameRecorder {
    /**
     * 准备渲染到 surface；结果码 0 成功，负数失败
     */
    fun prepare(surface: Surface?, device: String, onResult: (Int) -> Unit)

    /**
     * 开始渲染到 surface（已在渲染时不再重复开始）；结果码 0 成功，负数失败
     */
    fun start(surface: Surface?, device: String, onResult: (Int) -> Unit)

    fun changeSurface(surface: Surface?)

    fun stop(onStopped: () -> Unit)

    /**
     * 开始录制一段；返回 0 成功，负数失败
     */
    fun startRecord(speed: Float): Int

    fun stopRecord(): Int

    /**
     * 拼接已录制的分段；没有分段或拼接失败时为 null
     */
    fun concat(): ConcatVideoData?

    /**
     * 丢弃已录制的分段
     */
    fun clearSegments()

    fun release()
}
