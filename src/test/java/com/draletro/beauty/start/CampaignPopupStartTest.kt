package com.draletro.beauty.start

import android.view.View
import android.widget.TextView
import com.draletro.beauty.libstorage.storage.SysConfigStorage
import com.lorsavia.liteinternational.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.ConscryptMode
import java.io.File
import java.nio.file.Files

/**
 * The campaign pop-up from the start. The settings server holds two level-1 operations,
 * the first without a deeplink (which the model passes over); the camera page's operation
 * controller picks the second once the settings arrive and shows its dialog with its texts.
 */
@RunWith(StartRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class CampaignPopupStartTest {

    @Test
    fun campaignFromRemoteSettingsShowsOnTheCameraPage() {
        // A returning user: the new-user guide was finished in an earlier session.
        StartFlow.application().getSharedPreferences("data", 4).edit().putInt("user_state", 1).commit()
        val activity = StartFlow.launch {}
        StartFlow.waitFor("the campaign dialog") { activity.findViewById<View>(R.id.dialog_operation)?.visibility == View.VISIBLE }
        val dialog = activity.findViewById<View>(R.id.dialog_operation)
        assertEquals("Winter looks", dialog.findViewById<TextView>(R.id.operation_dialog_title).text.toString())
        assertEquals("Try", dialog.findViewById<TextView>(R.id.operation_dialog_confirm).text.toString())
        // The show is counted against the second operation only.
        assertEquals(1, SysConfigStorage.getInstance().getInt("3502", 0))
        assertEquals(0, SysConfigStorage.getInstance().getInt("3501", 0))

        dialog.findViewById<View>(R.id.operation_dialog_close).performClick()
        assertEquals(View.GONE, dialog.visibility)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // The campaign's picture url names the data folder.
            val data = Files.createTempDirectory("operation").toFile()
            val dir = TestServers.resource("/com/draletro/beauty/start/servers/operation")
            File(data, "app.json").writeText(File(dir, "app.json").readText().replace("DATA", dir.path))
            TestServers.settings(data)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = TestServers.stopAll()
    }
}
