package com.bytedance.strategy.importvideo

import android.app.Application
import android.content.SharedPreferences
import com.bytedance.strategy.persistence.PreferenceStore
import com.bytedance.util.AppContextHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ImportVideoStrategyTest {

    private fun init() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app, object : AppContextHolder.PrefsProvider {
            override fun getSharedPreferences(name: String, mode: Int): SharedPreferences =
                app.getSharedPreferences(name, mode)
        })
    }

    @Test
    fun importedVideoIsCompressedToAtMost1920At30FpsAndItsConfigIsKept() {
        init()
        // Without a config: over 1920 on a side or over 30 fps is compressed, an MPG always.
        assertFalse(ImportVideoStrategy.needCompress(VideoCompressInfo("/a.mp4", 1920, 1080, 30, "h264")))
        assertTrue(ImportVideoStrategy.needCompress(VideoCompressInfo("/a.mp4", 2560, 1440, 30, "h264")))
        assertTrue(ImportVideoStrategy.needCompress(VideoCompressInfo("/a.mp4", 1280, 720, 60, "h264")))
        assertTrue(ImportVideoStrategy.needCompress(VideoCompressInfo("/a.MPG", 640, 480, 25, "mpeg2")))

        val out = ImportVideoStrategy.getCompressedInfo(VideoCompressInfo("/b.mp4", 2160, 3840, 60, "hevc"))
        assertEquals(1080, out.width)
        assertEquals(1920, out.height)
        assertEquals(30, out.fps)
        // Never scaled up.
        val small = ImportVideoStrategy.getCompressedInfo(VideoCompressInfo("/c.mp4", 640, 480, 24, "h264"))
        assertEquals(640, small.width)
        assertEquals(24, small.fps)

        val settings = """{"score_level":3,"fps_border":[30],"resolution_border":[8847360],"score_requirement":[2]}"""
        ImportVideoStrategy.updateConfig(settings)
        assertEquals(settings, PreferenceStore.getString("ve_hd_video_import_config", ""))
        // Above the configured resolution border the video is compressed.
        assertTrue(ImportVideoStrategy.needCompress(VideoCompressInfo("/d.mp4", 4096, 2400, 30, "h264")))
    }
}
