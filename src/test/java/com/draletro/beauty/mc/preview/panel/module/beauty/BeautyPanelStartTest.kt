package com.draletro.beauty.mc.preview.panel.module.beauty

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.corecamera.VESdkManager
import com.bytedance.effect.adjust.EffectDbManager
import com.draletro.beauty.mc.preview.panel.module.PanelFlow
import com.draletro.beauty.start.StartFlow
import com.draletro.beauty.start.StartRunner
import com.draletro.beauty.uiwidget.view.FaceModeLevelAdjustBar
import com.google.android.material.tabs.TabLayout
import com.lorsavia.liteinternational.R
import com.ss.android.vesdk.TERecorder
import com.ss.android.vesdk.VERecorder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import java.io.File

/**
 * From the start: the camera page's beauty button opens the beauty panel, which lists the
 * face shapes an earlier run stored beside its built-in items (no effect server gives this device a
 * list before it has a device id); a face item's strength set on its bar reaches the preview's
 * effect engine stand-in (the picked face shape's composer node) and is stored, another item
 * keeps its own; a stored lipstick picked on the makeup tab goes on the engine too. The next start
 * of the app shows the strength set before and puts the picked face shape (with that strength) and
 * lipstick on the engine again.
 */
@RunWith(StartRunner::class)
class BeautyPanelStartTest {

    /** The list item of this name, once the panel's list has loaded. */
    internal fun item(panel: BeautyFilterFragment, name: String): View {
        val deadline = System.currentTimeMillis() + 30_000
        while (true) {
            PanelFlow.views(panel.requireView()).firstOrNull {
                it.id == R.id.rl_filter_item_content && it.findViewById<TextView>(R.id.tv_filter_item_name)?.text == name
            }?.let { return it }
            // The item may lie beyond the visible part of the list: the list is scrolled on.
            PanelFlow.views(panel.requireView()).filterIsInstance<RecyclerView>().filter { it.isShown }.forEach {
                it.scrollBy(it.width / 2, 0)
            }
            if (System.currentTimeMillis() > deadline) {
                throw AssertionError("no item $name on the beauty panel")
            }
            PanelFlow.settle()
        }
    }

    /** A tap on the strength bar at this fraction of its width. */
    internal fun tapBar(bar: FaceModeLevelAdjustBar, fraction: Float) {
        val x = bar.width * fraction
        val y = bar.height / 2f
        val now = SystemClock.uptimeMillis()
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
        PanelFlow.settle()
    }

    internal fun barLevel(bar: FaceModeLevelAdjustBar): Int =
        FaceModeLevelAdjustBar::class.java.getDeclaredField("mCurIndex").apply { isAccessible = true }.getInt(bar)

    private val app get() = StartFlow.application()

    internal fun effectDir(id: String) = File(app.filesDir, "effects/$id")

    /**
     * The beauty panel's lists as the app's effect database holds them after an earlier run fetched
     * and unpacked them: the beauty effect (its default, put on the preview at the start) and two
     * face shapes.
     */
    private fun storeEarlierRunsLists() {
        val db = EffectDbManager().apply { init(app) }
        fun effect(id: String, name: String, type: Int, panel: String = "beauty") = PanelFlow.storedEffect(id, name, panel, type)
        PanelFlow.storeLabel(db, "3001", "Smooth", "beauty", 3, 0, listOf(effect("81002", "Smooth", 3)), defaultEffectId = "81002")
        PanelFlow.storeLabel(db, "3002", "Shapes", "beauty", 4, 1, listOf(effect("40011", "Natural", 4), effect("40012", "Oval", 4)))
        PanelFlow.storeLabel(db, "6001", "Lipstick", "makeup", 6, 0,
            listOf(effect("60011", "Rose", 6, "makeup"), effect("60012", "Coral", 6, "makeup")))
    }

    /** The values the preview's effect engine holds for the composer node at this path, by tag. */
    internal fun engineValues(path: String): Map<String, Float>? = engineNodes()[path]

