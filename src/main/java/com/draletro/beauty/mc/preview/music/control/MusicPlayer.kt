package com.draletro.beauty.mc.preview.music.control

import com.draletro.beauty.audio.importmuisc.preview.SelectedMusic

/**
 * 音乐播放器。
 */
interface MusicPlayer {

    /**
     * 添加一首新的音乐。
     *
     * @param shouldPlay 是否需要播放。
     */
    fun addTrack(music: SelectedMusic, shouldPlay: Boolean = false)

    /**
     * 更新音乐音量。
     *
     * @param volume 音量 0.0 ~ 1.0.
     */
    fun setMusicVolume(volume: Float)

    /**
     * 更新视频原声音量。
     *
     * @param volume 音量 0.0 ~ 1.0.
     */
    fun setVideoVolume(volume: Float)

    /**
     * 是否持有音轨。
     */
    fun hasTrack(): Boolean

    /**
     * 清空音轨。
     */
    fun clearTrack()

    /**
     * Whether the video volume was changed since the last save.
     */
    fun isVideoVolumeAdjusted(): Boolean

    /**
     * 取消音乐选择。
     */
    fun cancelSelection()

    /**
     * 获取选择的音乐。
     */
    fun getSelectedMusic(): SelectedMusic?

    /**
     * Whether a music is selected.
     */
    fun hasSelectedMusic(): Boolean

    /**
     * 重置音乐。
     */
    fun resetMusic()

    /**
     * Cancels the selection if it is the music with this id; returns whether it did.
     */
    fun cancelIfSelected(musicId: Long): Boolean

    /**
     * Mutes or unmutes both the music and the video sound.
     */
    fun setMuted(muted: Boolean)

    /**
     * Sets or clears the video-volume-changed flag.
     */
    fun setVideoVolumeAdjusted(adjusted: Boolean)

    /**
     * 停止播放。
     */
    fun pause()

    /**
     * 开始播放。
     */
    fun play()

    /**
     * 设置播放完成的监听。
     */
    fun setOnFinishListener(listener: (() -> Unit)?)
}
