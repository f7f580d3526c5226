package com.lm.components.utils

import android.app.Application
import android.graphics.Bitmap
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BitmapUtilsTest {

    @Test
    fun cropToFullBoundsOfImmutableBitmapReturnsUsableBitmap() {
        val source = Bitmap.createBitmap(IntArray(4 * 3) { 0xFF336699.toInt() }, 4, 3, Bitmap.Config.ARGB_8888)
        val cropped = BitmapUtils.cropBitmap(source, 0, 0, 4, 3, true)
        assertFalse(cropped.isRecycled)
    }
}
