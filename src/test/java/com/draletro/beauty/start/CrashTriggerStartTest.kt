package com.draletro.beauty.start

import android.content.Intent
import android.widget.ExpandableListView
import com.bytedance.crash.Npth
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
 * Crash reporting from the start: the crash trigger's menu (opened with the intent its shake
 * detector sends) throws the chosen crash, and the crash reporter started with the cores writes its
 * record.
 */
@RunWith(StartRunner::class)
class CrashTriggerStartTest {

    private fun records(): List<File> = Npth.getCrashDir()?.listFiles()?.sortedBy { it.name } ?: emptyList()

    @Test
    fun aTriggeredChildThreadCrashIsRecorded() {
        StartFlow.launch {}
        assertTrue(Npth.isInit())
        val before = records().size

        val app = StartFlow.application()
        val menu = Robolectric.buildActivity(TriggerDialog::class.java,
            Intent(app, TriggerDialog::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)).setup().get()
        val list = menu.findViewById<ExpandableListView>(R.id.elv_crash_trigger)
        val group = menu.crashMenu.indexOfKey("java_crash")
        val child = menu.crashMenu.valueAt(group).indexOfKey("子线程-空指针")
        list.expandGroup(group)
        val flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child))
        list.performItemClick(null, flat, 0)
        assertTrue(menu.isFinishing)

        val deadline = System.currentTimeMillis() + 30_000
        while (records().size == before && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }
        assertEquals(before + 1, records().size)
        val record = JSONObject(records().last().readText())
        assertEquals("JAVA", record.getString("crash_type"))
        assertTrue(record.getString("stack").contains("Thread Test Java Crash."))
        assertTrue(record.getJSONObject("header").has("device_id"))
    }
}
