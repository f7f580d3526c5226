package com.draletro.beauty.albumimport

import android.Manifest
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.provider.MediaStore
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lorsavia.liteinternational.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.draletro.beauty.mc.preview.panel.module.beauty.BeautyPanelAdapter
import com.draletro.beauty.report2.EventReporter
import com.draletro.beauty.start.StartFlow
import com.draletro.beauty.start.StartRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * The album import: a picture from the device opens in GalleryActivity's picture editor with its
 * panels, and save writes the edited frame to the album and closes the page. The graphics library's
 * native calls do nothing here (its package is instrumented in robolectric.properties; no native
 * library on this host).
 */
@RunWith(StartRunner::class)
class GalleryActivityStartTest {

    /** A new process has no click recorded yet; the test sandbox keeps statics from the last test. */
    private fun clearLastClick() =
        StartFlow.clearClickThrottle()

    @Test
    fun pictureFromTheAlbumOpensInTheEditorAndIsSavedToTheAlbum() {
        // The program starts as the launcher starts it, through consent to the camera page.
        StartFlow.launch {}
        clearLastClick()
        val app = StartFlow.application()
        val picture = File(app.filesDir, "album.jpg")
        val bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        picture.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }

        // The album hands on the picture's content URI too, which the editor reads (Android 11 on).
        val uri = Uri.parse("content://media/external/images/media/7")
        shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { picture.inputStream() }
        val intent = Intent(app, GalleryActivity::class.java)
            .putExtra("file_path", picture.path)
            .putExtra("file_uri", uri.toString())
            .putExtra("res_type", 1)
            .putExtra("enter_page", "photo_album_import_enter_gallery_page")
        val activity = Robolectric.buildActivity(GalleryActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fl_content_container)
            as GalleryPictureFragment
        val root = fragment.requireView()
        assertFalse(activity.isFinishing)

        root.findViewById<View>(R.id.tv_beauty).performClick()
        ShadowLooper.idleMainLooper()
        val beautyList = root.findViewById<RecyclerView>(R.id.recycler_beauty)
        assertTrue(beautyList.adapter!!.itemCount > 0 && beautyList.childCount > 1)
        // A tap on an effect of the beauty list reaches the editor: the effect stands in its slot.
        val item = (beautyList.adapter as BeautyPanelAdapter).groups[1]
        beautyList.getChildAt(1).findViewById<View>(R.id.rl_filter_item_content).performClick()
        for (i in 0 until 20) ShadowLooper.idleMainLooper()
        val picked = fragment.getEffectManager().getSlotEffect(2)
        assertNotNull(picked)
        assertEquals(item.effect.effectId, picked!!.effectId)

        // The frame the save encodes is the album's red picture (no effect is applied here).
        val middle = fragment.getPlayer().getFrameBitmap(64, 48)!!.getPixel(32, 24)
        assertTrue(Color.red(middle) > 240 && Color.green(middle) < 16 && Color.blue(middle) < 16)

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        root.findViewById<View>(R.id.btn_save).performClick()
        val deadline = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            if (activity.isFinishing) break
            Thread.sleep(20)
        }
        assertEquals(app.getString(R.string.str_save_file_success), ShadowToast.getTextOfLatestToast())
        assertTrue(fragment.savedPath!!.contains("/DCIM/") && fragment.savedPath!!.endsWith(".jpg"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theEditorOpenedAndClosedLeavesNoCallbackWithTheReporter() {
        StartFlow.launch {}
        val app = StartFlow.application()
        val picture = File(app.filesDir, "album.jpg")
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, picture.outputStream())
        val callbacks = EventReporter.getInstance().callbackSet.size
        val intent = Intent(app, GalleryActivity::class.java)
            .putExtra("file_path", picture.path)
            .putExtra("res_type", 1)
        val controller = Robolectric.buildActivity(GalleryActivity::class.java, intent).setup()
        ShadowLooper.idleMainLooper()
        assertEquals(callbacks + 1, EventReporter.getInstance().callbackSet.size)

        controller.pause().stop().destroy()
        assertEquals(callbacks, EventReporter.getInstance().callbackSet.size)
    }

    @Test
    fun videoFromTheAlbumIsCompiledInTheEditorAndSavedToTheAlbum() {
        StartFlow.launch {}
        clearLastClick()
        val app = StartFlow.application()
        val clip = File(app.filesDir, "clip.mp4").apply { writeBytes(ByteArray(4096) { (it * 5).toByte() }) }
        // What the device's decoder reads from the clip.
        ShadowMediaMetadataRetriever.addMetadata(clip.path, MediaMetadataRetriever.METADATA_KEY_DURATION, "3000")
        ShadowMediaMetadataRetriever.addMetadata(clip.path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64")
        ShadowMediaMetadataRetriever.addMetadata(clip.path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "48")
        ShadowMediaMetadataRetriever.addMetadata(clip.path, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0")
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)

        val intent = Intent(app, GalleryActivity::class.java)
            .putExtra("file_path", clip.path)
            .putExtra("res_type", 2)
            .putExtra("enter_page", "photo_album_import_enter_gallery_page")
        val activity = Robolectric.buildActivity(GalleryActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fl_content_container)
            as GalleryVideoFragment
        assertFalse(activity.isFinishing)

        fragment.requireView().findViewById<View>(R.id.btn_save).performClick()
        val deadline = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            if (shadowOf(app.contentResolver).insertStatements.isNotEmpty()) break
            Thread.sleep(20)
        }
        val entry = shadowOf(app.contentResolver).insertStatements.single().contentValues
        assertEquals("video/mp4", entry.getAsString(MediaStore.MediaColumns.MIME_TYPE))
    }
}
