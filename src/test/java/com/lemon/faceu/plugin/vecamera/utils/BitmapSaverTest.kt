package com.lemon.faceu.plugin.vecamera.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BitmapSaverTest {

    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun aPngSavedOverAnOlderFileReplacesItsContent() {
        val file = folder.newFile("shot.png").apply { writeText("older content") }
        val bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888)

        assertTrue(BitmapSaver.saveWithFormat(bitmap, file, Bitmap.CompressFormat.PNG))

        val saved = BitmapFactory.decodeFile(file.path)
        assertNotNull(saved)
        assertEquals(4, saved.width)
        assertEquals(3, saved.height)
    }
}
