package com.draletro.beauty.mc.preview.panel.module.beauty

import android.widget.TextView
import com.bytedance.effect.adjust.EffectDbManager
import com.draletro.beauty.mc.preview.panel.module.PanelFlow
import com.draletro.beauty.settings.ttsettings.SettingsFacade
import com.draletro.beauty.start.StartFlow
import com.draletro.beauty.start.StartRunner
import com.draletro.beauty.start.TestServers
import com.draletro.beauty.uiwidget.view.FaceModeLevelAdjustBar
import com.google.android.material.tabs.TabLayout
import com.lemon.dataprovider.BodyProviderImpl
import com.lorsavia.liteinternational.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.ConscryptMode

/**
 * The beauty panel's body tab from the start: the remote settings (the settings server replacement) turn
 * body beauty on for this device (beauty_body_config gpu_type 1), so the beauty panel shows a body
 * tab listing the body effects an earlier run stored; a body item picked there and its strength
 * set on the bar reach the preview's effect engine stand-in on the body effect's node, again when
 * the item is picked anew. Without the
 * setting (and with Robolectric's unknown phone score) the panel has no body tab.
 */
@RunWith(StartRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF)
class BodyPanelStartTest {
    private val beauty = BeautyPanelStartTest()
    private val app get() = StartFlow.application()

    /**
     * The body panel's list as the effect database holds it after an earlier run: two body effects,
     * and a category that also names one the run never stored (skipped when the lists are read).
     */
    private fun storeEarlierRunsBodyList() {
        val db = EffectDbManager().apply { init(app) }
        fun effect(id: String, name: String) = PanelFlow.storedEffect(id, name, "body", 21)
        PanelFlow.storeLabel(db, "2101", "Body", "body", 21, 0, listOf(effect("21001", "Slim"), effect("21002", "Long legs")),
            tags = listOf("21001", "21003", "21002"))
    }

    @Test
    fun theServedSettingOpensTheBodyTab() {
        storeEarlierRunsBodyList()
        val activity = StartFlow.launch {}
        StartFlow.waitFor("the body setting from the settings server") {
            SettingsFacade.getInstance().getJsonObject("beauty_body_config") != null
        }
        PanelFlow.settle()
        val panel = PanelFlow.open(activity, R.id.btn_beauty, BeautyFilterFragment::class.java)
        assertEquals(listOf("21001", "21002"), BodyProviderImpl.getBodyEffects()?.map { it.effectId })
        val tabs = panel.requireView().findViewById<TabLayout>(R.id.tb_choose_type_bar)
        val body = app.getString(R.string.str_body)
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }
            .first { it.customView?.findViewById<TextView>(R.id.tab_tv)?.text == body }.view.performClick()
        PanelFlow.settle()
        beauty.item(panel, "Long legs").performClick()
        PanelFlow.settle()
        val bar = panel.requireView().findViewById<FaceModeLevelAdjustBar>(R.id.lv_face_model_adjustor_bar)
        beauty.tapBar(bar, 0.7f)
        val level = beauty.barLevel(bar)
        assertTrue(level in 60..80)
        // The strength reaches the engine on the picked body effect's node, under the body tag.
        val nodes = beauty.engineNodes()
        assertEquals(nodes.toString(), level / 100f, nodes[beauty.effectDir("21002").path]?.get("All_SLIM_BODY_"))
        // Another body item picked and this one picked again: the bar and the engine keep its strength.
        beauty.item(panel, "Slim").performClick()
        PanelFlow.settle()
        beauty.item(panel, "Long legs").performClick()
        PanelFlow.settle()
        assertEquals(level, beauty.barLevel(bar))
        val again = beauty.engineNodes()
        assertEquals(again.toString(), level / 100f, again[beauty.effectDir("21002").path]?.get("All_SLIM_BODY_"))
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServers.settings(TestServers.resource("/com/draletro/beauty/start/servers/settings-body"))
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = TestServers.stopAll()
    }
}
