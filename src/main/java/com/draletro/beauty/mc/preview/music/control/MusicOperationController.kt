/*
 * Hosts MusicOperationFragment and applies its volume changes both to OperationConfig, stored as
 * integer percentages, and to the editorTool player. Confirm and play-state events are exposed
 * through callbacks that the caller sets. The operation panel is whatever fragment is current.
 */
package com.draletro.beauty.mc.preview.music.control

import android.view.View
import androidx.fragment.app.FragmentManager
import com.draletro.beauty.audio.importmuisc.download.ExtractMusic
import com.draletro.beauty.audio.importmuisc.preview.SelectedMusic
import com.draletro.beauty.audio.operation.OperationConfig
import com.draletro.beauty.audio.operation.ui.MusicOperationFragment
import com.draletro.beauty.audio.operation.ui.MusicOperationListener
import com.draletro.beauty.audio.operation.ui.OperationPanel
import com.draletro.beauty.mc.preview.panel.music.MusicPanelBase
import com.lemon.faceu.common.utils.metadata.Scene

class MusicOperationController(private val scene: Scene,
                               container: View,
                               fragmentManager: FragmentManager
) : MusicPanelBase<MusicOperationFragment>(container, fragmentManager) {
    
    /**
     * A null fragment yields null, but a fragment that is not an OperationPanel throws
     * ClassCastException.
     */
    val operationPanel: OperationPanel?
        get() = fragment as OperationPanel?
    
    // 提取音乐的回调
    var extractCallback: ((music: ExtractMusic?, error: Int?) -> Unit)? = null

    // 是否正在播放
    var playing = false

    // 播放状态变化的回调
    var playCallback: ((isPlaying: Boolean, retCode: Int) -> Unit)? = null

    // 选择的音乐，当前始终为 null
    val selectedMusic: SelectedMusic? = null

    // 音乐配置
    val operationConfig = OperationConfig()

    fun clearSelection() {}
    
    fun createMusicOperationFragment() = MusicOperationFragment().apply {
        callback = object : MusicOperationListener {
            override fun onMusicSelected(music: SelectedMusic) {
                editorTool?.addTrack(music)
            }

            override fun onMusicVolumeChanged(start: Float) {
                // toInt truncates, so 0.35f gives 35 and 0.999f gives 99.
                operationConfig.setMusicVolume((start * 100).toInt())
                editorTool?.setMusicVolume(start)
            }

            override fun onOriginalVolumeChanged(end: Float) {
                operationConfig.setOriginVolume((end * 100).toInt())
                editorTool?.setVideoVolume(end)
            }

            override fun onConfirm() {
                // Confirming passes null for both music and error, so the callback receives no
                // extraction result.
                extractCallback?.invoke(null, null)
            }

            override fun onPlayStateChanged(isPlaying: Boolean, retCode: Int) {
                // playing is set before the callback runs, so the callback reads the new state.
                playing = isPlaying
                playCallback?.invoke(isPlaying, retCode)
            }

            override fun onCancel() {
                // Cancelling clears only the player selection; the volumes already written to
                // operationConfig stay.
                editorTool?.cancelSelection()
            }
        }
    }

    override fun createFragment(): MusicOperationFragment = createMusicOperationFragment()
}
