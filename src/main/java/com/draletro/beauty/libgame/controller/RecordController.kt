package com.draletro.beauty.libgame.controller

import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.draletro.beauty.libgame.api.model.GameOutputResult
import com.draletro.beauty.libgame.log.GameLogger
import com.draletro.beauty.libgame.model.GameStartParams
import com.draletro.beauty.libgame.model.viewmodel.RecordContextViewModel
import com.draletro.beauty.libgame.recorder.GameRecorder
import java.io.File
import java.io.FileOutputStream

/**
 * 游戏录制控制：游戏开始时录制一段，游戏结束时停止、拼接并把结果（分数、视频、最后一帧）交给宿主
 */
class RecordController(private val fragment: Fragment, private val gameRecorder: GameRecorder) {

    companion object {
        private const val TAG = "RecordController"
        const val EXTRA_GAME_SCORE = "extra_game_score"
        const val EXTRA_GET_FRAME = "extra_get_frame"
    }

    private val viewModel: RecordContextViewModel by lazy {
        ViewModelProviders.of(fragment).get(RecordContextViewModel::class.java)
    }

    private val stateDispatcher: GameStateDispatcher by lazy { GameStateDispatcher(fragment) }

    /**
     * 正在录制的游戏；未录制时为 null
     */
    private var playingGame: GameStartParams? = null
    private var closed = false

    fun startGame(params: GameStartParams, onStarted: () -> Unit) {
        if (closed || playingGame != null) return
        // 每局的视频只拼本局的分段：上一局留下的分段先丢弃
        gameRecorder.clearSegments()
        val ret = gameRecorder.startRecord(params.speed)
        if (ret < 0) {
            GameLogger.e(TAG, "start record failed:$ret")
            return
        }
        playingGame = params
        viewModel.recording.value = true
        stateDispatcher.dispatchGameStart()
        onStarted()
    }

    /**
     * 停止录制，不产出结果（分段在 reset 时丢弃）
     */
    fun stopRecording() {
        stopRecording(false, null)
    }

    /**
     * 停止录制；finished 时拼接分段，按 extras 中的分数与取帧要求产出结果交给宿主
     */
    fun stopRecording(finished: Boolean, extras: Intent?) {
        val game = playingGame ?: return
        playingGame = null
        gameRecorder.stopRecord()
        viewModel.recording.value = false
        if (!finished) return
        val score = extras?.getIntExtra(EXTRA_GAME_SCORE, 0) ?: 0
        stateDispatcher.dispatchGameUpdate(score)
        val video = gameRecorder.concat()
        val activity = fragment.activity
        if (video == null || activity == null) {
            GameLogger.e(TAG, "no video for game:${game.effectId}")
            return
        }
        val lastFrame = if (extras?.getBooleanExtra(EXTRA_GET_FRAME, false) == true) saveLastFrame(video.videoPath) else ""
        val result = GameOutputResult(
            effectId = game.effectId,
            gameScore = score,
            hadLeaderFace = false,
            lastFrame = lastFrame,
            shareCoverFrame = lastFrame,
            challengeId = viewModel.activityId.takeIf { it.isNotEmpty() },
            concatVideoData = video,
        )
        stateDispatcher.dispatchGameEnd(activity, false, result, null)
    }

    /**
     * 复位：丢弃已录制的分段，宿主收到游戏复位
     */
    fun reset() {
        gameRecorder.clearSegments()
        stateDispatcher.dispatchGameReset()
    }

    /**
     * 强制关闭：正在录制的游戏停止，宿主收到强制结束
     */
    fun close() {
        if (closed) return
        val wasPlaying = playingGame != null
        stopRecording()
        closed = true
        val activity = fragment.activity
        if (wasPlaying && activity != null) {
            stateDispatcher.dispatchGameEnd(activity, true, null, null)
        }
    }

    fun release() {
        gameRecorder.release()
    }

    /**
     * 取视频的最后一帧存为同目录下的 JPEG；取不到时为空串
     */
    private fun saveLastFrame(videoPath: String): String {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(videoPath)
            val durationUs = (retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L) * 1000
            val frame = retriever.getFrameAtTime(durationUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC) ?: return ""
            val file = File(File(videoPath).parentFile, File(videoPath).nameWithoutExtension + "_last.jpg")
            FileOutputStream(file).use { frame.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            file.absolutePath
        } catch (e: Exception) {
            GameLogger.e(TAG, "get last frame failed:${e.message}")
            ""
        } finally {
            retriever.release()
        }
    }
}
