package com.mimenix.libcutsame.activity

import android.content.Context
import com.mimenix.libcutsame.config.ConfigStore

/**
 * What the template preview keeps across runs: whether its "take_media" guide may still show (it
 * shows until it has been seen once).
 */
class CutSamePreviewPresenter(context: Context) {

    private val config = ConfigStore(context.applicationContext, "cut_same_preview.config")

    fun canShowGuide() = config.getBoolean(KEY_TAKE_MEDIA_GUIDE, true)

    fun updateGuideState(canShow: Boolean) {
        config.putBoolean(KEY_TAKE_MEDIA_GUIDE, canShow)
    }

    companion object {
        private const val KEY_TAKE_MEDIA_GUIDE = "take_media_guide"
    }
}
