package com.lemon.libgraphic.business

import android.app.Application
import com.lemon.libgraphic.bridging.PixelsWrap
import com.lemon.libgraphic.decorator.Brightness
import com.lemon.libgraphic.decorator.Decorator
import com.lemon.libgraphic.decorator.Optimization
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.nio.ByteBuffer

@RunWith(RobolectricTestRunner::class)
@Config(
    application = Application::class,
    shadows = [ImageEditingTest.ShadowOptimization::class, ImageEditingTest.ShadowBrightness::class, ImageEditingTest.ShadowDecorator::class]
)
class ImageEditingTest {

    /** Native stand-ins that hand out handles 1 (optimization) and 2 (brightness) and note each destroy. */
    @Implements(Optimization::class)
    class ShadowOptimization : ShadowDecorator() {
        @Implementation
        protected fun nativeCreateOptimization(level: Int): Long = 1
    }

    @Implements(Brightness::class)
    class ShadowBrightness : ShadowDecorator() {
        @Implementation
        protected fun nativeCreateBrightness(): Long = 2
    }

    @Implements(Decorator::class)
    open class ShadowDecorator {
        @Implementation
        protected fun nativeDestroy(handle: Long) {
            destroyed.add(handle)
        }
    }

    @Test
    fun destroyReleasesTheOptimizationAndTheCachedEffects() {
        destroyed.clear()
        val editing = ImageEditing(RuntimeEnvironment.getApplication())
        editing.crateOptimization(false)
        editing.setEnableOptimization(true)
        editing.createPicture(PixelsWrap(ByteBuffer.allocateDirect(4 * 4 * 4), 4, 4))
        // brightness raised from its neutral 0.5
        editing.setStrength(1, 0.8f)
        editing.surfaceChange(4, 4)
        editing.editing(false)

        editing.destroy()

        assertEquals(setOf(1L, 2L), destroyed.toSet())
    }

    companion object {
        val destroyed = mutableListOf<Long>()
    }
}
