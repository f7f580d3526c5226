package com.mimenix.feedx.information

import com.mimenix.gallery.ui.PictureStore
import com.draletro.beauty.start.StartFlow.waitFor
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.account.impl.BDAccountDelegate
import com.draletro.beauty.start.StartFlow
import com.draletro.beauty.start.StartRunner
import com.lorsavia.liteinternational.R
import com.mimenix.feedx.information.ui.FeedAvatarCropActivity
import com.mimenix.feedx.main.bean.Author
import com.mimenix.feedx.server.FeedServer
import com.mimenix.gallery.ui.GalleryView
import com.mimenix.gallery.ui.LocalMediaViewHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * The signed-in user's new avatar: the avatar page lists the device's pictures; a picture
 * whose file is gone can't be picked, a tapped one is previewed (back closes the preview), the
 * picked one is shown for cutting (close goes back to the list), and done cuts its square,
 * uploads it to the feed server and makes it the user's avatar there; the page then closes.
 */
@RunWith(StartRunner::class)
class FeedAvatarCropStartTest {

    private fun picture(dir: File, name: String, color: Int): File {
        val file = File(dir, name)
        val bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file
    }

    @Test
    fun pickedPictureBecomesTheAvatar() {
        System.setProperty(FeedServer.DATA_PROPERTY, File(javaClass.getResource("/com/mimenix/feedx/main/feedserver/users.json")!!.toURI()).parent)
        val server = FeedServer.startForRun()
        BDAccountDelegate.signIn(9001)
        val start = StartFlow.launch {}
        val dir = File(start.filesDir, "DCIM").apply { mkdirs() }
        val sea = picture(dir, "sea.jpg", 0xff3399ff.toInt())
        val gone = File(dir, "deleted.jpg")
        PictureStore.rows.clear()
        PictureStore.rows.add(arrayOf(gone.path, 400, 300, 2L))
        PictureStore.rows.add(arrayOf(sea.path, 400, 300, 1L))
        Robolectric.setupContentProvider(PictureStore::class.java, MediaStore.AUTHORITY)

        val me = Author(id = 9001, name = "Run User")
        val page = Robolectric.buildActivity(FeedAvatarCropActivity::class.java,
            Intent(start, FeedAvatarCropActivity::class.java).putExtra("author", me)).setup().get()
        val gallery = page.findViewById<ViewGroup>(R.id.gallery_container).getChildAt(0) as GalleryView
        val list = gallery.getChildAt(0) as RecyclerView
        waitFor("the pictures") { list.adapter?.itemCount == 2 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val crop = page.findViewById<View>(R.id.cl_crop_layout)

        // A picture whose file is gone can't be picked.
        (list.findViewHolderForAdapterPosition(0) as LocalMediaViewHolder).selectView.performClick()
        StartFlow.idle()
        assertEquals(View.GONE, crop.visibility)

        // A tap previews the picture; back closes the preview and stays on the page.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        StartFlow.idle()
        assertEquals(View.VISIBLE, gallery.getChildAt(1).visibility)
        page.onBackPressed()
        assertEquals(View.GONE, gallery.getChildAt(1).visibility)
        assertFalse(page.isFinishing)

        // Picked, then put back with close, then picked again and done.
        (list.findViewHolderForAdapterPosition(1) as LocalMediaViewHolder).selectView.performClick()
        StartFlow.idle()
        assertEquals(View.VISIBLE, crop.visibility)
        page.findViewById<View>(R.id.close).performClick()
        assertEquals(View.GONE, crop.visibility)
        (list.findViewHolderForAdapterPosition(1) as LocalMediaViewHolder).selectView.performClick()
        StartFlow.idle()
        assertEquals(View.VISIBLE, crop.visibility)
        assertNotNull(page.findViewById<android.widget.ImageView>(R.id.avatarCropIv).drawable)

        page.findViewById<View>(R.id.confirm).performClick()
        waitFor("the avatar on the server") { server.userOf(9001).get("avatar_url")?.asString?.endsWith("/ulike/v1/image/avatar/1") == true }
        val uploaded = server.image("avatar/1")!!
        assertTrue(uploaded.isNotEmpty())
        assertEquals(0xFF.toByte(), uploaded[0])
        assertEquals(0xD8.toByte(), uploaded[1])
        waitFor("the page to close") { page.isFinishing }
    }
}
