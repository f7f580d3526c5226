package com.mimenix.libcutsame.utils

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.alvalix.ve.data.MediaReplaceInfo
import com.ss.android.common.applog.AppLog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CutSameMediaReplacerTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun picture(name: String, width: Int, height: Int): File {
        val file = File(context.cacheDir, name)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(0xff3399ff.toInt()) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    private class Outcome {
        val progress = mutableListOf<Int>()
        var replaced: List<MediaReplaceInfo>? = null
        var failed = false
    }

    private fun replace(vararg media: MediaReplaceInfo): Outcome {
        val outcome = Outcome()
        var ended = false
        CutSameMediaReplacer.replace(context, emptyList(), media.toList(), object : CutSameMediaReplacer.MediaReplaceCallback {
            override fun onProgress(progress: Int) {
                outcome.progress.add(progress)
            }

            override fun onSucceed(mediaList: List<MediaReplaceInfo>) {
                outcome.replaced = mediaList
                ended = true
            }

            override fun onFailed() {
                outcome.failed = true
                ended = true
            }
        })
        // The end comes on the main thread.
        val deadline = System.currentTimeMillis() + 30_000
        while (!ended) {
            assertTrue("the replacement's end", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        return outcome
    }

    @Test
    fun picturesArePreparedUprightAndLimitedAndAGoneFileFailsTheReplacement() {
        val wide = picture("wide.png", 4000, 100)
        val small = picture("small.png", 40, 30)
        val clip = File(context.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(64) { it.toByte() }) }

        val done = replace(MediaReplaceInfo("a", wide.path, wide.path, 0), MediaReplaceInfo("b", small.path, small.path, 0),
            MediaReplaceInfo("c", clip.path, clip.path, 1))
        assertEquals(listOf(33, 66, 100), done.progress)
        val prepared = done.replaced!!
        assertEquals(File(context.filesDir, "cutsame/replace/a_wide.jpg").path, prepared[0].path)
        BitmapFactory.decodeFile(prepared[0].path).let {
            assertEquals(1920, it.width)
            assertEquals(48, it.height)
        }
        assertEquals(small.path, prepared[1].sourcePath)
        BitmapFactory.decodeFile(prepared[1].path).let {
            assertEquals(40, it.width)
            assertEquals(30, it.height)
        }
        // A clip is used where it is.
        assertEquals(clip.path, prepared[2].path)
        assertEquals("success", AppLog.getEvents().last { it.name == "template_media_load_result" }.params.getString("result"))

        val gone = File(context.cacheDir, "gone.png")
        val failed = replace(MediaReplaceInfo("a", small.path, small.path, 0), MediaReplaceInfo("b", gone.path, gone.path, 0))
        assertTrue(failed.failed)
        assertNull(failed.replaced)
        assertEquals(listOf(50), failed.progress)
        assertEquals("fail", AppLog.getEvents().last { it.name == "template_media_load_result" }.params.getString("result"))
        assertTrue(replace(MediaReplaceInfo("v", gone.path, gone.path, 1)).failed)
    }
}
