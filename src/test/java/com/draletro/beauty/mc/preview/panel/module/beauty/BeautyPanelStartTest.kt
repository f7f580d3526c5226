package com.draletro.beauty.mc.preview.panel.module.beauty

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.draletro.beauty.mc.preview.panel.module.PanelFlow
import com.draletro.beauty.start.StartFlow
import com.draletro.beauty.start.StartRunner
import com.draletro.beauty.uiwidget.view.FaceModeLevelAdjustBar
import com.lorsavia.liteinternational.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Job 10 from the start: the camera page's beauty button opens the beauty panel; a face item's
 * strength set on its bar is stored, another item keeps its own, and the next start
 * of the app shows the strength set before.
 */
@RunWith(StartRunner::class)
class BeautyPanelStartTest {

    /** The list item of this name, once the panel's list has loaded. */
    private fun item(panel: BeautyFilterFragment, name: String): View {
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
    private fun tapBar(bar: FaceModeLevelAdjustBar, fraction: Float) {
        val x = bar.width * fraction
        val y = bar.height / 2f
        val now = SystemClock.uptimeMillis()
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
        PanelFlow.settle()
    }

    private fun barLevel(bar: FaceModeLevelAdjustBar): Int =
        FaceModeLevelAdjustBar::class.java.getDeclaredField("mCurIndex").apply { isAccessible = true }.getInt(bar)

    @Test
    fun aStrengthSetOnTheBeautyPanelIsKeptForTheNextVisit() {
        val activity = StartFlow.launch {}
        PanelFlow.settle()
        val panel = PanelFlow.open(activity, R.id.btn_beauty, BeautyFilterFragment::class.java)
        val viewModel = panel.getViewModel() as BeautyViewModel
        item(panel, "Small face").performClick()
        PanelFlow.settle()
        assertEquals("90003", viewModel.currentEffectInfo?.effectId)
        val bar = panel.requireView().findViewById<FaceModeLevelAdjustBar>(R.id.lv_face_model_adjustor_bar)
        tapBar(bar, 0.7f)
        val level = barLevel(bar)
        assertTrue(level in 60..80)
        // Another item shows its own strength; the one set stays with its item.
        item(panel, "Thin nose").performClick()
        PanelFlow.settle()
        assertNotEquals(level, barLevel(bar))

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
    }
}
