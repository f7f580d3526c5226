package com.draletro.beauty.publishcamera

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.draletro.beauty.decorate.FragmentDecoratePicture
import com.draletro.beauty.mc.preview.page.main.MainCameraFragment
import com.draletro.beauty.mc.preview.panel.module.PanelFlow
import com.draletro.beauty.publishcamera.provider.PublishCameraPage
import com.draletro.beauty.start.StartFlow
import com.draletro.beauty.start.StartRunner
import com.lorsavia.lite.creator.fragment.PublishPageFragment
import com.lorsavia.liteinternational.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * The publish camera, opened from the camera page with the intent the creator publish
 * page's "take a sample" sends (MainCameraFragment's publish callback; the publish page shows only
 * to a signed-in user, and the sign-in stand-in signs nobody in). Its page is set up with the
 * controllers its component injects, its shutter takes a picture from the camera stand-in, the
 * decorate page opens on it in publish mode; a reshoot goes back to the camera, a second picture
 * is confirmed and handed back to the caller as a file. The page takes the keys: back closes an
 * open beauty panel first and then leaves the page.
 */
@RunWith(StartRunner::class)
class PublishCameraStartTest {

    /** The publish camera as the camera page's publish callback opens it, with its page set up. */
    private fun openPublishCamera(): PublishCameraActivity {
        val main = StartFlow.launch {} as FragmentActivity
        StartFlow.cameraOn(main)
        // The effect id is one the effect store does not know: the page falls back to its default.
        val request = Intent(main, PublishCameraActivity::class.java)
            .putExtra("key_camera_ratio", 2)
            .putExtra("key_effect_id", 424242L)
            .putExtra("BUNDLE_KEY_STYLE_SETTING", "")
            .putExtra("key_style_has_music", false)
            .putExtra("key_scene_open_publish_camera", "publish_camera")
        main.startActivityForResult(request, 28)
        val started = shadowOf(StartFlow.application()).nextStartedActivity
        assertEquals(PublishCameraActivity::class.java.name, started.component?.className)

        val activity = Robolectric.buildActivity(PublishCameraActivity::class.java, started).setup().get()
        StartFlow.cameraOn(activity)
        val ui = activity.supportFragmentManager.fragments.filterIsInstance<PublishCameraUiFragment>().single()
        assertTrue("the publish camera page was not set up", (ui.mcController as PublishCameraPage).isInit())
        return activity
    }

    @Test
    fun samplePictureIsTakenAndHandedBackToTheCameraPage() {
        val activity = openPublishCamera()
        val ui = activity.supportFragmentManager.fragments.filterIsInstance<PublishCameraUiFragment>().single()
        val shutter = activity.findViewById<View>(R.id.btn_shutter)
        val first = shoot(ui, shutter)
        first.view!!.findViewById<View>(R.id.btn_reshot).performClick()
        waitFor { first.view == null }
        assertTrue("a reshoot closed the publish camera", !activity.isFinishing)

        val second = shoot(ui, shutter)
        // The first confirm asks for the storage the picture is saved to; the user allows it and
        // confirms again.
        second.view!!.findViewById<View>(R.id.btn_confirm).performClick()
        StartFlow.idle()
        shadowOf(StartFlow.application()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        StartFlow.allowPermissions(activity)
        StartFlow.idle()
        second.view!!.findViewById<View>(R.id.btn_confirm).performClick()
        waitFor { activity.isFinishing }

        assertTrue("the publish camera did not close with the picture", activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val path = shadowOf(activity).resultIntent.getStringExtra("decorate_picture_url")
        assertNotNull(path)
        // From Android 11 on the picture goes to the album through the media store.
        val album = shadowOf(activity.contentResolver).insertStatements.last().contentValues
        assertEquals(File(path!!).name, album.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
    }

    @Test
    fun thePublishPageHandsItsStyleSettingsToThePublishCamera() {
        val main = StartFlow.launch {} as FragmentActivity
        StartFlow.cameraOn(main)
        val page = main.supportFragmentManager.fragments.filterIsInstance<MainCameraFragment>().single()
        // The listener the publish page's "take a sample" calls (the page itself needs a signed-in user).
        val listener = MainCameraFragment::class.java.getDeclaredField("publishCallback")
            .apply { isAccessible = true }.get(page) as PublishPageFragment.Listener
        listener.onPublishCamera(2, 424242L, "{\"intensity\":0.5}", false)
        val started = shadowOf(StartFlow.application()).nextStartedActivity
        assertEquals("{\"intensity\":0.5}", started.getStringExtra("BUNDLE_KEY_STYLE_SETTING"))
    }

    @Test
    fun theBackKeyClosesTheOpenBeautyPanelFirstThenLeaves() {
        val activity = openPublishCamera()
        val beauty = activity.findViewById<View>(R.id.btn_beauty)
        idle(1000)
        PanelFlow.tap(beauty.findViewById(R.id.btn_switch_face))
        waitFor { beauty.visibility == View.GONE }
        assertEquals("the beauty panel did not open", View.GONE, beauty.visibility)
        idle(1000)

        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        waitFor { beauty.visibility == View.VISIBLE || activity.isFinishing }
        assertTrue("back left the page with the beauty panel open", !activity.isFinishing)
        assertEquals("back did not close the beauty panel", View.VISIBLE, beauty.visibility)
        // With no panel open, back leaves the page.
        idle(1000)
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        waitFor { activity.isFinishing }
        assertTrue("back with no panel open stayed on the page", activity.isFinishing)
    }

    /** A shutter tap; returns the decorate page that opens on the picture. */
    private fun shoot(ui: PublishCameraUiFragment, shutter: View): FragmentDecoratePicture {
        idle(1000)
        StartFlow.touch(shutter, MotionEvent.ACTION_DOWN)
        StartFlow.touch(shutter, MotionEvent.ACTION_UP)
        var page: FragmentDecoratePicture? = null
        waitFor {
            page = ui.childFragmentManager.fragments.filterIsInstance<FragmentDecoratePicture>().firstOrNull { it.view != null }
            page != null
        }
        assertNotNull("the decorate page did not open on the picture", page)
        assertEquals(View.VISIBLE, page!!.view!!.findViewById<View>(R.id.btn_confirm).visibility)
        return page!!
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Waits on the main looper; the picture's pixels come from another thread. */
    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 600) {
            idle(50)
            if (done()) return
            Thread.sleep(20)
        }
    }
}
