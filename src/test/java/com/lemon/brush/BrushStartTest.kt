package com.lemon.brush

import android.Manifest
import java.util.zip.ZipOutputStream
import java.util.zip.ZipEntry
import java.nio.file.Files
import servers.brush.BrushServer
import org.robolectric.shadows.ShadowToast
import org.json.JSONObject
import android.view.MotionEvent
import android.os.SystemClock
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.ConfigurationInfo
import android.graphics.BitmapFactory
import android.graphics.Color
import android.opengl.GLSurfaceView
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.draletro.beauty.gallery.ui.GalleryEntryStartTest
import com.draletro.beauty.gallery.ui.GalleryEntryUI
import com.draletro.beauty.gallery.ui.ThumbPreviewAdapter
import com.draletro.beauty.start.StartFlow
import com.draletro.beauty.start.StartRunner
import com.lemon.brush.file.BrushConfig
import com.lemon.faceu.common.constants.Constants
import com.lorsavia.liteinternational.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Brush: the brush guide's album intent (go_to_brush_page) lists the album, a tapped
 * picture opens in BrushActivity with its eraser resource ready, the canvas hands it to the brush
 * engine, the pens come from the pen server (servers.brush), and a stroke with a fetched pen goes
 * to the engine; the save composes the cover from the picture and the engine's painted layer and
 * opens the share page with it.
 */
@RunWith(StartRunner::class)
class BrushStartTest {

