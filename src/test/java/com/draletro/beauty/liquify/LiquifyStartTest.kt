package com.draletro.beauty.liquify

import android.Manifest
import android.app.Activity
import android.graphics.Color
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import com.draletro.beauty.albumimport.GalleryActivity
import com.draletro.beauty.albumimport.GalleryPictureFragment
import com.draletro.beauty.gallery.ui.GalleryEntryStartTest
import com.draletro.beauty.gallery.ui.GalleryEntryUI
import com.draletro.beauty.gallery.ui.ThumbPreviewAdapter
import com.draletro.beauty.start.StartFlow
import com.draletro.beauty.start.StartRunner
import com.lorsavia.liteinternational.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/**
 * Liquify: from the camera page's album, a picture opens on the retouch page, its liquify
 * button opens LiquifyActivity with the page's frame, a stroke runs through LiquifyRenderer and
 * libgraphic's Java classes to their native calls, and the exported picture goes back to the retouch
 * page, whose save puts it into the album.
 */
@RunWith(StartRunner::class)
class LiquifyStartTest {

    private fun <T> waitFor(what: () -> T?): T? {
        val deadline = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            what()?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    private fun touch(view: View, action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        val event = MotionEvent.obtain(now, now, action, x, y, 0)
        view.dispatchTouchEvent(event)
        event.recycle()
    }

    /**
     * The liquify button answers from 1.3 s (wall clock) after the retouch page opened: the user
     * taps again, a second apart, until it does.
     */
    private fun openLiquify(retouch: GalleryActivity, fragment: GalleryPictureFragment): ShadowActivity.IntentForResult {
        var started: ShadowActivity.IntentForResult? = null
        val deadline = System.currentTimeMillis() + 60_000
        while (started == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(100)
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            fragment.requireView().findViewById<View>(R.id.btn_liquify).performClick()
            ShadowLooper.idleMainLooper()
            started = generateSequence { shadowOf(retouch).nextStartedActivityForResult }
                .firstOrNull { it.intent.component?.className == LiquifyActivity::class.java.name }
        }
        assertNotNull(started)
        return started!!
    }

    @Test
    fun aLiquifiedPictureIsSavedToTheAlbumThroughTheRetouchPage() {
        val main = StartFlow.launch {}
        val app = StartFlow.application()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val pictures = GalleryEntryStartTest.MediaStoreProvider.pictures("FACE", 64, 48, Color.YELLOW, Color.MAGENTA)
        GalleryEntryStartTest.MediaStoreProvider.serve(pictures)
        StartFlow.clearClickThrottle()

        // The camera page's gallery button, then a picture of the album.
        main.findViewById<View>(R.id.btn_open_gallery).performClick()
        ShadowLooper.idleMainLooper()
        val album = Robolectric.buildActivity(GalleryEntryUI::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val list = waitFor {
            StartFlow.views(album.window.decorView).filterIsInstance<RecyclerView>()
                .firstOrNull { it.adapter is ThumbPreviewAdapter && it.adapter!!.itemCount >= 2 && it.childCount >= 2 }
        }!!
        val position = (list.adapter as ThumbPreviewAdapter).mediaItems.indexOfFirst { it.path == pictures[0].path }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()
        val retouchIntent = shadowOf(album).nextStartedActivity
        assertEquals(GalleryActivity::class.java.name, retouchIntent.component!!.className)
        val retouch = Robolectric.buildActivity(GalleryActivity::class.java, retouchIntent).setup().get()
        ShadowLooper.idleMainLooper()
        val fragment = retouch.supportFragmentManager.findFragmentById(R.id.fl_content_container) as GalleryPictureFragment

        val started = openLiquify(retouch, fragment)
        val frame = BitmapHolder.getInstance().getBitmap()!!
        // The frame handed to liquify is the album's yellow picture (no effect is applied here).
        val yellow = frame.getPixel(frame.width / 2, frame.height / 2)
        assertTrue(Color.red(yellow) > 240 && Color.green(yellow) > 240 && Color.blue(yellow) < 16)
        val controller = Robolectric.buildActivity(LiquifyActivity::class.java, started.intent).setup()
        val liquify = controller.get()
        assertFalse(liquify.isFinishing)
        val render = liquify.getRender()
        val layout = StartFlow.views(liquify.window.decorView).filterIsInstance<GraphicLayout>().single()

        // What the GL thread does once the window's surface exists (Robolectric makes no EGL
        // surface): the renderer builds its scene, picture and liquify decorator over the frame.
        render.onSurfaceCreated(null, null)
        render.onSurfaceChanged(null, layout.width, layout.height)
        render.onDrawFrame(null)

        // Two strokes of one finger across the picture reach the renderer, which hands each to
        // the liquify decorator's native path; undo opens and the tip goes. One undo leaves one stroke.
        val undo = liquify.findViewById<ImageButton>(R.id.go_back)
        // The finger lands on the page's window, in the picture's area under the controls.
        val screen = liquify.window.decorView
        for (y in listOf(150f, 250f)) {
            touch(screen, MotionEvent.ACTION_DOWN, 100f, y)
            touch(screen, MotionEvent.ACTION_MOVE, 130f, y + 30f)
            touch(screen, MotionEvent.ACTION_UP, 160f, y + 60f)
        }
        ShadowLooper.idleMainLooper()
        assertTrue(render.isUsed() && undo.isClickable)
        assertEquals(View.GONE, liquify.findViewById<View>(R.id.tv_tips).visibility)
        undo.performClick()
        assertTrue(render.hasOperations() && undo.isClickable)

        // The export: the picture (libgraphic's stand-in, stubs/shadows) hands back its pixels,
        // the exporter puts them into BitmapHolder and the page returns them, to be applied.
        val middle = frame.getPixel(frame.width / 2, frame.height / 2)
        liquify.findViewById<View>(R.id.export).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(liquify.isFinishing)
        val result = shadowOf(liquify)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertTrue(result.resultIntent.getBooleanExtra("extra_need_clear", false))
        val exported = BitmapHolder.getInstance().getBitmap()!!
        assertEquals(middle, exported.getPixel(exported.width / 2, exported.height / 2))
        controller.pause().stop().destroy()

        // The retouch page takes the picture (request 2) as an edit; the user taps save a second
        // later (taps within 300 ms of the last are dropped) and it goes to the album.
        val save = fragment.requireView().findViewById<View>(R.id.btn_save)
        assertFalse(save.isEnabled)
        shadowOf(retouch).receiveResult(started.intent, result.resultCode, result.resultIntent)
        ShadowLooper.idleMainLooper()
        assertSame(exported, BitmapHolder.getInstance().getBitmap())
        assertTrue(save.isEnabled)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        save.performClick()
        assertNotNull(waitFor { retouch.takeIf { it.isFinishing } })
        assertEquals(app.getString(R.string.str_save_file_success), ShadowToast.getTextOfLatestToast())
        assertTrue(fragment.savedPath!!.contains("/DCIM/") && fragment.savedPath!!.endsWith(".jpg"))
        assertEquals("image/jpeg", shadowOf(app.contentResolver).insertStatements.last().contentValues.getAsString(MediaStore.MediaColumns.MIME_TYPE))
    }
}
