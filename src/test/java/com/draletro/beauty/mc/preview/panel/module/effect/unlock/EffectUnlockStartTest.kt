package com.draletro.beauty.mc.preview.panel.module.effect.unlock

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.bytedance.effect.EffectDataManager
import com.bytedance.effect.adjust.EffectDbManager
import com.draletro.beauty.decorate.FragmentDecoratePicture
import com.draletro.beauty.mc.preview.panel.module.PanelFlow
import com.draletro.beauty.mc.preview.panel.module.base.BasePanelFragment
import com.draletro.beauty.mc.preview.panel.module.pure.PureFilterFragment
import com.draletro.beauty.mc.preview.panel.module.style.StyleFragment
import com.draletro.beauty.share.ShareListView
import com.draletro.beauty.start.StartFlow
import com.draletro.beauty.start.StartRunner
import com.lemon.faceu.common.core.FuCore
import com.lorsavia.liteinternational.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * From the start: a filter locked behind a share (lock type 1), picked on the camera page's
 * filter panel (a filter whose stored lock config is broken holds nothing back), makes the
 * shutter - not a panel switch or the pose panel's put-away button - show the unlock dialog with
 * the effect's texts (once, and no picture is taken while it asks); sharing through the dialog's
 * share list sends the share text (the effect's link) to the picked app, closes the
 * dialog and unlocks the filter, which the effect database keeps; the next tap takes the picture.
 */
@RunWith(StartRunner::class)
class EffectUnlockStartTest {

    private val app get() = StartFlow.application()
    private val link = "https://localhost/looks/50012"

    private fun lockConfig() = """{"is_locked":true,"type":1,"url_prefix":"","popup_icon":"icon.png",""" +
        """"popup_content":"Share to unlock Warm","popup_button_wording":"Share now",""" +
        """"third_share_title":"Warm filter","third_share_subtitle":"Try it","third_share_icon":"share.png",""" +
        """"third_share_link":"$link","user_unlocked":false}"""

    /** The filter list as the app's effect database holds it after an earlier run. */
    private fun storeEarlierRunsFilters() {
        val db = EffectDbManager().apply { init(app) }
        fun effect(id: String, name: String, lock: String = "") =
            PanelFlow.storedEffect(id, name, "filter2", 5).apply { tagExtra = lock }
        // Fresh's stored lock config was cut short: the app reads it as no lock.
        PanelFlow.storeLabel(db, "5001", "Portrait", "filter2", 5, 0,
            listOf(effect("50011", "Fresh", lockConfig().take(20)), effect("50012", "Warm", lockConfig())))
    }

    /** Lets the page's time pass: its fragment commits and animations run on the main looper's clock. */
    private fun pass() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        PanelFlow.settle()
    }

    private fun waitFor(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < deadline) pass()
        assertTrue("waited for $what", done())
    }

    private fun item(panel: BasePanelFragment<*>, name: String) = PanelFlow.views(panel.requireView())
        .filter { it.id == R.id.rl_filter_item_content && it.isShown }
        .first { it.findViewById<TextView>(R.id.tv_display_name).text == name }

    private fun pressShutter(activity: Activity) {
        val shutter = activity.findViewById<View>(R.id.btn_shutter)
        val t = SystemClock.uptimeMillis()
        shutter.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, shutter.width / 2f, shutter.height / 2f, 0))
        shutter.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, shutter.width / 2f, shutter.height / 2f, 0))
        pass()
    }

    private fun closeWithBack(activity: Activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        PanelFlow.settle()
    }

    private fun dialog(activity: Activity) =
        PanelFlow.fragments(activity).filterIsInstance<EffectUnlockDialog>().firstOrNull { it.isAdded && it.view != null }

    private fun storedLock(): String =
        EffectDbManager().apply { init(app) }.queryEffectsByIds(listOf("50012")).single().tagExtra

    @Test
    fun aLockedFilterUnlocksBySharingItsLink() {
        StartFlow.clearClickThrottle()
        storeEarlierRunsFilters()
        val activity = StartFlow.launch {}
        PanelFlow.settle()

        val filters = PanelFlow.open(activity, R.id.btn_filter, PureFilterFragment::class.java)
        waitFor("the stored filters") { runCatching { item(filters, "Warm") }.isSuccess }
        assertTrue(EffectDataManager.getEffectById("50012")!!.lockInfo!!.isLocked())
        // A filter whose lock config is broken is no unlock to hold.
        assertNull(EffectDataManager.getEffectById("50011")!!.lockInfo)
        item(filters, "Fresh").performClick()
        pass()
        assertNull(UnlockEffectManager.resource)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        item(filters, "Warm").performClick()
        pass()
        assertEquals(50012L, UnlockEffectManager.resourceId)
        // A moment later the back key closes the panel; its closing animation runs its time.
        closeWithBack(activity)
        // Switching to another panel asks nothing: only the shutter asks for the unlock.
        PanelFlow.open(activity, R.id.btn_style, StyleFragment::class.java)
        pass()
        assertNull("no unlock prompt on a panel switch", dialog(activity))
        closeWithBack(activity)
        assertNull("no unlock prompt when the panel hides", dialog(activity))
        // The pose panel's put-away button asks nothing either.
        PanelFlow.tap(activity.findViewById(R.id.btn_posture))
        waitFor("the pose panel's put-away button") { PanelFlow.posePanelPutAway(activity) != null }
        PanelFlow.tap(PanelFlow.posePanelPutAway(activity)!!)
        pass()
        assertNull("no unlock prompt when the pose panel is put away", dialog(activity))
        StartFlow.cameraOn(activity)
        shadowOf(FuCore.getCore().context as Application).grantPermissions(Manifest.permission.CAMERA)

        // The shutter is held back: the unlock dialog shows the effect's texts.
        pressShutter(activity)
        waitFor("the unlock dialog") { dialog(activity) != null }
        val shown = dialog(activity)!!
        assertEquals("Share to unlock Warm", shown.requireView().findViewById<TextView>(R.id.tv_content).text.toString())
        assertEquals("Share now", shown.requireView().findViewById<TextView>(R.id.tv_share).text.toString())
        assertTrue(EffectDataManager.getEffectById("50012")!!.lockInfo!!.isLocked())

        shown.requireView().findViewById<View>(R.id.tv_share).performClick()
        pass()
        val shareList = shown.requireView().findViewById<ShareListView>(R.id.share_list)
        assertNotNull(shareList)
        while (shadowOf(app).nextStartedActivity != null) Unit
        // The list's first app: a WeChat chat.
        PanelFlow.views(shareList).first { it.isClickable && it !is ShareListView }.performClick()
        pass()

        val chooser = shadowOf(app).nextStartedActivity
        assertNotNull("a share was sent", chooser)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("com.tencent.mm", send.`package`)
        assertEquals(link, send.getStringExtra(Intent.EXTRA_TEXT))
        assertFalse("the dialog closes", shown.isAdded)

        // Unlocked, and so kept in the effect database.
        assertFalse(EffectDataManager.getEffectById("50012")!!.lockInfo!!.isLocked())
        waitFor("the unlock stored") { storedLock().contains("\"is_locked\":false") }
        // The tap asked once and the picture waited for the unlock: no prompt is left, no picture taken.
        assertTrue(PanelFlow.fragments(activity).none { it is EffectUnlockDialog && it.isAdded })
        assertTrue(PanelFlow.fragments(activity).none { it is FragmentDecoratePicture })

        // Unlocked, the next tap takes the picture.
        pressShutter(activity)
        waitFor("the picture's decorate page") { PanelFlow.fragments(activity).any { it is FragmentDecoratePicture } }
        assertTrue(PanelFlow.fragments(activity).none { it is EffectUnlockDialog && it.isAdded })
    }
}
