package com.draletro.beauty.mc.preview.business

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.bytedance.effect.adjust.EffectDbManager
import androidx.test.platform.app.InstrumentationRegistry
import com.draletro.beauty.mc.preview.panel.module.PanelFlow
import com.draletro.beauty.mc.preview.panel.module.beauty.BeautyFilterFragment
import com.draletro.beauty.mc.preview.panel.module.style.StyleFragment
import com.draletro.beauty.start.StartFlow
import com.draletro.beauty.start.StartRunner
import com.lorsavia.liteinternational.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

/**
 * From the start: a sponsored look (its unpacked settings carry businessSticker, the brand's
 * link and its tips picture) puts the brand's tips over the preview, and a tap on them opens the
 * link. The tips belong to the camera page's own controls: an open effect panel hides them, and
 * they come back when it closes. Looks here come from the effect database an earlier run stored
 * and are switched by a swipe over the preview; a look marked sponsored whose tips name no link
 * shows no tips.
 */
@RunWith(StartRunner::class)
class BusinessTipsStartTest {

    private val app get() = StartFlow.application()
    private val link = "ulikeabroad://main/beauty"

    private fun storeEarlierRunsLooks() {
        val db = EffectDbManager().apply { init(app) }
        fun look(id: String, name: String, extra: String = "") =
            PanelFlow.storedEffect(id, name, "default", 15).apply { effectExtra = extra }
        fun sponsored(target: String) =
            "{\"businessSticker\":1,\"businessDeeplink\":\"$target\",\"businessResourcesPath\":\"tips.png\"}"
        val brand = look("15013", "Brand", sponsored(link))
        // The tips picture: a bubble whose right end (a square) is the button it folds into.
        ImageIO.write(BufferedImage(240, 80, BufferedImage.TYPE_INT_RGB), "png", File(brand.unzipPath, "tips.png"))
        // Broken is marked sponsored but names no link for its tips.
        PanelFlow.storeLabel(db, "1501", "Trendy", "default", 15, 0, listOf(look("15011", "Plain"), look("15012", "Broken", sponsored("")), brand))
    }

    /** A quick finger stroke to the left over the preview. */
    private fun swipeLeft(activity: Activity) {
        val layer = activity.findViewById<View>(R.id.rl_empty_background)
        val at = IntArray(2).also { layer.getLocationInWindow(it) }
        val y = at[1] + layer.height * 0.4f
        val from = at[0] + layer.width * 0.8f
        val to = at[0] + layer.width * 0.2f
        val t = SystemClock.uptimeMillis()
        val root = activity.window.decorView
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0))
        for (step in 1..4) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10, MotionEvent.ACTION_MOVE, from + (to - from) * step / 4, y, 0))
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, to, y, 0))
        PanelFlow.settle()
    }

    /** The back key, as the system hands it to the page, closes the open panel. */
    private fun closePanel(activity: Activity, panel: StyleFragment) {
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        StartFlow.waitFor("the panel closed") {
            PanelFlow.settle()
            PanelFlow.views(panel.requireView()).none { it.id == R.id.rl_filter_item_content && it.isShown }
        }
    }

    @Test
    fun aSponsoredLookShowsItsTipsOverThePreviewAndTheirTapOpensTheLink() {
        storeEarlierRunsLooks()
        val activity = StartFlow.launch {}
        PanelFlow.settle()
        val tips = activity.findViewById<View>(R.id.view_panel_business_tips)

        val looks = PanelFlow.open(activity, R.id.btn_style, StyleFragment::class.java)
        StartFlow.waitFor("the stored looks") {
            PanelFlow.settle()
            PanelFlow.views(looks.requireView()).any { it.id == R.id.tv_display_name && (it as TextView).text == "Plain" && it.isShown }
        }
        PanelFlow.views(looks.requireView()).first { it.id == R.id.rl_filter_item_content && it.isShown &&
            it.findViewById<TextView>(R.id.tv_display_name).text == "Plain" }.performClick()
        StartFlow.waitFor("the picked look") { looks.getViewModel().getSelectedId() == 15011L }
        closePanel(activity, looks)
        assertEquals(View.GONE, tips.visibility)

        // The next look is marked sponsored, but its tips lead nowhere: no tips, with a panel
        // open nor after it closes.
        swipeLeft(activity)
        StartFlow.waitFor("the sponsored look without a link") { looks.getViewModel().getSelectedId() == 15012L }
        assertEquals(View.GONE, tips.visibility)
        closePanel(activity, PanelFlow.open(activity, R.id.btn_style, StyleFragment::class.java))
        assertEquals(View.GONE, tips.visibility)

        // The brand's look: its tips stay hidden while an effect panel covers the camera page's
        // controls and are over the preview once it closes.
        swipeLeft(activity)
        StartFlow.waitFor("the brand's look") { looks.getViewModel().getSelectedId() == 15013L }
        val again = PanelFlow.open(activity, R.id.btn_style, StyleFragment::class.java)
        assertEquals(View.GONE, tips.visibility)
        closePanel(activity, again)
        StartFlow.waitFor("the brand's tips over the preview") { tips.isShown }

        while (shadowOf(app).nextStartedActivity != null) continue
        tips.performClick()
        PanelFlow.settle()
        // The link goes out as the camera page's action; the system hands it to that page, which
        // opens the panel the link names.
        val sent = shadowOf(app).nextStartedActivity
        assertNotNull("the tap opens the brand's link", sent)
        assertEquals(activity.javaClass.name, app.packageManager.resolveActivity(sent, 0)?.activityInfo?.name)
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, sent)
        StartFlow.waitFor("the panel the brand's link names") {
            PanelFlow.settle()
            PanelFlow.fragments(activity).filterIsInstance<BeautyFilterFragment>().any { it.isVisible }
        }
    }
}
