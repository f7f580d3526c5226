package com.lemon.faceu.plugin.vecamera.service.audio

import com.ss.android.vesdk.VEAudioEncodeSettings
import com.ss.android.vesdk.VEEditor
import com.ss.android.vesdk.VEListener

/**
 * 音频处理服务
 */
internal interface AudioEditor {

    /**
     * 设置音源文件
     */
    fun setClip(path: String, trimIn: Int, trimOut: Int)

    /**
     * 设置音量
     */
    fun setVolume(volume: Float)

    /**
     * 准备
     */
    fun prepare()

    /**
     * 播放
     */
    fun play()

    /**
     * 暂停播放
     */
    fun pause()

    /**
     * 跳转到某时间点
     */
    fun seek(position: Int, flag: VEEditor.SEEK_MODE, listener: VEListener.VEEditorSeekListener?)

    /**
     * 销毁
     */
    fun destroy()
    /**
     * 覆盖
     */
    fun trim(trimIn: Int, trimOut: Int)

    /**
     * 设置淡入
     */
    fun setFadeIn(duration: Int)

    /**
     * 设置淡出
     */
    fun setFadeOut(duration: Int)


    /**
     * 合成
     */
    fun compile(destPath: String, settings: VEAudioEncodeSettings, listener: VEListener.VEEditorCompileListener)

}
