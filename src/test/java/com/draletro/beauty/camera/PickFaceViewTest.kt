package com.draletro.beauty.camera

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import com.lemon.faceu.common.core.FuCore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PickFaceViewTest {

    @Test
    fun resetRecentresTheSelection() {
        val app = RuntimeEnvironment.getApplication()
        FuCore.setApplication(app)
        FuCore.initialize(app)
        val view = PickFaceView(app, null)
        view.centerX = 100f
        view.currentX = 40f

        view.reset()

        assertEquals(100f, view.currentX, 0f)
    }

    @Test
    fun aVideoButtonDrawsOnceMade() {
        val app = RuntimeEnvironment.getApplication()
        FuCore.setApplication(app)
        FuCore.initialize(app)
        val button = VideoButton(app, null)
        button.setScale(1f)

        button.draw(Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)))
    }
}
