package com.lm.components.settings

import android.app.Application
import com.lm.components.settings.api.EventReporter
import com.lm.components.settings.api.Logger
import com.lm.components.settings.api.UrlFetcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsManagerTest {

    @Test
    fun loadedSettingsReachTheListenerWithTheAbInfoMerged() {
        val fetched = mutableListOf<String>()
        val fetcher = object : UrlFetcher {
            override fun fetch(url: String): String? {
                fetched.add(url)
                return """{"message":"success","data":{"vid_info":{"exp_a":"101"},
                    "settings":{"exp_a":"on","filter_strength":0.7,"ab_version":{"ab_version":"9"}}}}"""
            }
        }
        val logger = object : Logger {
            override fun debug() = false
            override fun d(tag: String, msg: String) {}
            override fun w(tag: String, msg: String) {}
            override fun e(tag: String, msg: String) {}
        }
        val reporter = object : EventReporter {
            override fun report(event: String, params: Map<String, String>) {}
        }
        val context = RuntimeEnvironment.getApplication()
        SettingsManager.init(logger, fetcher, SettingsConfig(context = context), reporter, false, true)
        var received: SettingsValues? = null
        SettingsManager.addListener(SettingsListener { received = it })

        SettingsManager.loadSettings(context, "https://settings.test/service/settings/v3/?caller_name=app", "main_settings", false)

        assertEquals(1, fetched.size)
        assertTrue(fetched[0].startsWith("https://settings.test/service/settings/v3/"))
        val app = received!!.getAppSettings()
        assertEquals(0.7, app.getDouble("filter_strength"), 0.0)
        assertEquals("101,9", app.getJSONObject("ab_version").getString("ab_version"))
        assertNotNull(app.optJSONObject("ab_test_vid_info"))
    }
}
