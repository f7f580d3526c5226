package com.mimenix.gallery.ui

import com.draletro.beauty.start.StartFlow.waitFor
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.router.h
import com.draletro.beauty.start.StartFlow
import com.draletro.beauty.start.StartRunner
import com.lorsavia.liteinternational.R
import com.mimenix.gallery.media.MediaItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/**
 * The picture picker opened by the route //cut_same_select lists the device's pictures;
 * a picture whose file is gone only tells so, a tap on a present one hands it to the caller and
 * closes the picker.
 */
@RunWith(StartRunner::class)
class GalleryPickerStartTest {

    @Test
    fun aTappedPictureGoesToTheCaller() {
        val start = StartFlow.launch {}
        val dir = File(start.filesDir, "DCIM").apply { mkdirs() }
        val beach = PictureStore.picture(dir, "beach.png", 0xff3399ff.toInt())
        val forest = PictureStore.picture(dir, "forest.png", 0xff33aa44.toInt())
        val gone = File(dir, "deleted.jpg")
        PictureStore.holds(beach, gone, forest)

        val picked = mutableListOf<MediaItem?>()
        SingleImageGalleryActivity.resultCallback = { picked.add(it) }
        assertTrue(h.p(start, "//cut_same_select").aj("request_scene", "avatar").open())
        val route = shadowOf(start).nextStartedActivity
        val type = Class.forName(start.packageManager.resolveActivity(route, 0)!!.activityInfo.name)
        assertEquals(SingleImageGalleryActivity::class.java, type)
        @Suppress("UNCHECKED_CAST")
        val gallery = Robolectric.buildActivity(type as Class<Activity>, route).setup().get()

        val list = gallery.findViewById<RecyclerView>(R.id.gallery_media_list)
        waitFor("the pictures") { list.adapter?.itemCount == 3 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)

        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        StartFlow.idle()
        assertEquals(gallery.getString(R.string.file_not_exist), ShadowToast.getTextOfLatestToast())
        assertTrue(picked.isEmpty())
        assertFalse(gallery.isFinishing)

        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        StartFlow.idle()
        assertEquals(listOf(forest.path), picked.map { it?.path })
        assertEquals(0, picked[0]!!.type)
        assertTrue(gallery.isFinishing)
        assertNull(SingleImageGalleryActivity.resultCallback)
    }
}
