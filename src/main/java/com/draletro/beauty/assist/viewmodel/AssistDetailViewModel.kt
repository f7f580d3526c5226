package com.draletro.beauty.assist.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.draletro.beauty.assist.data.AssistContentItem

class AssistDetailViewModel : ViewModel()  {

    val indexLive = MutableLiveData<Int>()

    val loadingLive = MutableLiveData<Boolean>()

    val hidePanelLive = MutableLiveData<HidePanelEvent>()

    val panelVisibleLive = MutableLiveData<Boolean>()

    /**
     * type defaults to 3 when none is given. Equality compares type only.
     */
    data class HidePanelEvent(val type: Int = 3) {
        companion object
    }

    var detailId = ""

    /**
     * Shared by every page: the video page whose path is currentMediaPath plays or pauses with it.
     */
    val playing = MutableLiveData<Boolean>()

    /**
     * Sound of the video pages; null counts as off.
     */
    val soundEnabled = MutableLiveData<Boolean>()

    /**
     * What the current video page last did: 1 paused, 2 playing.
     */
    val playState = MutableLiveData<PlayState>()

    val detailData = MutableLiveData<List<AssistContentItem>>()

    /**
     * File path of the page shown now.
     */
    var currentMediaPath: String? = null

    data class PlayState(val state: Int)
}