    /** Every composer node the preview's effect engine holds, by path, with its values by tag. */
    @Suppress("UNCHECKED_CAST")
    internal fun engineNodes(): Map<String, Map<String, Float>> {
        val recorder = VESdkManager::class.java.getDeclaredField("veRecorder").apply { isAccessible = true }.get(VESdkManager)
        val engine = VERecorder::class.java.getDeclaredField("mRecorder").apply { isAccessible = true }.get(recorder)
        val nodes = TERecorder::class.java.getDeclaredField("composerNodes").apply { isAccessible = true }.get(engine) as Map<String, Map<String, Float>>
        return synchronized(engine) { nodes.mapValues { it.value.toMap() } }
    }

    @Test
    fun aStrengthSetOnTheBeautyPanelIsKeptForTheNextVisit() {
        storeEarlierRunsLists()
        val activity = StartFlow.launch {}
        PanelFlow.settle()
        val panel = PanelFlow.open(activity, R.id.btn_beauty, BeautyFilterFragment::class.java)
        val viewModel = panel.getViewModel() as BeautyViewModel
        // The stored beauty effect is on the preview from the start, with its own strengths (the
        // start loads the stored lists on a pool thread, so it may come a little later).
        val beautyNode = effectDir("81002").path
        StartFlow.waitFor("the stored beauty effect on the preview") { engineValues(beautyNode) != null }
        // The panel's first open unfolds its face shapes, the stored ones beside the built-in items.
        val shown = { PanelFlow.views(panel.requireView()).filter { it.id == R.id.tv_filter_item_name }.map { (it as TextView).text.toString() }.toList() }
        StartFlow.waitFor("the stored face shapes", { "(tab ${viewModel.tabType}, items shown: ${shown()})" }) { "Oval" in shown() }
        // A stored face shape is picked; its node takes the face items' strengths.
        item(panel, "Oval").performClick()
        PanelFlow.settle()
        item(panel, "Small face").performClick()
        PanelFlow.settle()
        assertEquals("90003", viewModel.currentEffectInfo?.effectId)
        val bar = panel.requireView().findViewById<FaceModeLevelAdjustBar>(R.id.lv_face_model_adjustor_bar)
        tapBar(bar, 0.7f)
        val level = barLevel(bar)
        assertTrue(level in 60..80)
        // The strength set reaches the preview's effect engine under the face item's own tag on the
        // picked face shape's node, not on the beauty effect's smoothing.
        val nodes = engineNodes()
        assertEquals(nodes.toString(), level / 100f, nodes[effectDir("40012").path]?.get("Internal_Deform_SmallFace"))
        // Another item shows its own strength; the one set stays with its item.
        item(panel, "Thin nose").performClick()
        PanelFlow.settle()
        assertNotEquals(level, barLevel(bar))
        // On the makeup tab a stored lipstick is picked: its node is on the preview.
        val tabs = panel.requireView().findViewById<TabLayout>(R.id.tb_choose_type_bar)
        val makeup = app.getString(R.string.str_local_makeups)
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }
            .first { it.customView?.findViewById<TextView>(R.id.tab_tv)?.text == makeup }.view.performClick()
        PanelFlow.settle()
        item(panel, "Lipstick").performClick()
        PanelFlow.settle()
        item(panel, "Rose").performClick()
        PanelFlow.settle()
        StartFlow.waitFor("the lipstick on the preview") { engineValues(effectDir("60011").path) != null }

        // The app is started again: the beauty panel shows the strength set before.
        activity.finish()
        PanelFlow.settle()
        val again = StartFlow.launch {}
        PanelFlow.settle()
        val panel2 = PanelFlow.open(again, R.id.btn_beauty, BeautyFilterFragment::class.java)
        item(panel2, "Small face").performClick()
        PanelFlow.settle()
        val bar2 = panel2.requireView().findViewById<FaceModeLevelAdjustBar>(R.id.lv_face_model_adjustor_bar)
        assertEquals(level, barLevel(bar2))
        // The picks are put on the preview again at the new start: the face shape with the
        // strength set, and the lipstick.
        StartFlow.waitFor("the picked face shape and lipstick on the preview after the new start") {
            engineValues(effectDir("40012").path) != null && engineValues(effectDir("60011").path) != null
        }
        assertEquals(level / 100f, engineValues(effectDir("40012").path)?.get("Internal_Deform_SmallFace"))
    }
}
