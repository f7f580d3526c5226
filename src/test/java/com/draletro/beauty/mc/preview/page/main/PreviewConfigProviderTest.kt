package com.draletro.beauty.mc.preview.page.main

import android.app.Application
import com.bytedance.corecamera.camera.basic.data.RemoteSizeConfig
import com.lemon.faceu.common.core.FuCore
import com.draletro.beauty.settings.ttsettings.SettingsFacade
import com.lm.components.settings.SettingsValues
import org.json.JSONObject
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

    /** The server's settings reach the app through SettingsFacade, which keeps one preferences file for the JVM. */
    private fun putSetting(value: String) {
        SettingsFacade.getInstance().onSettingsUpdate(
            SettingsValues(JSONObject().put("preview_improve_config", value), null, null, true))
    }

    @Test
    fun theRemoteSettingGivesThePreviewSizesAndMissingKeysTakeTheDefaults() {
        putSetting("")
        assertNull(PreviewConfigProvider.parseJsonConfig())

        putSetting("""{"improve_preview_enable":true,"high_preview_max_size":1080}""")
        assertEquals(RemoteSizeConfig(true, 1440, false, 1080), PreviewConfigProvider.getPreviewConfig())
    }

    @Test
    fun aSettingThatIsNotJsonFallsBackToTheDataPlatformValues() {
        putSetting("{improve_preview_enable")
        assertEquals(PreviewConfigProvider.loadDataPlatformConfig(), PreviewConfigProvider.getPreviewConfig())
    }
}
