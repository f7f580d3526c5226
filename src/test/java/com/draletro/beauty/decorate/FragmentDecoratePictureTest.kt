package com.draletro.beauty.decorate

import android.Manifest
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.bytedance.corecamera.CameraController
import com.bytedance.corecamera.CoreCamera
import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager
import com.bytedance.corecamera.camera.capture.CaptureManager
import com.bytedance.util.AppContextHolder
import com.draletro.beauty.data.SharedPrefsProvider
import com.draletro.beauty.libbaseuicomponent.base.FullScreenFragment
import com.draletro.beauty.mc.preview.decorate.DecoratePictureInfo
import com.lemon.faceu.common.core.FuCore
import com.lorsavia.liteinternational.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.io.File

/** The lmgraphic library the page loads is native: instrumented here, its native calls do nothing. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["com.lemon.libgraphic"])
class FragmentDecoratePictureTest {

    /** The camera page's place: a full-screen fragment that starts the decorate page as its child. */
    class CameraHost : FullScreenFragment() {
        override fun getLayoutId() = R.layout.layout_full_screen_fragment
        override fun onViewReady(view: View, savedInstanceState: Bundle?) {}
    }

    @Test
    fun capturedPictureIsShownAndTheSaveButtonWritesItToTheAlbumAndOpensTheGallery() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val app = activity.application
        FuCore.setApplication(app)
        FuCore.initialize(app)
        AppContextHolder.init(app, SharedPrefsProvider())
        CoreCamera.init(app)
        // The camera page's CameraHelper registers its session before any picture is taken.
        CameraSessionManager.cameraSession = CameraController()
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val host = CameraHost()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        host.setInScreen(true)
        host.setFragmentVisible()

        // As BaseBridgeController.onPictureComposeFinish hands over a captured picture.
        val picture = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        CaptureManager.getInstance().setPictureResult(picture)
        val bundle = Bundle().apply {
            putParcelable("picture_info", DecoratePictureInfo(0, 0, 1, 0, 0, 1f, 1f, 160, "3:4"))
        }
        host.startFragmentForResult(20, FragmentDecoratePicture::class.java, bundle)
        ShadowLooper.idleMainLooper()

        // A picture the editor refuses closes the page at once.
        val page = host.childFragment as FragmentDecoratePicture
        assertTrue(page.isAdded && page.isVisibleState)

        // The save button answers a finger lifted on it (StatusCircleView handles the touch itself).
        val save = page.view!!.findViewById<View>(R.id.btn_frag_decorate_save)!!
        save.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        save.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1f, 1f, 0))
        var gallery: android.content.Intent? = null
        for (i in 0 until 100) {
            ShadowLooper.idleMainLooper()
            gallery = shadowOf(activity).nextStartedActivity
            if (gallery != null) break
            Thread.sleep(50)
        }

        assertNotNull(gallery)
        assertEquals("com.draletro.beauty.albumimport.GalleryActivity", gallery!!.component!!.className)
        // From Android 11 on the JPEG goes to the album through the media store, under its album path.
        val saved = File(gallery.getStringExtra("file_path")!!)
        assertTrue(saved.path, saved.parent!!.endsWith("DCIM/Camera/BeautyMe"))
        val album = shadowOf(app.contentResolver).insertStatements.single().contentValues
        assertEquals(saved.name, album.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
        assertEquals("DCIM/Camera/BeautyMe", album.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
    }
}
