package com.draletro.beauty.decorate

import android.Manifest
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.draletro.beauty.libbaseuicomponent.base.FullScreenFragment
import com.draletro.beauty.mc.preview.decorate.DecorateVideoInfo
import com.draletro.beauty.start.StartFlow
import com.draletro.beauty.start.StartRunner
import com.lorsavia.liteinternational.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * The publish page of a recording that is not of the default record type, as the camera's bridge
 * controller opens it: its save compiles the clip through the video editor and puts it in the album.
 */
@RunWith(StartRunner::class)
class PublishDecorateVideoStartTest {

    /** A new process has no click recorded yet; the test sandbox keeps statics from the last test. */
    private fun clearLastClick() =
        StartFlow.clearClickThrottle()

    private fun fullScreenFragments(fragments: List<Fragment>): List<FullScreenFragment> =
        fragments.flatMap { listOfNotNull(it as? FullScreenFragment) + fullScreenFragments(it.childFragmentManager.fragments) }

    @Test
    fun recordingIsCompiledAndSavedToTheAlbumFromThePublishPage() {
        val activity = StartFlow.launch {} as FragmentActivity
        val app = StartFlow.application()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val host = fullScreenFragments(activity.supportFragmentManager.fragments).first()
        // In screen as MainCameraFragment.onPageEnter sets it.
        host.setInScreen(true)
        host.setFragmentVisible()
        val video = File(app.cacheDir, "long.mp4").apply { writeBytes(ByteArray(3000) { (it * 3).toByte() }) }
        val args = Bundle().apply {
            putParcelable("video_info", DecorateVideoInfo(
                0, 0, 1, 0, 0, true, -1L, video.path, "", 0, 5, 5000, 160, true))
            putBoolean("key_use_music", false)
        }
        host.startFragmentForResult(21, PublishFragmentDecorateVideo::class.java, args)
        ShadowLooper.idleMainLooper()
        val page = host.childFragment as PublishFragmentDecorateVideo

        clearLastClick()
        page.requireView().findViewById<View>(R.id.btn_save).performClick()
        val deadline = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            if (shadowOf(app.contentResolver).insertStatements.isNotEmpty()) break
            Thread.sleep(50)
        }

        val entry = shadowOf(app.contentResolver).insertStatements.single().contentValues
        assertEquals("video/mp4", entry.getAsString(MediaStore.MediaColumns.MIME_TYPE))
        assertTrue(entry.getAsString(MediaStore.MediaColumns.DISPLAY_NAME).endsWith(".mp4"))
    }

    @Test
    fun aFailedCompileTakesTheSavingProgressAway() {
        val activity = StartFlow.launch {} as FragmentActivity
        val app = StartFlow.application()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val host = fullScreenFragments(activity.supportFragmentManager.fragments).first()
        host.setInScreen(true)
        host.setFragmentVisible()
        val video = File(app.cacheDir, "gone.mp4").apply { writeBytes(ByteArray(3000) { (it * 3).toByte() }) }
        val args = Bundle().apply {
            putParcelable("video_info", DecorateVideoInfo(
                0, 0, 1, 0, 0, true, -1L, video.path, "", 0, 5, 5000, 160, true))
            putBoolean("key_use_music", false)
        }
        host.startFragmentForResult(21, PublishFragmentDecorateVideo::class.java, args)
        ShadowLooper.idleMainLooper()
        val page = host.childFragment as PublishFragmentDecorateVideo
        // The clip is gone when the user saves, so its compile fails.
        video.delete()

        clearLastClick()
        page.requireView().findViewById<View>(R.id.btn_save).performClick()
        ShadowLooper.idleMainLooper()

        assertEquals(View.GONE, page.requireView().findViewById<View>(R.id.publish_video_save_loading).visibility)
        assertTrue(shadowOf(app.contentResolver).insertStatements.isEmpty())
    }
}
