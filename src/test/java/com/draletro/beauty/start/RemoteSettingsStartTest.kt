package com.draletro.beauty.start

import com.draletro.beauty.settings.ttsettings.SettingsFacade
import com.lorsavia.lite.creator.manager.CreatorFeatureManager
import com.mimenix.cache.FrescoCleanerConfig
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.ConscryptMode

/**
 * Remote settings from the start: once the consent is given the cores start, the settings service
 * asks the settings server (the replacement in stubs/, pointed at by the settings.host setting),
 * the values are stored and their users read them.
 */
@RunWith(StartRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class RemoteSettingsStartTest {

    @Test
    fun fetchedSettingsAreStoredAndReadByTheirUsers() {
        StartFlow.launch {}
        val deadline = System.currentTimeMillis() + 20_000
        while (SettingsFacade.getInstance().getJsonObject("op_code_config") == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            StartFlow.idle()
        }

        assertEquals(3, SettingsFacade.getInstance().getJsonObject("op_code_config")!!.getInt("splash"))
        assertTrue(CreatorFeatureManager.isFeatureEnabled())
        // The cleaner's value on the server is no settings object: its user falls back to off.
        assertFalse(FrescoCleanerConfig().isEnabled())
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServers.settings(TestServers.resource("/com/draletro/beauty/start/servers/settings"))
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = TestServers.stopAll()
    }
}
