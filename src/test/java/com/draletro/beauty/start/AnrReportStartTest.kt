package com.draletro.beauty.start

import android.content.Intent
import android.widget.ExpandableListView
import com.bytedance.crash.Npth
import com.bytedance.crashtrigger.factory.CrashTriggerFactory
import com.bytedance.crashtrigger.view.TriggerDialog
import com.lorsavia.liteinternational.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * ANR reporting from the start: the crash trigger's input-event ANR blocks the main thread; a block
 * shorter than the ANR timeout is not reported, a longer one is recorded once as an ANR.
 */
@RunWith(StartRunner::class)
class AnrReportStartTest {

    private fun anrRecords(): List<File> =
        Npth.getCrashDir()?.listFiles()?.filter { it.name.startsWith("anr_") }?.sortedBy { it.name } ?: emptyList()

    private fun triggerInputAnr(sleepMs: Int) {
        CrashTriggerFactory.sleepTime = sleepMs
        val app = StartFlow.application()
        val menu = Robolectric.buildActivity(TriggerDialog::class.java,
            Intent(app, TriggerDialog::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).setup().get()
        val list = menu.findViewById<ExpandableListView>(R.id.elv_crash_trigger)
        val group = menu.crashMenu.indexOfKey("ANR")
        val child = menu.crashMenu.valueAt(group).indexOfKey("输入事件")
        list.expandGroup(group)
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), 0)
        repeat(20) {
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }
    }

    @Test
    fun aLongMainThreadBlockIsRecordedAsAnr() {
        StartFlow.launch {}
        assertTrue(Npth.isInit())
        val before = anrRecords().size

        triggerInputAnr(2_000)
        assertEquals(before, anrRecords().size)

        triggerInputAnr(8_000)
        assertEquals(before + 1, anrRecords().size)
        val record = JSONObject(anrRecords().last().readText())
        assertEquals("ANR", record.getString("crash_type"))
        val blocked = Regex("did not answer for (\\d+) ms").find(record.getString("stack"))!!.groupValues[1].toLong()
        assertTrue(blocked >= 5_000)
    }
}
