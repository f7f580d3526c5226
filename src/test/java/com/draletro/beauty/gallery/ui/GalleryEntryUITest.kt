package com.draletro.beauty.gallery.ui

import android.app.Application
import android.content.Intent
import com.lemon.faceu.common.core.FuCore
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GalleryEntryUITest {

    @Test
    fun pickerOpensTheThumbnailGrid() {
        val app = RuntimeEnvironment.getApplication()
        FuCore.setApplication(app)
        FuCore.initialize(app)
        val intent = Intent(RuntimeEnvironment.getApplication(), GalleryEntryUI::class.java)
            .putExtra("query_media_type", 2)
            .putExtra("get_path_mode", true)
            .putExtra("query_biz_type", 3)
        val activity = Robolectric.buildActivity(GalleryEntryUI::class.java, intent).setup().get()
        assertTrue(activity.supportFragmentManager.fragments.any { it is ThumbPreviewUI })
    }
}
