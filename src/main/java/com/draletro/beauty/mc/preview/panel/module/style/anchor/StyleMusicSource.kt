/*
 * Holds the effect id and vid copied from an AnchorBackInfo by initMusicInfo, which also logs
 * them. vid can be read and written from outside. getSelectedMusic returns the held SelectedMusic,
 * which starts as null.
 */
package com.draletro.beauty.mc.preview.panel.module.style.anchor

import com.draletro.beauty.audio.importmuisc.preview.SelectedMusic
import com.lm.components.log.Logger

class StyleMusicSource {
    var vid = ""
    private var effectId = ""
    private var name = ""
    private var selectedMusic: SelectedMusic? = null

    companion object {
        private const val TAG = "AnchorBackMusic"
    }

    fun initMusicInfo(anchorBackInfo: AnchorBackInfo) {
        effectId = anchorBackInfo.effectId
        vid = anchorBackInfo.vid
        Logger.d(TAG, "initMusicInfo, effectId: $effectId, vid: $vid")
    }

    fun getSelectedMusic(): SelectedMusic? {
        return selectedMusic
    }
}
