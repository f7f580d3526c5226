package com.draletro.beauty.start

import android.app.Activity
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.lm.components.disk.dm.YxStorageManager
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.ConscryptMode
import servers.settings.SettingsServer
import java.io.File
import java.time.Duration

/**
 * Job 38 as far as it runs: the settings server holds the disk settings with a policy contract of
 * two policies; the camera page's cold-start idle task runs DiskRecycleModule, which starts the
 * storage manager with them, and the manage page it hands on opens with its summary. (The
 * summary's list of scanned entries stays empty so far; see the report.)
 */
@RunWith(StartRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class StorageManagerStartTest {

    @Test
    fun storageManagerStartsWithTheServedDiskSettings() {
        val activity = StartFlow.launch {}
        val deadline = System.currentTimeMillis() + 20_000
        while (!YxStorageManager.enableUserManager() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }

        assertTrue(YxStorageManager.enableUserManager())
        assertEquals(listOf("Cache", "draft"), YxStorageManager.policyContract!!.policy.map { it.id })
        YxStorageManager.launchManagePage(activity)
        val next = shadowOf(activity).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val page = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
        assertEquals("com.lm.components.disk.dm.ui.StorageManageActivity", page.javaClass.name)
        assertTrue((page as FragmentActivity).supportFragmentManager.fragments.any { it.javaClass.simpleName == "SummaryFragment" })
    }

    companion object {
        private lateinit var server: SettingsServer

        private fun resource(name: String) = File(StorageManagerStartTest::class.java.getResource("/com/draletro/beauty/start/servers/disk/$name")!!.toURI())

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
