/*
 * Wraps PreviewPlayer as a single shared entry point for song previews, adding logging, audio
 * focus requests and observer callbacks around each player call. Observers get the new track in
 * play, and the player position in pause and resume, before the player itself acts. Position reads
 * fall back to 0 when no player exists.
 */
package com.draletro.beauty.audio.importmuisc.preview

import com.draletro.beauty.audio.AudioEnvironment
import com.draletro.beauty.audio.AudioReporter
import com.draletro.beauty.audio.importmuisc.download.ExtractMusic
import com.draletro.beauty.audio.utils.AudioUtils
import java.util.LinkedHashSet

object SongPlayManager {

    /**
     * LinkedHashSet keeps observers in registration order for every notify loop and ignores a
     * second add of the same instance.
     */
    private val observers = LinkedHashSet<PlaybackObserver>()

    interface PlaybackObserver {
        fun onMusicChanged(music: ExtractMusic)
        fun onPaused(position: Long)
        fun onResumed(position: Long)
    }

    fun play(
        music: ExtractMusic,
        playAnim: (Boolean) -> Unit,
        onPlayComplete: () -> Unit,
        @Suppress("SameParameterValue") looping: Boolean
    ) {
        // Observers hear about the new track before PreviewPlayer.play runs, so they are already
        // notified even if starting playback throws.
        notifyMusicChanged(music)

        AudioEnvironment.instance.host.getLogger().i("SongPlayManager", "play ${music.name}")
        // Audio focus is requested before play starts.
        AudioUtils.requestFocusIfMusicActive(AudioEnvironment.instance.host.context)
        PreviewPlayer.play(music.id, music.filePath, looping, playAnim, onPlayComplete)
    }

    fun addObserver(observer: PlaybackObserver) {
        observers.add(observer)
    }

    fun removeObserver(observer: PlaybackObserver?) {
        // A null observer is ignored rather than passed to the set.
        if (observer == null) return
        observers.remove(observer)
    }

    fun pause(music: ExtractMusic? = null) {
        // Reporting happens only when a track is passed; the default null skips it but still
        // pauses.
        music?.let { AudioReporter.reportImportPageAction("pause", it.timestamp, it.duration) }
        // The position is read and sent to observers before PreviewPlayer.pause runs, so they see
        // where playback stopped.
        notifyPaused(PreviewPlayer.getPlaybackPosition())
        AudioEnvironment.instance.host.getLogger().i("SongPlayManager", "pause")
        PreviewPlayer.pause()
    }

    fun clear() {
        AudioEnvironment.instance.host.getLogger().i("SongPlayManager", "clear")
        PreviewPlayer.clear()
    }

    /**
     * Returns 0 when there is no player or when reading its position throws, since the exception
     * is caught and dropped.
     */
    fun getCurrentPosition(): Int {
        var position = 0
        try {
            position = PreviewPlayer.player?.currentPosition ?: 0
        } catch (ex: Exception) {
        }

        return position
    }

    fun isLoadedAt(start: Long): Boolean = PreviewPlayer.isLoadedAt(start)

    fun resume(autoPlay: Boolean) {
        notifyResumed(PreviewPlayer.getPlaybackPosition())
        AudioEnvironment.instance.host.getLogger().i("SongPlayManager", "resume")
        AudioUtils.requestFocusIfMusicActive(AudioEnvironment.instance.host.context)
        PreviewPlayer.resume(autoPlay)
    }

    fun seekTo(position: Int) {
        AudioEnvironment.instance.host.getLogger().i("SongPlayManager", "seek to $position")
        // Does nothing when there is no player; unlike getCurrentPosition, an exception from
        // seekTo is not caught here.
        PreviewPlayer.player?.seekTo(position)
    }

    private fun notifyResumed(position: Long) {
        for (observer in observers) {
            observer.onResumed(position)
        }
    }

    private fun notifyPaused(position: Long) {
        for (observer in observers) {
            observer.onPaused(position)
        }
    }

    private fun notifyMusicChanged(music: ExtractMusic) {
        for (observer in observers) {
            observer.onMusicChanged(music)
        }
    }
}
