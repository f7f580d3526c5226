package com.draletro.beauty.libbaseuicomponent.forceupdate

import android.content.Intent
import android.net.Uri
import android.view.KeyEvent
import android.widget.Button
import com.draletro.beauty.start.StartFlow
import com.draletro.beauty.start.StartRunner
import com.draletro.beauty.start.TestServers
import com.lorsavia.liteinternational.R
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import servers.globalconfig.GlobalConfigServer

/**
 * The forced update from the start. The app's update check (3 s after its start) asks the
 * global config server, which the remote setting beauty_me_api_domain points here, for its
 * upgrade entry; the entry names a download, so the camera page's screen opens the forced update
 * screen with it: back does not leave it, its OK opens the download link and closes it.
 */
@RunWith(StartRunner::class)
class ForceUpdateStartTest {

    @Test
    fun updateCheckOpensTheUpdateScreenThatOnlyLeavesThroughTheDownload() {
        val app = StartFlow.application()
        // The remote settings of an earlier session, as the settings service stored them.
        val domain = JSONObject().put("api", JSONObject().put(GlobalConfigServer.PATH, server.url()))
        app.getSharedPreferences("online_settings", 0).edit().putString("beauty_me_api_domain", domain.toString()).commit()
        StartFlow.launch {}

        var opened: Intent? = null
        StartFlow.waitFor("the update screen") {
            opened = generateSequence { shadowOf(app).nextStartedActivity }
                .firstOrNull { it.component?.className == ForceUpdateActivity::class.java.name }
            opened != null
        }
        val intent = opened!!
        // The check asked for the upgrade entry only (the appcfg file is there but not asked for).
        val asked = server.requests().single().getJSONArray("cts")
        assertEquals(1, asked.length())
        assertEquals("upgrade", asked.getJSONObject(0).getString("ct"))
        assertEquals("https://localhost/update/app-4.2.0.apk", intent.getStringExtra("downloadurl"))
        assertEquals(1, intent.getIntExtra("cleartoken", 0))

        val screen = Robolectric.buildActivity(ForceUpdateActivity::class.java, intent).setup().get()
        StartFlow.idle()
        val fragment = screen.supportFragmentManager.fragments.filterIsInstance<UpdateVersionFragment>().firstOrNull()
        assertNotNull("the update prompt does not show", fragment)
        val ok = fragment!!.requireView().findViewById<Button>(R.id.btn_positive)
        assertEquals(screen.getString(R.string.str_ok), ok.text.toString())

        // Back is swallowed: the update cannot be put aside.
        screen.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        screen.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        StartFlow.idle()
        assertFalse(screen.isFinishing)

        ok.performClick()
        StartFlow.idle()
        val download = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, download?.action)
        assertEquals(Uri.parse("https://localhost/update/app-4.2.0.apk"), download?.data)
        assertTrue("the update screen stays after the download opens", screen.isFinishing)
    }

    companion object {
        private lateinit var server: GlobalConfigServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = TestServers.globalConfig(TestServers.resource("/com/draletro/beauty/start/servers/globalconfig"))
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = TestServers.stopAll()
    }
}
