package com.draletro.beauty.libgame.api

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.view.View

import androidx.annotation.Keep

import com.draletro.beauty.libgame.api.model.CacheStrategy
import com.draletro.beauty.libgame.api.model.CompileExtraParam
import com.draletro.beauty.libgame.api.model.CompileResult
import com.ss.android.ugc.effectmanager.effect.listener.IEffectDownloadProgressListener

/**
 * 宿主中和游戏相关的能力
 */
@Keep
interface HostGameService {

    /**
     * 在宿主代码里下载游戏资源
     *
     * @param listener 进度回调
     */
    fun prefetchGameResource(listener: IEffectDownloadProgressListener)

    /**
     * 开始游戏
     *
     * @param context 传入的一般是 activity
     * @param musicPath 音乐路径
     * @param recordAudio 是否需要录音
     * @param extraParam [startPlayGame] 的额外参数，可为 null
     * @param entryId 进入来源
     * @param callback [startPlayGame] 结果返回
     */
    fun startPlayGame(
        context: Context,
        musicPath: String?,
        recordAudio: Boolean,
        extraParam: CompileExtraParam?,
        entryId: String,
        cacheStrategy: CacheStrategy?,
        callback: GameStartCallback,
    )

    /**
     * 合成视频
     */
    fun compileVideo(
        musicPath: String,
        resultData: String?,
        compileExtraParam: CompileExtraParam,
        onProgress: ((Int) -> Unit)?,
        onCompileFinished: (Int, CompileResult?, Throwable?) -> Unit,
    )

    /**
     * 适配全面屏
     */
    fun adaptFullScreen(
        activity: Activity,
        adaptView: View,
        preNavigationHeight: Int,
    )

    /**
     * 获取视频帧
     */
    fun getVideoFrame(videoPath: String, resultData: IntArray ,lenSize: Int, onGetVideoFrame: (Bitmap) -> Unit,)
}
