package com.draletro.beauty.basisplatform.log

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.widget.Button
import com.draletro.beauty.libbaseuicomponent.ConfirmFragment
import com.draletro.beauty.start.StartFlow
import com.draletro.beauty.start.StartRunner
import com.lemon.faceu.common.constants.Constants
import com.lorsavia.liteinternational.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.zip.ZipFile

/**
 * The log sender (the settings page takes its entry off the list, so it opens as its
 * launch() opens it): without QQ it asks to install QQ and closes; with QQ it zips the log files
 * and hands the zip to QQ's share, and closes when the share comes back.
 */
@RunWith(StartRunner::class)
class LogSharerStartTest {

    @Test
    fun logSharerZipsTheLogsForQq() {
        StartFlow.launch {}
        val app = StartFlow.application()
        while (shadowOf(app).nextStartedActivity != null) { }
        val logs = File(Constants.logDir).apply { mkdirs() }
        File(logs, "app.xlog").writeText("first log")
        File(logs, "crash.logcat").writeText("second log")
        File(logs, "notes.txt").writeText("not a log")

        // Without QQ the page asks to install it and closes once that is confirmed.
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        LogSharerActivity.launch(launcher)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(LogSharerActivity::class.java.name, intent.component?.className)
        val noQq = Robolectric.buildActivity(LogSharerActivity::class.java, intent).setup().get()
        StartFlow.idle()
        val prompt = noQq.supportFragmentManager.fragments.filterIsInstance<ConfirmFragment>().single()
        prompt.requireView().findViewById<Button>(R.id.btn_positive).performClick()
        StartFlow.idle()
        assertTrue("the install prompt does not close the page", noQq.isFinishing)

        // With QQ the logs are zipped and handed to QQ's share.
        val qq = ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity")
        shadowOf(app.packageManager).addActivityIfNotPresent(qq)
        shadowOf(app.packageManager).addIntentFilterForActivity(qq, IntentFilter(Intent.ACTION_SEND).apply { addDataType("text/plain") })
        val sharer = Robolectric.buildActivity(LogSharerActivity::class.java, intent).setup().get()
        var share: Intent? = null
        StartFlow.waitFor("the zipped logs' share") {
            share = shadowOf(sharer).nextStartedActivity
            share != null
        }
        assertEquals(Intent.ACTION_CHOOSER, share!!.action)
        val send = share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("com.tencent.mobileqq", send.`package`)
        val names = ZipFile(File(sharer.zipPath)).use { zip -> zip.entries().toList().map { it.name } }
        assertTrue(names.toString(), names.containsAll(listOf("app.xlog", "crash.logcat")))
        assertFalse(names.contains("notes.txt"))
        shadowOf(sharer).receiveResult(share, Activity.RESULT_OK, null)
        assertTrue("the page stays after the share", sharer.isFinishing)
    }
}
