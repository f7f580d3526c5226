/*
 * Requests audio focus for the app only when some music is already playing, which tells the
 * current focus holder that it has lost focus. The focus request is built once and reused. The
 * focus listener ignores every focus change.
 */
package com.draletro.beauty.audio.utils

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build

object AudioUtils {

    private var focusRequest: AudioFocusRequest? = null
    private var wasMusicActive = false

    private object NoOpAudioFocusListener : AudioManager.OnAudioFocusChangeListener {
        override fun onAudioFocusChange(focusChange: Int) {}
    }

    private val focusChangeListener = NoOpAudioFocusListener

    fun requestFocusIfMusicActive(context: Context) {
        val audioManager =
            context.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Records whether any music is playing at call time; when nothing is playing, no focus is
        // requested.
        wasMusicActive = audioManager.isMusicActive
        if (!wasMusicActive) return

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val playbackAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                .build()

            // The request is built on the first call and reused afterwards, so later calls ask
            // with the same object and listener.
            if (focusRequest == null) {
                focusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                    .setAudioAttributes(playbackAttributes)
                    .setWillPauseWhenDucked(true)
                    .setOnAudioFocusChangeListener(focusChangeListener)
                    .build()
            }
            audioManager.requestAudioFocus(focusRequest!!)
        } else {
            // Before Android O, the legacy call asks for lasting focus (AUDIOFOCUS_GAIN) on the
            // music stream, while the newer path asks for transient focus.
            audioManager.requestAudioFocus(
                focusChangeListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN
            )
        }
    }
}
