/*
 * Plays one audio preview at a time through a single shared MediaPlayer and tracks which caller id
 * owns it. play either loads a new track and prepares it asynchronously, or toggles pause and
 * restart for the current id; pause, resume and clear act on whatever is loaded. The PreviewPlayer
 * monitor guards all state, and the prepared and completion listeners take it too, so the paused
 * and prepared flags set by callers decide what those callbacks do.
 */
package com.draletro.beauty.audio.importmuisc.preview

import android.media.MediaPlayer
import android.net.Uri

import com.lemon.faceu.common.utils.util.MediaFileUtil
import com.draletro.beauty.audio.AudioEnvironment
import com.draletro.beauty.audio.AudioLogger

object PreviewPlayer {

    private const val TAG = "AudioPlayerManager"

    var playId: Long = 0
        private set
    var player: MediaPlayer? = null
        private set
    /**
     * When true, a pending onPrepared will not start playback, and a repeat play call for the same
     * id restarts from the beginning.
     */
    private var paused: Boolean = false
    /**
     * Reset to false by each startPlayer call and set only when onPrepared runs; seeking, starting
     * and position reads wait on it.
     */
    private var prepared: Boolean = false

    private fun startPlayer(playPath: String, loop: Boolean, playAnim: (Boolean) -> Unit, onPlayComplete: () -> Unit) {
        // An existing player is reset and reused; the looping set here only affects a newly
        // created one, and onPrepared applies the loop flag in either case.
        val mediaPlayer = player?.also { it.reset() } ?: MediaPlayer().also {
            it.isLooping = loop
            player = it
        }
        AudioLogger.getLogger().i(TAG, "startPlayer")
        prepared = false
        mediaPlayer.setOnPreparedListener(PlayerPreparedListener(mediaPlayer, loop, playAnim))
        mediaPlayer.setOnCompletionListener(PlayerCompletionListener(onPlayComplete))

        // A string that parses with a scheme, such as content:, is opened through the context,
        // while a plain path like /storage/song.mp3 has none and is passed directly.
        if (MediaFileUtil.isAndroid11OrAbove()) {
            // 可能是一个Uri
            val outputUri = Uri.parse(playPath)
            val scheme = outputUri.scheme
            if (scheme != null) {
                mediaPlayer.setDataSource(AudioEnvironment.host.context, Uri.parse(playPath))
            } else {
                mediaPlayer.setDataSource(playPath)
            }
        } else {
            mediaPlayer.setDataSource(playPath)
        }

        mediaPlayer.prepareAsync()
    }

    fun play(playId: Long, playPath: String, loop: Boolean, playAnim: (Boolean) -> Unit, onPlayComplete: () -> Unit) {
        synchronized(this) {
            try {
                AudioLogger.getLogger().i(TAG, "playId: ${this.playId}, curId: $playId")
                if (this.playId != playId) {
                    paused = false
                    // playId is recorded only after startPlayer returns, so if startPlayer throws,
                    // the catch block leaves the id at 0.
                    startPlayer(playPath = playPath, loop = loop, playAnim = playAnim, onPlayComplete = onPlayComplete)
                    this.playId = playId
                } else {
                    val curPlayer = player ?: return
                    // For the same id, a playing track is paused, a track that is neither playing
                    // nor paused is left as it is, and a paused one restarts from 0 with looping
                    // off once prepared.
                    paused = if (!paused) {
                        if (curPlayer.isPlaying) {
                            curPlayer.pause()
                            playAnim(false)
                            true
                        } else false
                    } else {
                        if (prepared) {
                            curPlayer.seekTo(0)
                            curPlayer.start()
                            curPlayer.isLooping = false
                            playAnim(true)
                        }
                        false
                    }
                }
            } catch (e: Throwable) {
                // Any failure drops the player entirely, so the next play call builds a fresh one.
                this.playId = 0
                player?.release()
                player = null
            }
        }
    }

    fun clear() {
        synchronized(this) {
            player?.apply {
                if (isPlaying) {
                    stop()
                }
                setOnPreparedListener(null)
                release()
                // These fields reset only when a player exists; with none, playId and paused keep
                // their values.
                player = null
                paused = false
                playId = 0
            }
        }
    }

    fun isPlayingId(playId: Long): Boolean {
        return this.playId == playId && player?.isPlaying == true
    }

    /**
     * True when the track of this id is the one loaded, playing or paused.
     */
    fun isLoadedAt(playId: Long): Boolean {
        return this.playId == playId && player != null
    }

    /**
     * The position in ms of the loaded track; 0 without one.
     */
    fun getPlaybackPosition(): Long {
        synchronized(this) {
            return if (prepared) player?.currentPosition?.toLong() ?: 0L else 0L
        }
    }

    fun resume(loop: Boolean) {
        synchronized(this) {
            val curPlayer = player ?: return
            if (playId == 0L) return

            paused = false
            // Before preparation, clearing paused is enough, since onPrepared will then start
            // playback itself.
            if (prepared) {
                curPlayer.isLooping = loop
                curPlayer.start()
            }
        }
    }

    fun pause() {
        synchronized(this) {
            val curPlayer = player ?: return
            if (playId == 0L) return

            AudioLogger.getLogger().i(TAG, "pause exec")
            // Set even before preparation so that onPrepared skips starting.
            paused = true
            if (curPlayer.isPlaying) {
                curPlayer.pause()
            }
        }
    }

    private class PlayerPreparedListener(
        private val mediaPlayer: MediaPlayer,
        private val loop: Boolean,
        private val playAnim: (Boolean) -> Unit
    ) : MediaPlayer.OnPreparedListener {

        override fun onPrepared(player: MediaPlayer) {
            synchronized(PreviewPlayer) {
                prepared = true
                AudioLogger.getLogger().i(TAG, "OnPreparedListener pause: $paused")
                if (!paused) {
                    mediaPlayer.isLooping = loop
                    mediaPlayer.seekTo(0)
                    player.start()
                    playAnim(true)
                }
            }
        }
    }

    private class PlayerCompletionListener(
        private val onPlayComplete: () -> Unit
    ) : MediaPlayer.OnCompletionListener {
        override fun onCompletion(player: MediaPlayer) {
            synchronized(PreviewPlayer) {
                AudioLogger.getLogger().i(TAG, "OnCompletionListener prepared: " + prepared)
                if (prepared) {
                    //音乐已经播放完成
                    paused = true
                    onPlayComplete()
                }
            }
        }
    }

}
