package com.draletro.beauty.assist.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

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
}
