package com.draletro.beauty.decorate

import android.Manifest
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.bytedance.corecamera.camera.capture.CaptureManager
import com.draletro.beauty.libbaseuicomponent.base.FullScreenFragment
import com.draletro.beauty.mc.preview.decorate.DecoratePictureInfo
import com.draletro.beauty.mc.preview.decorate.DecorateVideoInfo
import com.lorsavia.liteinternational.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.draletro.beauty.start.StartFlow
import com.draletro.beauty.start.StartRunner
import androidx.fragment.app.Fragment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File
import android.content.pm.PackageInfo
import android.view.ViewGroup
import com.draletro.beauty.share.ShareListView
import com.draletro.beauty.audio.operation.ui.MusicOperationFragment
import com.lemon.faceu.common.core.FuCore
import android.os.Looper
import com.bytedance.corecamera.camera.basic.PureCameraFragment
import java.time.Duration

/**
 * The decorate pages as the camera's bridge controller opens them: a child of the camera page's
 * full-screen fragment, after the program's start. The lmgraphic library they load is native: its
 * package is instrumented (robolectric.properties), its native calls do nothing.
 */
@RunWith(StartRunner::class)
class FragmentDecorateStartTest {

    private val app: Application = StartFlow.application()
    private lateinit var activity: FragmentActivity

    private fun fullScreenFragments(fragments: List<Fragment>): List<FullScreenFragment> =
        fragments.flatMap { listOfNotNull(it as? FullScreenFragment) + fullScreenFragments(it.childFragmentManager.fragments) }

    private fun open(reqCode: Int, page: Class<out FragmentDecorateBase>, args: Bundle): FragmentDecorateBase {
        activity = StartFlow.launch {} as FragmentActivity
        assertTrue(StartFlow.cameraPageShown(activity))
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // BaseBridgeController hands the result to the camera page's full-screen fragment.
        val host = fullScreenFragments(activity.supportFragmentManager.fragments).first()
        // The page is in screen as MainCameraFragment.onPageEnter sets it (the start does not call
        // it for the first main scene yet).
        host.setInScreen(true)
        host.setFragmentVisible()
        host.startFragmentForResult(reqCode, page, args)
        ShadowLooper.idleMainLooper()
        // A capture the editor refuses closes the page at once.
        val opened = host.childFragment as FragmentDecorateBase
        assertTrue(opened.isAdded && opened.isVisibleState)
        return opened
    }

