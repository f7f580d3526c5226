/*
 * Keeps the music button and its spacer showing or hiding together. Showing the music panel
 * reveals both, and stopping a recording removes both. attachView must run before either callback,
 * because the two lateinit views are looked up there. resetMusic has an empty body, so the base
 * reset is not called.
 */
package com.draletro.beauty.publishcamera.longvideo

import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.legacy.widget.Space
import com.bytedance.corecamera.ui.view.MusicBtnView
import com.lorsavia.liteinternational.R

class PublishMusicController : com.draletro.beauty.mc.preview.binding.settings.MusicPanelController() {

    private lateinit var musicBtn: MusicBtnView

    private lateinit var musicBtnViewSpace: Space

    /**
     * Uses GONE rather than INVISIBLE, so the spacer stops taking layout space along with the
     * button.
     */
    private fun setMusicButtonVisible(visible: Boolean) {
        val visibility = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }
        musicBtn.visibility = visibility
        musicBtnViewSpace.visibility = visibility
    }

    override fun attachView(rootView: View, fragmentManager: FragmentManager) {
        super.attachView(rootView, fragmentManager)
        musicBtn = rootView.findViewById(R.id.btn_music)
        musicBtnViewSpace = rootView.findViewById(R.id.space_btn_music)
    }

    override fun onRecordingStopped() {
        super.onRecordingStopped()
        setMusicButtonVisible(false)
    }

    override fun resetMusic() {

    }

    override fun showMusicPanel() {
        super.showMusicPanel()
        setMusicButtonVisible(true)
    }
}
