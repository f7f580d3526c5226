package com.mimenix.libcutsame.utils

import android.app.Application
import com.mimenix.libvideoedit.data.CutSameData
import com.ss.android.ugc.cut_android.TemplateSource
import com.ss.android.ugc.cut_ui.CutSource
import com.ss.android.ugc.cut_ui.CutSourceType
import com.ss.android.ugc.cut_ui.ItemCrop
import com.ss.android.ugc.cut_ui.MediaItem
import com.ss.android.ugc.cut_ui.TextItem
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * How the user's materials are placed into the slots the template source reports, and what a
 * failed source gives.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediaPreparerTest {

    private val progress = ArrayList<Int>()

    private fun prepared(): Pair<TemplateSource, MediaPreparer> {
        val source = TemplateSource(RuntimeEnvironment.getApplication(), CutSource("https://template.example/t.zip", CutSourceType.URL))
        return source to MediaPreparer(source) { progress += it }.also { it.prepareAsync() }
    }

    /** The native side's callbacks, as the engine calls them. */
    private fun TemplateSource.call(name: String, vararg args: Any?) {
        val method = TemplateSource::class.java.declaredMethods.first { it.name == name }
        method.isAccessible = true
        method.invoke(this, *args)
    }

    private fun slot(id: String, mutable: Boolean, alignMode: String = "align_canvas") =
        MediaItem(id, 0, mutable, alignMode, false, false, 720, 1280, 3000, "", 0, 1f, ItemCrop(0f, 0f, 1f, 1f), "photo")

    @Test
    fun materialsFillTheMutableSlotsByIdThenInOrder() = runBlocking {
        val (source, preparer) = prepared()
        source.call("onNativeProgress", 0.5f)
        source.call("onNativePrepared", arrayListOf(slot("b", true), slot("fixed", false), slot("a", true, "align_video"), slot("c", true)), arrayListOf<TextItem>())

        val materials = listOf(CutSameData(id = "a", path = "/photos/one.jpg", alignMode = 0), CutSameData(id = "x", path = "/photos/two.jpg", alignMode = 1))
        val (state, code, media) = preparer.prepareMedia(materials)

        assertEquals(MediaPreparer.PrepareState.SUCCEED, state)
        assertEquals(0, code)
        assertEquals(listOf(50), progress)
        // "b" has no material of its id and takes the next one not placed; "a" gets its own;
        // nothing is left for "c", which stays unset; the fixed slot is the template's own.
        assertEquals(listOf("b", "a", "c"), media!!.map { it.id })
        assertEquals(listOf("/photos/two.jpg", "/photos/one.jpg", ""), media.map { it.path })
        assertEquals(listOf(true, true, false), media.map { it.seted })
        assertEquals(listOf(1, 0, 0), media.map { it.alignMode })
    }

    @Test
    fun aFailedSourceGivesItsCodeAndNoMedia() = runBlocking {
        val (source, preparer) = prepared()
        source.call("onNativeError", 1004, "template zip broken")

        val (state, code, media) = preparer.prepareMedia(listOf(CutSameData(id = "a", path = "/photos/one.jpg")))

        assertEquals(MediaPreparer.PrepareState.FAILED, state)
        assertEquals(1004, code)
        assertNull(media)
    }
}
