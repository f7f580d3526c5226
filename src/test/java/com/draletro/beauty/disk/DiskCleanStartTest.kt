package com.draletro.beauty.disk

import android.content.Intent
import android.os.BatteryManager
import com.bytedance.effect.EffectDataManager
import com.draletro.beauty.start.StartFlow
import com.draletro.beauty.start.StartRunner
import com.draletro.beauty.start.TestServers
import com.lemon.dataprovider.DataProvider
import com.lemon.dataprovider.reqeuest.EffectResourceRequestCallback
import com.lemon.dataprovider.reqeuest.EffectResourceRequestFailStatus
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import java.io.File
import java.time.Duration
import java.util.concurrent.ConcurrentHashMap

/**
 * The background clean: with the remote setting resource_disk_clean on (stored by an earlier
 * session), leaving the app schedules DiskCleanModule's worker, which trims the effect folder to
 * the setting's size: it deletes the effects that are known and unused for longer than its gap
 * time, and keeps a recent effect and a folder no effect names.
 */
@RunWith(StartRunner::class)
class DiskCleanStartTest {

    @Test
    fun leavingTheAppCleansTheEffectFolder() {
        val app = StartFlow.application()
        val clean = JSONObject().put("on", true).put("effect_ve_dir_max_size", 1)
        app.getSharedPreferences("online_settings", 0).edit().putString("resource_disk_clean", clean.toString()).commit()
        // The phone's battery state (the clean waits for a battery that is not low).
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100)
            .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING)
            .putExtra(BatteryManager.EXTRA_PLUGGED, 0))
        StartFlow.launch {}
        StartFlow.waitFor("the creator filters") { EffectDataManager.getEffectById("7002") != null }

        val results = ConcurrentHashMap<Long, Boolean>()
        for (id in listOf(7001L, 7002L)) {
            DataProvider.getInstance().requestResource(id, object : EffectResourceRequestCallback {
                override fun onSuccess() { results[id] = true }
                override fun onFail(status: EffectResourceRequestFailStatus) { results[id] = false }
            })
        }
        StartFlow.waitFor("both downloads") { results.size == 2 }
        assertEquals(mapOf(7001L to true, 7002L to true), results.toMap())
        val old = File(EffectDataManager.getEffectById("7001")!!.unzipPath)
        val recent = File(EffectDataManager.getEffectById("7002")!!.unzipPath)
        val effects = old.parentFile!!
        assertEquals(File(app.filesDir, "effect_ve"), effects)
        assertEquals(effects, recent.parentFile)
        // A folder that no effect names, and the first effect, were last used 40 days ago.
        val stray = File(effects, "stray").apply { mkdirs() }
        File(stray, "model.bin").writeBytes(ByteArray(2000))
        val longAgo = System.currentTimeMillis() - Duration.ofDays(40).toMillis()
        (old.walk() + stray.walk()).forEach { it.setLastModified(longAgo) }
        assertTrue(File(old, "res/lut.txt").exists())

        StartFlow.leaveApp()
        StartFlow.waitFor("the clean") { !old.exists() }

        assertFalse(old.exists())
        assertTrue("the recent effect is deleted", File(recent, "res/lut.txt").exists())
        assertTrue("a folder no effect names is deleted", File(stray, "model.bin").exists())
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServers.effect(TestServers.resource("/com/draletro/beauty/start/servers/effect"))
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = TestServers.stopAll()
    }
}
