/*
 * Drives the camera page's music entry: a button that opens an import fragment, a container
 * showing the chosen music name with an original-sound mute toggle, and a one-time mute guide tip.
 * Opening adds a MusicImportFragment to R.id.music_container and gives it musicListener. The
 * fragment reports selection, deletion, import start and panel changes back through that listener,
 * which updates selectedMusic and the views and forwards events to MusicPresenterListener. The
 * disabled, recording and resumed flags decide whether the container shows and whether isPlaying
 * is true, and setDisabled also writes the volume switch in MusicFlags.
 */
package com.draletro.beauty.mc.preview.panel.music

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.bytedance.corecamera.ui.view.MusicBtnView
import com.lorsavia.lite.creator.preview.ToastHelper
import com.lorsavia.liteinternational.R
import com.lemon.faceu.common.units.visible
import com.draletro.beauty.audio.AudioReporter
import com.draletro.beauty.audio.importmuisc.preview.SelectedMusic
import com.draletro.beauty.audio.importmusic.MusicImportFragment
import com.draletro.beauty.decorate.OverlayVisibilityController
import com.draletro.beauty.libbaseuicomponent.base.ActivityStack
import com.draletro.beauty.libstorage.storage.SysConfigStorage
import com.draletro.beauty.mc.preview.controller.PermissionRequestHelper

class MusicPresenter(rootView: View, mainFragmentManager: FragmentManager, val musicAction: MusicPresenterListener) {
    private val tag = "MusicPresenter"

    val musicButton: MusicBtnView = rootView.findViewById(R.id.btn_music)

    val musicContainer: RelativeLayout = rootView.findViewById(R.id.music_container_main)
    val muteButton: ImageView = rootView.findViewById(R.id.btn_main_mute)
    val musicNameView: TextView = rootView.findViewById(R.id.tv_main_music_name)
    val guideTip: OverlayVisibilityController = OverlayVisibilityController(
            rootView.findViewById(R.id.guide_tip_content_music_mute),
            rootView.findViewById(R.id.guide_tip_indicator_music_mute),
            rootView.findViewById(R.id.full_touch_bg),
    )

    private val toolContainer = rootView.findViewById<View>(R.id.controller_bar)

    var isRecording: Boolean = false
    var isMuted: Boolean = false
    /**
     * Read once from storage. It is set and saved as 1 on the first selection, so the tip shows
     * only while the stored value is not 1.
     */
    var muteTipShown: Boolean = SysConfigStorage.getInstance().getInt(
            "USER_HAD_SHOWED_MAIN_MUSIC_MUTE_TIP",
            0) == 1

    private val fragmentManager: FragmentManager = mainFragmentManager

    var selectedMusic: SelectedMusic? = null
    private var panelOpen = false
    private var musicFragment: MusicImportFragment? = null

    private var pendingLevel = 3

    private var disabled = false
    /**
     * Counts as open when no value is stored. closeTimeLapse turns it off and saves 0.
     */
    private var timeLapseOpen = SysConfigStorage.getInstance().getInt(
            "MUSIC_TIME_LAPSE_OPEN", 1) == 1
    /**
     * Makes the shift of musicContainer below the tool bar happen only on the first panel open.
     */
    private var barAdjusted = false
    private var resumed = false

    interface MusicPresenterListener {
        fun onPanelOpening()
        fun onMusicSelected(music: SelectedMusic)
        fun onMusicReset()
        fun onMuteChanged(originalSoundOn: Boolean)
    }

    /**
     * One listener instance is given to every new fragment. resetMusic also calls its
     * onImportStarted directly.
     */
    private val musicListener = object : MusicImportFragment.ImportListener {
        override fun onMusicSelected(music: SelectedMusic, tabId: Int) {
            musicContainer.visibility = View.VISIBLE
            // The tip's arrow is flipped and the tip shown only once, and the shown state is saved
            // at once.
            if (!muteTipShown) {
                guideTip.arrowView?.run {
                    rotation = 180f
                }
                guideTip.show()

                muteTipShown = true
                SysConfigStorage.getInstance().setInt(
                        "USER_HAD_SHOWED_MAIN_MUSIC_MUTE_TIP", 1)
            }

            selectedMusic = music
            musicNameView.text = music.name
            musicAction.onMusicSelected(music)
            // Each new selection also reports the current original-sound state, so the caller's
            // audio matches the mute button.
            musicAction.onMuteChanged(!isMuted)
            musicButton.setOn(true)
        }

        override fun onMusicDeleted(id: Long) {
            // Only deleting the music that is currently selected clears it, through the same reset
            // that an import start uses.
            if (selectedMusic?.id == id) {
                onImportStarted()
            }
        }

        // Any panel state change, opening or closing, removes the fragment.
        override fun onPanelStateChanged(open: Boolean, immediately: Boolean) {
            hideMusicFragment()
        }

        override fun onImportStarted() {
            selectedMusic = null
            musicAction.onMusicReset()
            hideMusicEntry()
        }

        override fun onViewDestroyed() {
        }
    }

    companion object {}