    private fun <T> waitFor(what: () -> T?): T? {
        val deadline = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            what()?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    /**
     * The pen server (its list names two pens; only the pencil's package is there), the remote
     * settings that point the app at it, and the start with storage granted on a GPU of OpenGL
     * ES 2.
     */
    private fun startWithPenServer(): BrushServer {
        val app = StartFlow.application()
        val data = Files.createTempDirectory("brush").toFile()
        javaClass.getResourceAsStream("servers/brush/graffiti.json")!!.use { File(data, "graffiti.json").writeBytes(it.readBytes()) }
        ZipOutputStream(File(data, "archives").apply { mkdirs() }.resolve("pencil.zip").outputStream()).use { zip ->
            zip.putNextEntry(ZipEntry("pencil/brush.json"))
            zip.write("{\"name\":\"pencil\"}".toByteArray())
            zip.closeEntry()
        }
        val server = BrushServer(data)
        server.start()
        // The remote settings of an earlier session, as the settings service stored them.
        val domain = JSONObject().put("api", JSONObject().put(BrushServer.PATH, server.url()))
        app.getSharedPreferences("online_settings", 0).edit().putString("beauty_me_api_domain", domain.toString()).commit()
        StartFlow.launch {}
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        // The device's GPU supports OpenGL ES 2.
        val activityManager = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        shadowOf(activityManager).setDeviceConfigurationInfo(ConfigurationInfo().apply { reqGlEsVersion = 0x20000 })
        return server
    }

    /** What the GL thread does once the window's surface exists (Robolectric makes no EGL surface). */
    private fun runSurfaceCallbacks(canvas: BrushCanvasView) {
        val renderer = GLSurfaceView::class.java.getDeclaredField("mRenderer")
            .apply { isAccessible = true }.get(canvas) as GLSurfaceView.Renderer
        renderer.onSurfaceCreated(null, null)
        renderer.onSurfaceChanged(null, canvas.width, canvas.height)
        renderer.onDrawFrame(null)
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun aPictureFromTheAlbumIsPaintedWithAServedPenAndShared() {
        val app = StartFlow.application()
        val server = startWithPenServer()
        val pictures = GalleryEntryStartTest.MediaStoreProvider.pictures("BRUSH", 80, 60, Color.BLUE, Color.CYAN)
        GalleryEntryStartTest.MediaStoreProvider.serve(pictures)
        StartFlow.clearClickThrottle()

        // What the brush guide's button sends (BrushGuideView).
        val albumIntent = Intent("com.draletro.beauty.open.GalleryEntryUI")
            .setPackage(app.packageName)
            .putExtra("folder_name", "Camera")
            .putExtra("enter_page", "photo_album_import_enter_gallery_page")
            .putExtra("query_media_type", 1)
            .putExtra("get_path_mode", true)
            .putExtra("go_to_brush_page", true)
        val album = Robolectric.buildActivity(GalleryEntryUI::class.java, albumIntent).setup().get()
        val list = waitFor {
            StartFlow.views(album.window.decorView).filterIsInstance<RecyclerView>()
                .firstOrNull { it.adapter is ThumbPreviewAdapter && it.adapter!!.itemCount >= 2 && it.childCount >= 2 }
        }
        assertNotNull(list)
        val adapter = list!!.adapter as ThumbPreviewAdapter
        val position = adapter.mediaItems.indexOfFirst { it.path == pictures[1].path }
        // A user's tap comes some time after the page opened (taps within 500 ms are dropped).
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        ShadowLooper.idleMainLooper()
        val brushIntent = shadowOf(album).nextStartedActivity
        assertEquals(BrushActivity::class.java.name, brushIntent.component!!.className)
        assertEquals(pictures[1].path, brushIntent.getStringExtra("file_path"))

        val brush = Robolectric.buildActivity(BrushActivity::class.java, brushIntent).setup().get()
        ShadowLooper.idleMainLooper()
        assertFalse(brush.isFinishing)
        assertNotNull(brush.findViewById<BrushCanvasView>(R.id.view_brush_canvas))
        // The eraser the page applies is unpacked from the app's assets.
        assertTrue(File(BrushConfig.eraserDir()).listFiles()!!.isNotEmpty())

        // What the GL thread does once the window's surface exists (Robolectric makes no EGL
        // surface): the canvas starts the brush engine and hands it the picture.
        val canvas = brush.findViewById<BrushCanvasView>(R.id.view_brush_canvas)
        runSurfaceCallbacks(canvas)
        assertTrue(canvas.isInitFinish)
        assertEquals(80, canvas.bitmap!!.width)
        val pixel = canvas.bitmap!!.getPixel(40, 30)
        assertTrue(Color.red(pixel) < 16 && Color.green(pixel) > 240 && Color.blue(pixel) > 240)

        // The pens come from the server; the marker's package is missing there: its download
        // fails with a tip and it stays unusable.
        val pens = brush.findViewById<RecyclerView>(R.id.brush_pen_res_recycler)
        assertNotNull(waitFor { pens.takeIf { it.adapter!!.itemCount == 2 && it.childCount == 2 } })
        assertEquals(0L, server.posts().first().getLong("config_version"))
        pens.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertNotNull(waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == app.getString(R.string.str_network_error_please_retry) } })
        // The pencil is fetched, unpacked and applied; a stroke then goes to the brush engine and
        // opens the history buttons.
        pens.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertNotNull(waitFor { File(BrushConfig.brushDir(), "101/pencil/brush.json").takeIf { it.isFile } })
        // The pen is applied on the canvas's GL thread, which then lets strokes through.
        val applied = BrushCanvasView::class.java.getDeclaredField("resApply").apply { isAccessible = true }
        assertNotNull(waitFor { (applied.get(canvas) as Boolean).takeIf { it } })
        val undo = brush.findViewById<View>(R.id.action_undo)
        assertEquals(View.GONE, undo.visibility)
        // The finger lands on the page's window, over the canvas.
        val at = IntArray(2).also { canvas.getLocationInWindow(it) }
        fun touch(action: Int, x: Float, y: Float) {
            val now = SystemClock.uptimeMillis()
            MotionEvent.obtain(now, now, action, at[0] + x, at[1] + y, 0).also { brush.window.decorView.dispatchTouchEvent(it) }.recycle()
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        touch(MotionEvent.ACTION_DOWN, 100f, 120f)
        touch(MotionEvent.ACTION_MOVE, 150f, 140f)
        touch(MotionEvent.ACTION_UP, 200f, 160f)
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, undo.visibility)

        // The confirm queues the save on the GL thread: the engine (the brush engine's stand-in,
        // stubs/shadows) writes its painted layer as a PNG, then the page composes the cover from
        // the picture and that layer on the task pool, saves it beside the layer and opens the
        // share page on it.
        brush.findViewById<View>(R.id.brush_confirm_btn).performClick()
        assertEquals(View.VISIBLE, brush.findViewById<View>(R.id.save_loading_layout).visibility)
        val share = waitFor { shadowOf(brush).nextStartedActivity?.takeIf { it.action == "com.draletro.beauty.activity.BrushShareActivity" } }
        assertNotNull(share)
        val cover = File(share!!.getStringExtra("file_path")!!)
        assertEquals(File(Constants.brushCoverDir, "cover.jpg").path, cover.path)
        assertEquals(View.GONE, brush.findViewById<View>(R.id.save_loading_layout).visibility)
        val composed = BitmapFactory.decodeFile(cover.path)
        assertEquals(80, composed.width)
        assertEquals(60, composed.height)
        server.stop()
    }
}
