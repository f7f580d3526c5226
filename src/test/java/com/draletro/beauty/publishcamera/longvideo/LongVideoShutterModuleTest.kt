package com.draletro.beauty.publishcamera.longvideo

import android.app.Application
import com.draletro.beauty.mc.preview.binding.settings.MusicPanel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LongVideoShutterModuleTest {

    /** A music panel that only answers whether a track is picked and how long it is. */
    private fun music(selected: Boolean, duration: Int): MusicPanel =
        Proxy.newProxyInstance(MusicPanel::class.java.classLoader, arrayOf(MusicPanel::class.java)) { _, method, _ ->
            when (method.name) {
                "hasSelectedMusic" -> selected
                "getMusicDuration" -> duration
                else -> null
            }
        } as MusicPanel

    private fun module(selected: Boolean, duration: Int) =
        LongVideoShutterModule().apply { musicController = music(selected, duration) }

    @Test
    fun aShortTrackSetsTheLengthAndLongerOnesAreCappedAt15s() {
        assertEquals(9000, module(true, 9000).getMaxDuration())
        assertEquals(15000, module(true, 20000).getMaxDuration())
        assertEquals(15000, module(false, 9000).getMaxDuration())
        assertEquals(9000, module(true, 9000).getRecordDuration())
    }

    @Test
    fun afterStopTheRecordDurationIsZero() {
        val shutter = module(true, 9000)
        shutter.onStop()
        assertEquals(0, shutter.getRecordDuration())
        // The cap for a new long video still follows the track.
        assertEquals(9000, shutter.getMaxDuration())
    }
}
