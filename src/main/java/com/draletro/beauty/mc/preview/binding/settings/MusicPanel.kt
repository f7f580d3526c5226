/*
 * Declares how the camera preview drives background music: state queries, commands such as
 * stopRecording and resetMusic, and lifecycle, tab, mode and panel callbacks. MusicPanelController
 * needs attachView to run before the rest, because that call creates its presenter.
 */
package com.draletro.beauty.mc.preview.binding.settings

import android.view.View
import androidx.fragment.app.FragmentManager
import com.bytedance.effect.data.EffectInfo2
import com.draletro.beauty.audio.importmuisc.preview.SelectedMusic

/**
 * 音乐面板
 */
interface MusicPanel {

    /**
     * 视频录制状态
     */
    fun isMusicRecording(): Boolean

    /**
     * 音乐播放状态
     */
    fun isMusicPlaying(): Boolean

    /**
     * 是否存在音乐
     */
    fun hasSelectedMusic(): Boolean

    /**
     * 是否被禁用
     */
    fun isMusicDisabled(): Boolean

    /**
     * 获取对应的音频参数
     * @return null：不存在，其他情况返回实体
     */
    fun getSelectedMusic(): SelectedMusic?

    /**
     * 音乐时长
     */
    fun getMusicDuration(): Int

    /**
     * 停止录制
     */
    fun stopRecording()

    /**
     * 重置音乐
     */
    fun resetMusic()

    /**
     * 显示面板
     */
    fun showMusicPanel()

    /**
     * 显示视图
     */
    fun showView()

    /**
     * 关闭/开启音乐
     */
    fun onModeChanged(photoMode: Boolean)

    /**
     * 录制停止
     */
    fun onRecordingStopped()

    /**
     * 销毁
     */
    fun onDestroy()

    /**
     * 切换tab
     */
    fun onTabChanged(index: Int)

    /**
     * 绑定视图
     */
    fun attachView(rootView: View, fragmentManager: FragmentManager)

    fun onPanelShow()

    fun onPanelHide()

    fun onEffectDataChanged(effectInfo: EffectInfo2?)

    fun onPreviewStart()

    fun onPreviewStop()

    fun onCaptureStart()

    /**
     * MusicPanelController pairs this with onResume: onPause removes the effect interceptor and
     * onResume registers it again.
     */
    fun onPause()

    fun onResume()

    fun onBeautyPanelOpen()

    fun onBeautyPanelClose()

    fun onTakePhoto()

    /**
     * MusicPanelController reapplies the selection only for the normal camera type with an active
     * selection, and resets the music state if its resource is gone.
     */
    fun resumeMusicIfNeeded()
}
