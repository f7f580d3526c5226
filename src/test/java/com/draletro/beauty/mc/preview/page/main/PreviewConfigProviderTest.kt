package com.draletro.beauty.mc.preview.page.main

import android.app.Application
import com.bytedance.corecamera.camera.basic.data.RemoteSizeConfig
import com.lemon.faceu.common.core.FuCore
import com.lemon.faceu.common.sharepreferenceanr.SpFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PreviewConfigProviderTest {

    @Before
    fun setUp() {
        FuCore.setApplication(RuntimeEnvironment.getApplication())
    }

    private fun putSetting(value: String?) {
        SpFactory.getSharedPreferences("online_settings", 0).edit()
            .putString("preview_improve_config", value).commit()
    }

    @Test
    fun theRemoteSettingGivesThePreviewSizesAndMissingKeysTakeTheDefaults() {
        putSetting(null)
        assertNull(PreviewConfigProvider.parseJsonConfig())

        putSetting("""{"improve_preview_enable":true,"high_preview_max_size":1080}""")
        assertEquals(RemoteSizeConfig(true, 1440, false, 1080), PreviewConfigProvider.getPreviewConfig())
    }
}