    init {
        musicButton.setOnClickEffectButtonListener {
            val permissionRequestHelper = PermissionRequestHelper()
            // When storage permission is missing and an activity is on the stack, a permission
            // request happens instead of opening the panel. With an empty stack the panel opens
            // anyway.
            if (!permissionRequestHelper.hasStoragePermission() && ActivityStack.activities.isNotEmpty()) {
                //no permission
                val activity = ActivityStack.activities.last()
                permissionRequestHelper.checkStoragePermission(activity, true)
                return@setOnClickEffectButtonListener
            }

            AudioReporter.source = "normal"
            AudioReporter.reportEntranceClick()
            AudioReporter.reportImportPageEnter()
            toggleMusicPanel()
        }

        muteButton.setOnClickListener {
            // isMuted means the original sound is off, so listeners and the reporter receive its
            // inverse.
            isMuted = !isMuted
            muteButton.isSelected = isMuted

            AudioReporter.reportOriginalSoundToggle(!isMuted)
            musicAction.onMuteChanged(!isMuted)
        }

        musicNameView.setOnClickListener {
            toggleMusicPanel()
        }

        musicButton.setUnEnableButtonListener {
            ToastHelper.showToast(R.string.creator_already_set_music)
        }

        muteButton.visible()
    }

    /**
     * The button state and the MusicFlags volume switch change on every call, though MusicFlags
     * ignores a disable while locked. The container changes only when checkVisibility is true, no
     * recording is running and music is selected. For example, setDisabled(true, false) disables
     * the button but leaves the container as it is.
     */
    fun setDisabled(disabled: Boolean, checkVisibility: Boolean) {
        this.disabled = disabled
        musicButton.isEnabled = !disabled
        MusicFlags.setVolumeEnabled(!disabled)
        if (checkVisibility && !isRecording && selectedMusic != null) {
            if (disabled) {
                musicContainer.visibility = View.GONE
            } else {
                musicContainer.visibility = View.VISIBLE
            }
        }
    }

    fun isDisabled(): Boolean {
        return disabled
    }

    /**
     * Returns true only when a fragment was actually removed. Volume is switched off only when no
     * music is selected.
     */
    fun hideMusicFragment(): Boolean {
        panelOpen = false
        if (selectedMusic == null) {
            MusicFlags.setVolumeEnabled(false)
        }
        musicFragment?.let {
            fragmentManager.beginTransaction()
                    .remove(it)
                    .commitAllowingStateLoss()
            musicFragment = null
            return true
        }
        return false
    }

    fun closeTimeLapse() {
        timeLapseOpen = false
        SysConfigStorage.getInstance().setInt("MUSIC_TIME_LAPSE_OPEN", 0)
    }

    fun toggleMusicPanel(): Boolean {
        // A second toggle while the fragment exists does not close it. It passes onEmptyAction to
        // the fragment and returns false.
        musicFragment?.let {
            it.onEmptyAction()
            return false
        }

        panelOpen = true
        musicAction.onPanelOpening()

        // Bottom edge of the tool bar, passed to the fragment as its top margin. For example, a
        // bar at y 100 with height 60 gives an offset of 155.
        val location = toolContainer.y + toolContainer.height
        var offset = (location - 5).toInt()
        if (!barAdjusted) {
            // Without barAdjusted, every open would push the container further down by the bar's
            // bottom.
            musicContainer.y = musicContainer.y + toolContainer.bottom
            barAdjusted = true
        }

        musicFragment = MusicImportFragment()
        val bundle = Bundle()
        // The current selection is passed under music_select_data, and it may be null.
        bundle.putSerializable("music_select_data", selectedMusic)
        bundle.putInt("panel_margin_top", offset)
        musicFragment?.arguments = bundle

        musicFragment?.listener = musicListener
        musicFragment?.let {
            // replace removes any fragment already in music_container before adding this one.
            fragmentManager.beginTransaction()
                    .replace(R.id.music_container, it)
                    .commitAllowingStateLoss()
        }
        return true
    }

    /**
     * Unlike hideMusicContainer, this also turns off the button's on state.
     */
    fun hideMusicEntry() {
        musicContainer.visibility = View.GONE
        musicButton.setOn(false)
    }

    fun hideMusicContainer() {
        musicContainer.visibility = View.GONE
    }

    fun setPendingLevel(level: Int) {
        pendingLevel = level
    }

    /**
     * Does nothing without a selection. Unlike setDisabled, it does not check isRecording.
     */
    fun showView() {
        if (selectedMusic != null) {
            if (disabled) {
                musicContainer.visibility = View.GONE
            } else {
                musicContainer.visibility = View.VISIBLE
            }
        }
    }

    fun isTimeLapseOpen(): Boolean {
        return timeLapseOpen
    }

    /**
     * The camera page's resumed state; music plays only while the page is resumed.
     */
    fun setResumed(resumed: Boolean) {
        this.resumed = resumed
    }

    /**
     * True while selected music is active on a resumed page.
     */
    fun isPlaying(): Boolean {
        return resumed && selectedMusic != null && !disabled
    }

    /**
     * Back on the camera tab with music selected: the entry is enabled and shown again.
     */
    fun resumeMusic() {
        // checkVisibility is true, so the container reappears when no recording is running and
        // music is selected.
        setDisabled(false, true)
    }

    /**
     * Music applies to normal video shooting only: photo mode and other camera types switch it off,
     * keeping the selection.
     */
    fun updateMode(photoMode: Boolean, normalType: Boolean) {
        // For example, photoMode false with normalType true re-enables the entry. Photo mode or a
        // non-normal type disables it.
        setDisabled(photoMode || !normalType, true)
    }

    /**
     * A recording ended: the music entry shows again for the selection.
     */
    fun stopRecording() {
        // Clearing the flag lets later setDisabled calls with checkVisibility update the container
        // again.
        isRecording = false
        showView()
    }

    /**
     * Drops the selection the same way a new import does.
     */
    fun resetMusic() {
        // Clears the selection, tells the caller through onMusicReset and hides the entry.
        musicListener.onImportStarted()
    }
}
