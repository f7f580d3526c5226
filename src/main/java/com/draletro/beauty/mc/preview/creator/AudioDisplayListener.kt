/*
 * Keeps the shared audio player in step with media playback: each display callback from the engine
 * seeks the audio player to the reported position.
 */
package com.draletro.beauty.mc.preview.creator

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lorsavia.lite.creator.manager.AudioPlayerManager
import com.ss.android.vesdk.VEListener

/**
 * 监听媒体播放进度
 */
internal object AudioDisplayListener : VEListener.VEAudioDisplayListener {
    init {
        MethodCollector.i(86018)
        MethodCollector.o(86018)
    }

    override fun onDisplayCallback(type: Int, position: Int) {
        MethodCollector.i(86017)
        // The type argument is ignored, and the position is passed on unchanged in the unit the
        // engine reports.
        AudioPlayerManager.seek(position)
        MethodCollector.o(86017)
    }
}
