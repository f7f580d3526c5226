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
import servers.settings.SettingsServer
import java.io.File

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
        private lateinit var server: SettingsServer

        private fun resource(name: String) = File(RemoteSettingsStartTest::class.java.getResource("/com/draletro/beauty/start/servers/settings/$name")!!.toURI())

        @BeforeClass
        @JvmStatic
        fun startServer() {
            System.setProperty("javax.net.ssl.trustStore", resource("trust.p12").path)
            System.setProperty("javax.net.ssl.trustStorePassword", "changeit")
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
            server = SettingsServer(resource("app.json").parentFile, resource("localhost.p12"), "changeit".toCharArray())
            System.setProperty("settings.host", server.start())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
            System.clearProperty("settings.host")
        }
    }
}
