/*
 * Requests music audio focus while the host activity is started, and gives it up when the activity
 * stops, by observing the activity's lifecycle. Start and stop events become increment and
 * decrement calls on a FocusRequester. The requester is built with two lambdas that call the
 * AudioManager, and each lambda logs a failure instead of throwing it. Instances come only from
 * create().
 */
package com.draletro.beauty.libgame.controller

import android.content.Context
import android.media.AudioManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.lemon.faceu.common.utils.ExceptionLogger

class AudioFocusManager private constructor(
    private val activity: AppCompatActivity
) : LifecycleObserver {

    /**
     * Lazy, so the system service lookup happens only on the first focus request or abandon.
     */
    private val audioManagerLazy = lazy {
        activity.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    private val focusRequester = FocusRequester(
        requestFocusFunc = {
            runCatching {
                // The null listener means no focus-change callbacks reach this class.
                // AUDIOFOCUS_GAIN asks for lasting focus on the music stream.
                resolveAudioManager().requestAudioFocus(null,AudioManager.STREAM_MUSIC,AudioManager.AUDIOFOCUS_GAIN)
            }.onFailure {
                ExceptionLogger.logException(it)
            }
        },
        abandonFocusFunc = {
            runCatching {
                // The null listener here matches the null listener passed when focus was
                // requested.
                resolveAudioManager().abandonAudioFocus(null)
            }.onFailure {
                ExceptionLogger.logException(it)
            }
        }
    )

    init {
        // Registering in init ties focus handling to this activity's start and stop events from
        // the moment create() returns. It follows focusRequester: an activity already started gets
        // onStart during addObserver.
        activity.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop(){
        focusRequester.decrement()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart(){
        focusRequester.increment()
    }

    private fun resolveAudioManager():AudioManager{
        return audioManagerLazy.value
    }

    companion object{
        @kotlin.jvm.JvmStatic
        fun create(host: AppCompatActivity):AudioFocusManager{
            return AudioFocusManager(host)
        }
    }
}
