package com.bytedance.corecamera.config.data.query

import android.app.Application
import com.bytedance.corecamera.CoreCamera
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsUrlBuilderTest {

    @Test
    fun theCoreSettingsRequestGoesToTheV3HostWithTheDeviceQueryAndTheExtraParams() {
        val context = RuntimeEnvironment.getApplication()
        CoreCamera.context = context
        val extras = linkedMapOf("settings_host_url" to "https://settings.example/v2/get?", "scene" to "main camera")

        val url = SettingsUrlBuilder(context, extras).buildSettingsUrl()

        assertTrue(url, url.startsWith("https://settings.example/v3/get?caller_name=core_camera&app=1&device_platform=android&"))
        val query = url.substringAfter('?').split('&')
        // Without a registered app the ids go out empty; the screen size comes from the display.
        assertTrue(query.toString(), query.contains("app_id="))
        assertTrue(query.toString(), query.any { it.startsWith("resolution_width=") && it != "resolution_width=" })
        // The extra params follow the query, each value URI-encoded, the host included.
        assertTrue(url, url.endsWith("&settings_host_url=https%3A%2F%2Fsettings.example%2Fv2%2Fget%3F&scene=main%20camera"))
    }
}
