package com.draletro.beauty.start

import com.bytedance.effect.EffectDataManager
import com.bytedance.effect.data.EffectPanel
import com.bytedance.effect.network.EffectModelDownloadListener
import com.draletro.beauty.mc.preview.panel.module.PanelFlow
import com.draletro.beauty.mc.preview.panel.module.base.BasePanelFragment
import com.draletro.beauty.mc.preview.panel.module.pure.PureFilterFragment
import com.draletro.beauty.mc.preview.panel.module.style.StyleFragment
import com.google.android.material.tabs.TabLayout
import com.lorsavia.liteinternational.R
import com.lemon.faceu.common.core.FuCore
import com.lemon.dataprovider.DataProvider
import com.lemon.dataprovider.reqeuest.EffectResourceRequestCallback
import com.lemon.dataprovider.reqeuest.EffectResourceRequestFailStatus
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import android.view.KeyEvent
import android.widget.TextView
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/**
 * The effect catalogue from the start: the camera page's creator panels, and once the analytics
 * SDK has registered the device the main camera's looks and filter panels, ask the effect server
 * (the replacement in stubs/, pointed at by the effect.host setting) for the panels' lists, which
 * EffectDataManager keeps; an effect fetched through it is downloaded from the server and unzipped.
 */
@RunWith(StartRunner::class)
class EffectCatalogueStartTest {

    private fun loaded(panel: String): EffectPanel? =
        EffectDataManager.effectResultCache.panels[panel]?.takeIf { it.categoryList.isNotEmpty() }

    private fun names(panel: BasePanelFragment<*>) = PanelFlow.views(panel.requireView())
        .filter { it.id == R.id.rl_filter_item_content && it.isShown }
        .map { it.findViewById<TextView>(R.id.tv_display_name).text.toString() }.toList()

    @Test
    fun panelListsComeFromTheServerAndAnEffectIsDownloadedAndUnzipped() {
        val activity = StartFlow.launch {}
        StartFlow.waitFor("the creator panels' lists") { loaded("creator-filter") != null && loaded("creator-makeup") != null }

        val filter = loaded("creator-filter")!!
        assertEquals("f-3", filter.version)
        assertEquals(listOf("101", "102"), filter.categoryList.map { it.categoryId })
        assertEquals(listOf("7001", "7002"), filter.categoryList[0].totalEffects.map { it.effectId })
        assertEquals("Cool", EffectDataManager.getEffectById("7002")!!.displayName)
        assertEquals("Smooth", loaded("creator-makeup")!!.categoryList[0].totalEffects[0].displayName)
        // The server has no list for the face panel: it stays without categories.
        assertEquals(null, loaded("creator-face"))

        // The device register gave the app a device id, so the main camera's data provider asks
        // the server for the filter and looks lists too (it asks nothing without one).
        assertTrue(FuCore.getInstance().deviceId.isNotEmpty())
        StartFlow.waitFor("the main filter and looks lists") { loaded("filter2") != null && loaded("default") != null }
        assertEquals("m-7", loaded("filter2")!!.version)
        assertEquals(listOf("201", "202"), loaded("filter2")!!.categoryList.map { it.categoryId })
        assertEquals(listOf("8101", "8102"), loaded("default")!!.categoryList[0].totalEffects.map { it.effectId })
        assertEquals("Neon", EffectDataManager.getEffectById("8003")!!.displayName)

        // The served filters are of the filter type (their extra's detail_type), so the filter
        // button's panel shows them. Faded's extra is cut short: it counts as no type (0), but it
        // is listed in Daily, whose type is its first effect's.
        assertEquals(0, EffectDataManager.getEffectById("8004")!!.detailType)
        val filters = PanelFlow.open(activity, R.id.btn_filter, PureFilterFragment::class.java)
        StartFlow.waitFor("the served filters in the filter panel") { names(filters) == listOf("Fresh", "Mellow", "Faded", "Neon") }
        val tabs = filters.requireView().findViewById<TabLayout>(R.id.tl_pure_filter_label)
        assertEquals(listOf("Daily", "Night"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // The back key closes it; a user then opens the looks panel.
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        StartFlow.waitFor("the filter panel closed") { names(filters).isEmpty() }

        // The served looks are of the look types (15 and 30): the looks button's panel shows them.
        val looks = PanelFlow.open(activity, R.id.btn_style, StyleFragment::class.java)
        StartFlow.waitFor("the served looks in the looks panel") { names(looks) == listOf("Muse", "Glow", "Dusk") }

        // A tap on an effect asks the data provider for its resource: downloaded, checked against
        // its md5, unzipped and stored on the effect the panels read.
        val tapped = java.util.concurrent.atomic.AtomicReference<Boolean>()
        DataProvider.getInstance().requestResource(7002L, object : EffectResourceRequestCallback {
            override fun onSuccess() { tapped.set(true) }
            override fun onFail(status: EffectResourceRequestFailStatus) { tapped.set(false) }
        })
        StartFlow.waitFor("the tapped effect's download") { tapped.get() != null }
        assertEquals(true, tapped.get())
        val stored = EffectDataManager.getEffectById("7002")!!
        assertEquals("lut of Cool\n", File(stored.unzipPath, "res/lut.txt").readText())

        val unzipped = ConcurrentHashMap<String, String>()
        val failed = ConcurrentHashMap<String, Throwable>()
        val listener = object : EffectModelDownloadListener {
            override fun onSuccess(effectId: String, unzipPath: String) { unzipped[effectId] = unzipPath }
            override fun onFail(effectId: String, exception: Throwable) { failed[effectId] = exception }
            override fun onStart(effectId: String) {}
        }
        listOf("7001", "7003").forEach { EffectDataManager.fetchEffect(it, listener) }
        StartFlow.waitFor("both downloads to end") { unzipped.size + failed.size == 2 }

        val dir = File(unzipped["7001"]!!)
        assertTrue(File(dir, "config.json").readText().contains("\"Warm\""))
        assertEquals("lut of Warm\n", File(dir, "res/lut.txt").readText())
        // 7003's archive is not on the server: its download fails and leaves no folder.
        assertTrue(failed.containsKey("7003"))
        assertTrue(!File(dir.parentFile, "7003").exists())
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
