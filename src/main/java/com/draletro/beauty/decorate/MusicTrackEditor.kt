/*
 * Keeps one selected music track in step with a VideoEditor that plays a video track alongside it,
 * and remembers the mute flag and both volumes so they can be applied again when a track is added
 * or unmuted. addTrack replaces any earlier selection, and cancelSelection deletes the track
 * again. An OperationConfig snapshot records the values applied at the last clearTrack, and
 * hasTrack compares that snapshot with the current state.
 */
package com.draletro.beauty.decorate

import com.bytedance.effect.video.VideoEditor
import com.lemon.faceu.common.core.FuCore
import com.lm.components.log.Logger
import com.draletro.beauty.audio.importmuisc.preview.SelectedMusic
import com.draletro.beauty.audio.operation.OperationConfig
import com.draletro.beauty.audio.utils.AudioUtils
import com.draletro.beauty.mc.preview.panel.music.MusicFlags
import com.draletro.beauty.mc.preview.music.control.MusicPlayer

/**
 * trackIndex is the video track's index and also the fallback music index when the editor returns
 * no index for a new audio track.
 */
open class MusicTrackEditor(
    private val editorServer: VideoEditor,
    private val trackIndex: Int
): MusicPlayer {

    /**
     * Volatile so a selection made on one thread is seen by getSelectedMusic on another.
     */
    @Volatile
    private var selectedMusic: SelectedMusic? = null

    /**
     * Snapshot written by clearTrack and compared in hasTrack. It starts with both volume
     * fractions at 0.5.
     */
    private val operationState: OperationConfig
    private var completionCallback: (() -> Unit)? = null

    private var muted = false
    private var adjusted = false
    private var musicVolume = 0.5f
    private var videoVolume = 0.5f
    /**
     * Index of the current music track in the editor. It is replaced by the index that
     * addAudioTrack or updateAudioTrack return, when they return one.
     */
    private var musicTrackIndex = 0

    init {
        musicTrackIndex = trackIndex
        operationState = OperationConfig().also {
            it.musicVolumeFraction = musicVolume
            it.originVolumeFraction = videoVolume
        }
    }

    /**
     * Writes the current state into state. When muted, both volume fractions become 0. When no
     * music is selected, the path is cleared and the music fraction is reset to 0.5, the starting
     * value, whatever musicVolume holds.
     */
    private fun applyState(state: OperationConfig) {
        state.isSilent = muted
        state.originVolumeFraction = if (muted) 0f else videoVolume
        val music = getSelectedMusic()
        if (music != null) {
            state.selectedMusicPath = music.filePath
            state.musicVolumeFraction = if (!muted) musicVolume else 0f
        } else {
            state.selectedMusicPath = ""
            state.musicVolumeFraction = 0.5f
        }
    }

    override fun addTrack(music: SelectedMusic, autoLoop: Boolean) {
        AudioUtils.requestFocusIfMusicActive(FuCore.getCore().context)
        // Removes the previous track first so that only one music track exists. This also turns
        // volume control off until the end of this method.
        getSelectedMusic()?.let {
            cancelSelection()
        }
        // Adds the trimmed span at position 0 with its length. For example, trimIn 2000 and
        // trimOut 7000 give a length of 5000.
        val trackIndex: Int? =
            editorServer.addAudioTrack(
                music.filePath,
                music.trimIn,
                music.trimOut,
                0,
                music.trimOut - music.trimIn,
                autoLoop
            )
        // The log line below prints the constructor's index, not the value just stored.
        musicTrackIndex = trackIndex ?: this.trackIndex
        Logger.d("VideoMusicEditor", "addTrack: trackIndex ${this.trackIndex}")
        // Runs the finish callback on every addTrack, before the volumes are applied.
        completionCallback?.invoke()
        // Applies the stored mute flag and volumes to the new track.
        setMuted(muted)
        setSelectedMusic(music)
        MusicFlags.setVolumeEnabled(true)
    }

    override fun setMusicVolume(value: Float) {
        // The value is kept even while muted, so a later setMuted(false) applies it. For example,
        // setMusicVolume(0.8) while muted leaves the editor at 0 until unmuting, which then sets
        // 0.8.
        musicVolume = value
        if (muted) return
        editorServer.setVolume(
            musicTrackIndex,
            1,
            value
        )
    }

    override fun setVideoVolume(value: Float) {
        videoVolume = value
        // When muted, the value is stored, but adjusted and originVolume stay unchanged.
        if (muted) return
        adjusted = true
        // Converts to a whole percentage by truncating, so 0.375 becomes 37.
        operationState.originVolume = (100 * value).toInt()
        editorServer.setVolume(
            trackIndex,
            0,
            value
        )
    }

    open fun setSelectedMusic(selectedMusic: SelectedMusic?) {
        this.selectedMusic = selectedMusic
    }

    /**
     * The answer depends on OperationConfig's equality. It is false when the current state matches
     * the state captured at the last clearTrack.
     */
    override fun hasTrack(): Boolean {
        val nowState = OperationConfig()
        applyState(nowState)
        return operationState != nowState
    }

    override fun clearTrack() {
        applyState(operationState)
    }

    override fun isVideoVolumeAdjusted(): Boolean {
        return adjusted
    }

    /**
     * Volume control is turned off even when nothing is selected, and the track is deleted only if
     * a selection exists.
     */
    override fun cancelSelection() {
        MusicFlags.setVolumeEnabled(false)
        getSelectedMusic() ?: return
        editorServer.deleteAudioTrack(musicTrackIndex)
        setSelectedMusic(null)
    }

    override fun getSelectedMusic(): SelectedMusic? {
        return selectedMusic
    }

    override fun hasSelectedMusic(): Boolean {
        return getSelectedMusic() != null
    }

    override fun resetMusic() {
        // Reapplies the trim to the existing track with looping off, keeping the old index when
        // none is returned.
        getSelectedMusic()?.let { selectedMusic ->
            val effectIndex: Int? =
                editorServer.updateAudioTrack(
                    musicTrackIndex,
                    selectedMusic.trimIn,
                    selectedMusic.trimOut,
                    0,
                    selectedMusic.trimOut - selectedMusic.trimIn,
                    false
                )
            musicTrackIndex = effectIndex ?: musicTrackIndex
        }
    }

    /**
     * Cancels only when the selected music has this id. It returns false when the id differs or
     * nothing is selected.
     */
    override fun cancelIfSelected(musicId: Long): Boolean {
        return getSelectedMusic()?.let {
            if (it.id == musicId) {
                cancelSelection()
                return true
            }
            return false
        } ?: false
    }

    /**
     * Pushes 0 to both tracks when muted, or otherwise the stored volumes, without changing those
     * stored values.
     */
    override fun setMuted(muted: Boolean) {
        this.muted = muted
        editorServer.setVolume(
            musicTrackIndex,
            1,
            if (muted) 0f else musicVolume
        )
        editorServer.setVolume(
            trackIndex,
            0,
            if (muted) 0f else videoVolume
        )
    }

    override fun setVideoVolumeAdjusted(adjusted: Boolean) {
        this.adjusted = adjusted
    }

    override fun pause() {
        editorServer.pause()
    }

    override fun play() {
        editorServer.play()
    }

    override fun setOnFinishListener(callback: (() -> Unit)?) {
        completionCallback = callback
    }
}
