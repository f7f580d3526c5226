package com.draletro.beauty.start

import android.app.Activity
import android.content.Intent
import com.bytedance.sdk.open.tiktok.common.model.BaseResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLog

/**
 * The TikTok app hands a share's result back, while the app runs, to the entry activity the manifest names; the
 * activity reads it, logs success, cancel or failure, and closes.
 */
@RunWith(StartRunner::class)
class TikTokEntryStartTest {

    private fun deliver(result: Intent): Activity {
        val app = StartFlow.application()
        result.setClassName(app, "com.lorsavia.liteinternational.tiktokapi.TikTokEntryActivity")
        val info = app.packageManager.resolveActivity(result, 0)!!.activityInfo
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(info.name) as Class<out Activity>
        return Robolectric.buildActivity(type, result).setup().get()
    }

    private fun shareResult(code: Int) = Intent()
        .putExtra(BaseResp.EXTRA_TYPE, 4)
        .putExtra(BaseResp.EXTRA_ERROR_CODE, code)
        .putExtra(BaseResp.EXTRA_ERROR_MSG, if (code == 0) null else "code $code")

    /** The entry's log lines; the app's logger writes them from its own thread, so they are waited for. */
    private fun logged(count: Int): List<String> {
        val deadline = System.currentTimeMillis() + 30_000
        var lines = emptyList<String>()
        while (System.currentTimeMillis() < deadline) {
            StartFlow.idle()
            lines = ShadowLog.getLogs().filter { it.tag.endsWith("BdEntryActivity") }.map { it.msg }
            if (lines.size >= count) break
            Thread.sleep(20)
        }
        return lines
    }

    @Test
    fun shareResultsAreReadAndTheEntryCloses() {
        // The app is running: a share started from it comes back here.
        StartFlow.launch {}
        ShadowLog.clear()
        val done = listOf(0, -2, -4).map { deliver(shareResult(it)) }
        assertTrue(done.all { it.isFinishing })
        assertEquals(listOf("share success", "share cancel", "share fail"), logged(3))

        // An intent that holds no result is logged as an error intent and closes nothing.
        val stray = deliver(Intent().putExtra("unrelated", true))
        assertFalse(stray.isFinishing)
        assertEquals(4, logged(4).size)
    }
}
