package com.ss.android.vesdk.render

import android.app.Application
import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.TextureView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VERenderViewTest {

    @Test
    fun surfaceChangesCountOnlyForANewSizeOrSurfaceAndReachEveryCallback() {
        val view = VERenderView(1280, 720)
        val sizes = mutableListOf<String>()
        val callback = object : VESurfaceCallback {
            override fun preSurfaceCreated() {}
            override fun surfaceCreated(surface: Surface) {}
            override fun surfaceChanged(surface: Surface, format: Int, width: Int, height: Int) {
                sizes.add("${width}x$height")
            }
            override fun surfaceDestroyed(surface: Surface) {}
            override fun afterSurfaceDestroyed() {}
        }
        assertTrue(view.addSurfaceCallback(callback))
        val surface = Surface(SurfaceTexture(0))
        view.surfaceCreated(surface)

        view.surfaceChanged(surface, 0, 1280, 720)
        assertFalse(view.isSurfaceChanged)

        view.surfaceChanged(surface, 0, 1920, 1080)
        assertTrue(view.isSurfaceChanged)
        assertEquals(1920, view.width)

        view.removeSurfaceCallback(callback)
        view.surfaceChanged(surface, 0, 720, 1280)
        assertEquals(listOf("1280x720", "1920x1080"), sizes)
    }

    @Test
    fun aDestroyedTextureReachesEveryCallbackBeforeItsSurfaceIsReleased() {
        val view = VERenderTextureView(TextureView(RuntimeEnvironment.getApplication()))
        val destroyed = mutableListOf<Surface>()
        view.addSurfaceCallback(object : VESurfaceCallback {
            override fun preSurfaceCreated() {}
            override fun surfaceCreated(surface: Surface) {}
            override fun surfaceChanged(surface: Surface, format: Int, width: Int, height: Int) {}
            override fun surfaceDestroyed(surface: Surface) {
                destroyed.add(surface)
            }
            override fun afterSurfaceDestroyed() {}
        })
        val texture = SurfaceTexture(0)
        view.onSurfaceTextureAvailable(texture, 1280, 720)
        val surface = view.surface

        view.onSurfaceTextureDestroyed(texture)
        assertEquals(listOf(surface), destroyed)
    }
}
