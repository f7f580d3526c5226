package com.draletro.beauty.gallery.ui

import android.app.Application
import android.content.Intent
import android.graphics.Color
import android.provider.MediaStore
import com.draletro.beauty.gallery.model.MediaQueryFactory
import com.draletro.beauty.settings.ttsettings.SettingsFacade
import com.lemon.faceu.common.core.FuCore
import com.lm.components.settings.SettingsValues
import org.json.JSONObject
import org.junit.Assert.assertEquals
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

    @Test
    fun pickerOpensWhenTheAlbumAdSwitchNamesNoShowCount() {
        val app = RuntimeEnvironment.getApplication()
        FuCore.setApplication(app)
        FuCore.initialize(app)
        // A user who installed the app more than a week ago, so the album asks for its banner.
        FuCore.getCore().prefs.edit().putLong("first_install_time", System.currentTimeMillis() - 8 * 24 * 3600_000L).commit()
        // Remote settings that turn the album banner off and leave its show_count out.
        SettingsFacade.getInstance().onSettingsUpdate(SettingsValues(JSONObject().put("op_code_config",
            "{\"album_banner_pangolin_oversea_ad_switch\": {\"enable\": 0}}"), null, null, true))
        val intent = Intent(app, GalleryEntryUI::class.java).putExtra("query_media_type", 1)
        val activity = Robolectric.buildActivity(GalleryEntryUI::class.java, intent).setup().get()
        assertTrue(activity.supportFragmentManager.fragments.any { it is ThumbPreviewUI })
    }

    @Test
    fun aPictureInNoAlbumIsListedBesideTheCameraAlbum() {
        val app = RuntimeEnvironment.getApplication()
        FuCore.setApplication(app)
        FuCore.initialize(app)
        val pictures = GalleryEntryStartTest.MediaStoreProvider.pictures("ROOT", 8, 8, Color.RED, Color.GREEN, Color.BLUE)
        GalleryEntryStartTest.MediaStoreProvider.serve(pictures)
        // The media store gives a picture at the storage root no album name.
        val rows = GalleryEntryStartTest.MediaStoreProvider.rows
        rows[1] = rows[1] + (MediaStore.MediaColumns.BUCKET_DISPLAY_NAME to null)

        val albums = MediaQueryFactory.createMediaQuery(1).queryAlbums(null)

        assertEquals(listOf("Camera" to 2, null to 1), albums.map { it.albumName to it.count })
    }
}
