package com.draletro.beauty.gallery.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import com.lemon.faceu.common.constants.Constants
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.draletro.beauty.start.StartFlow
import com.lorsavia.liteinternational.R
import com.draletro.beauty.start.StartRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The album picker from the camera page's gallery button (OtherSettingPresenter's listener -> the
 * setting host's onGalleryClick -> PreviewSettingController.handleGalleryClick's intent): it lists the
 * pictures of the device's album and a tapped picture opens in the album editor; in crop mode (the
 * creator page's album) a tapped picture opens the crop page, whose save returns the cropped picture.
 */
@RunWith(StartRunner::class)
class GalleryEntryStartTest {

    /** The device's media store as far as the album reads it: the rows the test puts in, any projection. */
    class MediaStoreProvider : ContentProvider() {
        override fun onCreate() = true

        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
            val columns = projection ?: arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA)
            val cursor = MatrixCursor(columns)
            val video = uri.pathSegments.contains("video")
            for (row in rows) {
                if ((row[MediaStore.MediaColumns.MIME_TYPE] as String).startsWith("video") != video) continue
                cursor.addRow(columns.map { row[it] ?: if (it == "count(*)") 1 else null })
            }
            return cursor
        }

        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

        companion object {
            val rows = mutableListOf<Map<String, Any?>>()

            /** Solid JPEG pictures of the colours, written as DCIM/Camera/<prefix>_<i>.jpg. */
            fun pictures(prefix: String, width: Int, height: Int, vararg colors: Int): List<File> {
                val camera = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera").apply { mkdirs() }
                return colors.mapIndexed { i, color ->
                    File(camera, "${prefix}_$i.jpg").also { file ->
                        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
                        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
                    }
                }
            }

            /** The files as the album's Camera pictures (ids from 1, in order), served as the media store. */
            fun serve(files: List<File>) {
                rows.clear()
                files.forEachIndexed { i, file ->
                    rows += mapOf(
                        MediaStore.MediaColumns._ID to (i + 1).toString(),
                        MediaStore.MediaColumns.DATA to file.path,
                        MediaStore.MediaColumns.BUCKET_DISPLAY_NAME to "Camera",
                        MediaStore.MediaColumns.DATE_ADDED to (1_700_000_000L + i).toString(),
                        MediaStore.MediaColumns.MIME_TYPE to "image/jpeg")
                }
                Robolectric.setupContentProvider(MediaStoreProvider::class.java, MediaStore.AUTHORITY)
            }
        }
    }

    @Test
    fun albumPicturesAreListedAndATappedPictureOpensInTheEditor() {
        val main = StartFlow.launch {}
        assertTrue(StartFlow.cameraPageShown(main))
        val app = StartFlow.application()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val pictures = MediaStoreProvider.pictures("IMG", 64, 48, Color.RED, Color.GREEN)
        // A file the album lists that is no picture: the picker refuses it.
        val broken = File(pictures[0].parentFile, "IMG_broken.jpg").apply { writeText("not a picture") }
        MediaStoreProvider.serve(pictures + broken)
        StartFlow.clearClickThrottle()

        // The camera page's gallery button.
        main.findViewById<View>(R.id.btn_open_gallery).performClick()
        ShadowLooper.idleMainLooper()
        val intent = shadowOf(main).nextStartedActivity
        assertNotNull(intent)
        assertEquals(GalleryEntryUI::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(GalleryEntryUI::class.java, intent).setup().get()
        var list: RecyclerView? = null
        val deadline = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            list = StartFlow.views(activity.window.decorView).filterIsInstance<RecyclerView>()
                .firstOrNull { it.adapter is ThumbPreviewAdapter && it.adapter!!.itemCount >= 3 && it.childCount >= 3 }
            if (list != null) break
            Thread.sleep(50)
        }
        assertNotNull(list)
        val adapter = list!!.adapter as ThumbPreviewAdapter
        fun tap(file: File) {
            val position = adapter.mediaItems.indexOfFirst { it.path == file.path }
            list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            ShadowLooper.idleMainLooper()
        }
        // A second after the button's tap (taps within 500 ms are dropped).
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        tap(broken)
        assertNull(shadowOf(activity).nextStartedActivity)

        // A second later, as a user taps again (taps within 500 ms are dropped).
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        tap(pictures[1])

        val editor = shadowOf(activity).nextStartedActivity
        assertEquals("com.draletro.beauty.albumimport.GalleryActivity", editor.component!!.className)
        assertEquals(pictures[1].path, editor.getStringExtra("file_path"))

        // The album in crop mode, as the creator page opens it (CreatorOperationFragment.openGallery):
        // a tapped picture opens the crop page, whose save hands the cropped picture back as the pick.
        val cropIntent = Intent(main, CreatorGalleryActivity::class.java)
            .putExtra("folder_name", "Camera").putExtra("enter_page", "creator_page_enter_gallery_page")
            .putExtra("query_media_type", 3).putExtra("get_path_mode", false).putExtra("crop_mode", true)
        val album = Robolectric.buildActivity(CreatorGalleryActivity::class.java, cropIntent).setup().get()
        var cropList: RecyclerView? = null
        StartFlow.waitFor("the crop album's pictures") {
            cropList = StartFlow.views(album.window.decorView).filterIsInstance<RecyclerView>()
                .firstOrNull { it.adapter is ThumbPreviewAdapter && it.childCount >= 3 }
            cropList != null
        }
        val position = (cropList!!.adapter as ThumbPreviewAdapter).mediaItems.indexOfFirst { it.path == pictures[0].path }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        cropList!!.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        var crop: CropImageFragment? = null
        StartFlow.waitFor("the crop page's picture") {
            crop = album.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<CropImageFragment>().firstOrNull()
            crop?.croppedBitmap != null
        }
        val frame = crop!!.hollowOutView.hollowRect
        crop!!.requireView().findViewById<View>(R.id.tv_save_crop_result).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(album.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(album).resultCode)
        val cropped = File(shadowOf(album).resultIntent.getStringExtra("path")!!)
        assertEquals(File(Constants.volatileCacheDir).canonicalPath, cropped.parentFile!!.canonicalPath)
        assertEquals(View.GONE, crop!!.processingLayout.visibility)
        val bitmap = BitmapFactory.decodeFile(cropped.path)
        assertEquals(frame.width().toInt(), bitmap.width)
        assertEquals(frame.height().toInt(), bitmap.height)
        val centre = bitmap.getPixel(bitmap.width / 2, bitmap.height / 2)
        assertTrue("centre ${Integer.toHexString(centre)} is not the picture's red",
            Color.red(centre) > 200 && Color.green(centre) < 60 && Color.blue(centre) < 60)
    }
}
