package com.draletro.beauty.audio

import android.app.Application
import com.draletro.beauty.audio.operation.OperationConfig
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AudioReporterTest {

    private fun panelState(musicFraction: Float, originFraction: Float) = OperationConfig().apply {
        musicVolumeFraction = musicFraction
        originVolumeFraction = originFraction
    }

    @Test
    fun volumesAreReportedInPercentAndMusicOffReportsTheFixedVolume() {
        val state = panelState(0.35f, 0.8f)

        val on = mutableMapOf<String, String>()
        AudioReporter.fillVolumeParams(on, true, state)
        assertEquals(mapOf("original_sound_volume" to "80", "music" to "on", "music_volume" to "35"), on)

        val off = mutableMapOf<String, String>()
        AudioReporter.fillVolumeParams(off, false, state)
        assertEquals(mapOf("original_sound_volume" to "80", "music" to "off", "music_volume" to "200"), off)
    }

    @Test
    fun jsonReportCarriesTheSameVolumes() {
        val json = JSONObject()
        AudioReporter.putVolumeParams(json, true, panelState(0.5f, 0.25f))
        assertEquals(25, json.getInt("original_sound_volume"))
        assertEquals("on", json.getString("music"))
        assertEquals(50, json.getInt("music_volume"))
    }
}
