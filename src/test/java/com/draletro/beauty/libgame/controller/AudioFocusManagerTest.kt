package com.draletro.beauty.libgame.controller

import android.app.Application
import android.content.Context
import android.media.AudioManager
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AudioFocusManagerTest {

    @Test
    fun managerMadeForAStartedActivityTakesTheMusicFocusAtOnce() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()

        AudioFocusManager.create(activity)

        val audio = shadowOf(activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager)
        assertEquals(AudioManager.STREAM_MUSIC, audio.lastAudioFocusRequest.streamType)
        assertEquals(AudioManager.AUDIOFOCUS_GAIN, audio.lastAudioFocusRequest.durationHint)
    }
}
