package com.draletro.beauty.liquify.render

import android.app.Application
import android.graphics.Bitmap
import com.draletro.beauty.liquify.GraphicLayout
import com.lemon.faceu.common.core.FuCore
import com.lemon.libgraphic.decorator.Decorator
import com.lemon.libgraphic.decorator.Liquify
import com.lemon.libgraphic.objective.Picture
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import shadows.ShadowPicture

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [LiquifyRendererTest.DecoratedPicture::class])
class LiquifyRendererTest {

    /** The picture stand-in, which also keeps the decorator the renderer last set on it. */
    @Implements(Picture::class)
    class DecoratedPicture : ShadowPicture() {
        @Implementation
        protected fun nativeSetDecorator(handle: Long, decorator: Decorator?) {
            lastDecorator = decorator
        }

        companion object {
            var lastDecorator: Decorator? = null
        }
    }

    @Test
    fun liquifyIsShownOnlyWhileActive() {
        val context = RuntimeEnvironment.getApplication()
        FuCore.setApplication(context)
        FuCore.initialize(context)
        val render = LiquifyRenderer(context, GraphicLayout(context), Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888))
        render.onSurfaceCreated(null, null)

        // Holding the compare button turns liquify off: the picture shows without it.
        render.setLiquifyActive(false)
        assertNull(DecoratedPicture.lastDecorator)
        // Releasing it turns liquify on again.
        render.setLiquifyActive(true)
        assertTrue(DecoratedPicture.lastDecorator is Liquify)
    }
}