    /** The save button answers a finger lifted on it (StatusCircleView handles the touch itself). */
    private fun pressSave(page: FragmentDecorateBase, done: () -> Boolean) {
        val save = page.view!!.findViewById<View>(R.id.btn_frag_decorate_save)!!
        save.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        save.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1f, 1f, 0))
        val deadline = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            if (done()) return
            Thread.sleep(50)
        }
    }

    /** From Android 11 on, saved files go to the album through the media store. */
    private fun albumEntry() = shadowOf(app.contentResolver).insertStatements.single().contentValues

    @Test
    fun capturedPictureIsShownAndTheSaveButtonWritesItToTheAlbumAndOpensTheGallery() {
        // As BaseBridgeController.onPictureComposeFinish hands over a captured picture.
        val picture = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        CaptureManager.getInstance().setPictureResult(picture)
        val args = Bundle().apply {
            putParcelable("picture_info", DecoratePictureInfo(0, 0, 1, 0, 0, 1f, 1f, 160, "3:4"))
        }
        val page = open(20, FragmentDecoratePicture::class.java, args)

        var gallery: Intent? = null
        pressSave(page) { shadowOf(activity).nextStartedActivity?.also { gallery = it } != null }

        assertNotNull(gallery)
        assertEquals("com.draletro.beauty.albumimport.GalleryActivity", gallery!!.component!!.className)
        val saved = File(gallery!!.getStringExtra("file_path")!!)
        assertTrue(saved.path, saved.parent!!.endsWith("DCIM/Camera/BeautyMe"))
        assertEquals(saved.name, albumEntry().getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
        assertEquals("DCIM/Camera/BeautyMe", albumEntry().getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
    }

    @Test
    fun recordedMp4IsSavedToTheAlbumFromTheSaveButton() {
        // As BaseBridgeController.onVideoComposeFinish hands over a recording the camera wrote as MP4.
        val video = File(app.cacheDir, "record.mp4").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        val args = Bundle().apply {
            putParcelable("video_info", DecorateVideoInfo(
                0, 0, 1, 0, 0, false, -1L, video.path, "", 0, 3, 3000, 160, true))
            putBoolean("key_use_music", false)
        }
        val page = open(21, FragmentDecorateVideo::class.java, args)

        // Done once the copy is published in the album (its pending flag cleared).
        pressSave(page) { shadowOf(app.contentResolver).updateStatements.isNotEmpty() }

        assertEquals("video/mp4", albumEntry().getAsString(MediaStore.MediaColumns.MIME_TYPE))
        assertEquals("DCIM/Camera/BeautyMe", albumEntry().getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        val published = shadowOf(app.contentResolver).updateStatements.single().contentValues
        assertEquals(0, published.getAsInteger(MediaStore.MediaColumns.IS_PENDING))
    }

    @Test
    fun recordedVideoIsCompiledByTheVideoEditorAndSavedToTheAlbum() {
        // A recording that is not MP4-ready goes through the video editor's compile.
        val video = File(app.cacheDir, "record2.mp4").apply { writeBytes(ByteArray(4096) { (it * 7).toByte() }) }
        val args = Bundle().apply {
            putParcelable("video_info", DecorateVideoInfo(
                0, 0, 1, 0, 0, false, -1L, video.path, "", 0, 3, 3000, 160, false))
            putBoolean("key_use_music", false)
        }
        val page = open(21, FragmentDecorateVideo::class.java, args)

        pressSave(page) { shadowOf(app.contentResolver).updateStatements.isNotEmpty() }

        assertEquals("video/mp4", albumEntry().getAsString(MediaStore.MediaColumns.MIME_TYPE))
        val published = shadowOf(app.contentResolver).updateStatements.single().contentValues
        assertEquals(0, published.getAsInteger(MediaStore.MediaColumns.IS_PENDING))
    }

    /** The video page's text bar cuts at 34 units; an emoji typed past the limit goes whole. */
    @Test
    fun anEmojiTypedPastTheTextBarLimitIsDroppedWhole() {
        val video = File(app.cacheDir, "record3.mp4").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        val args = Bundle().apply {
            putParcelable("video_info", DecorateVideoInfo(
                0, 0, 1, 0, 0, false, -1L, video.path, "", 0, 3, 3000, 160, true))
            putBoolean("key_use_music", false)
        }
        val page = open(21, FragmentDecorateVideo::class.java, args)
        val bar = page.requireView().findViewById<EditText>(R.id.et_frag_decorate_move)

        bar.setText("a".repeat(33) + "\uD83D\uDE00")

        assertEquals("a".repeat(33), bar.text.toString())
    }

    private fun shareList(view: View): ShareListView? = when (view) {
        is ShareListView -> view.takeIf { it.shareItemList.isNotEmpty() }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { shareList(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun shareButtonListsTheInstalledAppsAndATapSendsTheSavedPicture() {
        // Two share targets installed; Twitter is not, so it is left out of the list.
        for (pkg in listOf("com.instagram.android", "jp.naver.line.android")) {
            shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = pkg })
        }
        val picture = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        CaptureManager.getInstance().setPictureResult(picture)
        val args = Bundle().apply {
            putParcelable("picture_info", DecoratePictureInfo(0, 0, 1, 0, 0, 1f, 1f, 160, "3:4"))
        }
        val page = open(20, FragmentDecoratePicture::class.java, args)

        page.view!!.findViewById<View>(R.id.btn_share_decorate).performClick()
        var list: ShareListView? = null
        val deadline = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            list = shareList(page.view!!)
            if (list != null) break
            Thread.sleep(50)
        }
        val adapter = list!!.adapter!!
        val items = (0 until adapter.itemCount).map { pos ->
            adapter.createViewHolder(list, adapter.getItemViewType(pos)).also { adapter.bindViewHolder(it, pos) }.itemView
        }
        val names = items.map { it.findViewById<android.widget.TextView>(R.id.share_item_name).text.toString() }
        assertEquals(listOf(app.getString(R.string.str_ins), app.getString(R.string.str_line)), names.take(2))
        assertTrue(app.getString(R.string.str_twitter) !in names)

        // A tap on Line sends the picture to Line's chat picker through the chooser.
        items[1].performClick()
        ShadowLooper.idleMainLooper()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("jp.naver.line.android", send.component!!.packageName)
        val uri = send.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!
        assertTrue(uri.toString(), app.contentResolver.openInputStream(uri)!!.use { it.readBytes().isNotEmpty() })
    }

    /** The retouch page (the gallery activity) that the page starts next. */
    private fun retouchPage(): Intent {
        var retouch: Intent? = null
        StartFlow.waitFor("the retouch page") {
            retouch = shadowOf(activity).nextStartedActivity?.takeIf { it.component?.className == "com.draletro.beauty.albumimport.GalleryActivity" }
            retouch != null
        }
        return retouch!!
    }

    /**
     * From the shutter: the video page's music button opens the music panel and its Edit the
     * retouch page on the compiled video; the picture page's Edit saves and opens it on the picture.
     */
    @Test
    fun editAndMusicButtonsFromAShutterTapOpenTheRetouchPageAndTheMusicPanel() {
        StartFlow.clearClickThrottle()
        activity = StartFlow.launch {} as FragmentActivity
        StartFlow.cameraOn(activity)
        // FuCore may still hold an earlier case's application: both are granted.
        for (granted in setOf(app, FuCore.getCore().context as Application)) {
            shadowOf(granted).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        val shutter = activity.findViewById<View>(R.id.btn_shutter)

        // A held shutter opens the video page.
        StartFlow.touch(shutter, MotionEvent.ACTION_DOWN)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500))
        StartFlow.touch(shutter, MotionEvent.ACTION_UP)
        StartFlow.waitFor("the video page") { StartFlow.decoratePage<FragmentDecorateVideo>(activity)?.view != null }
        val video = StartFlow.decoratePage<FragmentDecorateVideo>(activity)!!

        // The music button opens the music panel.
        video.requireView().findViewById<View>(R.id.btn_frag_decorate_music).performClick()
        StartFlow.waitFor("the music panel") { video.parentFragmentManager.fragments.any { it is MusicOperationFragment && it.isAdded } }
        assertEquals(View.VISIBLE, video.requireView().findViewById<View>(R.id.fragment_container_operation).visibility)

        // Edit compiles the video and opens the retouch page on the compiled file.
        StartFlow.clearClickThrottle()
        video.requireView().findViewById<View>(R.id.btn_frag_decorate_edit).performClick()
        var retouch = retouchPage()
        assertEquals(2, retouch.getIntExtra("res_type", 0))
        val compiled = File(retouch.getStringExtra("file_path")!!)
        assertTrue(compiled.path, compiled.name.startsWith("edit") && compiled.length() > 0)

        // Cancel goes back to the camera, where a tap opens the picture page.
        StartFlow.clearClickThrottle()
        video.requireView().findViewById<View>(R.id.btn_frag_decorate_cancel).performClick()
        StartFlow.waitFor("the video page closed") { StartFlow.decoratePage<FragmentDecorateVideo>(activity) == null }
        StartFlow.waitFor("the shutter again") { shutter.isShown }
        // The camera takes no picture until it is open again (CameraApiController.getCaptureState).
        val cameraPage = generateSequence(activity.supportFragmentManager.fragments) { level -> level.flatMap { it.childFragmentManager.fragments }.ifEmpty { null } }
            .flatten().filterIsInstance<PureCameraFragment>().first()
        StartFlow.waitFor("the camera ready again") { cameraPage.isCameraReady() }
        StartFlow.clearClickThrottle()
        StartFlow.touch(shutter, MotionEvent.ACTION_DOWN)
        StartFlow.touch(shutter, MotionEvent.ACTION_UP)
        StartFlow.waitFor("the picture page") { StartFlow.decoratePage<FragmentDecoratePicture>(activity)?.view != null }
        val picture = StartFlow.decoratePage<FragmentDecoratePicture>(activity)!!

        // Its Edit saves the picture to the album and opens the retouch page on it.
        StartFlow.clearClickThrottle()
        picture.requireView().findViewById<View>(R.id.btn_frag_decorate_edit).performClick()
        retouch = retouchPage()
        assertEquals(1, retouch.getIntExtra("res_type", 0))
        assertEquals(File(retouch.getStringExtra("file_path")!!).name, albumEntry().getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
    }
}
