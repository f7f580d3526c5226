package com.draletro.beauty.mc.preview.panel.module

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bytedance.effect.adjust.EffectDbManager
import com.bytedance.effect.data.EffectCategory
import com.bytedance.effect.data.EffectInfo2
import com.draletro.beauty.mc.preview.panel.module.base.BasePanelFragment
import com.draletro.beauty.start.StartFlow
import com.lorsavia.liteinternational.R
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * The camera page's effect panels as the user reaches them: a tap on a bottom button (beauty,
 * filter, looks) opens its panel, whose content is inflated off the main thread.
 */
object PanelFlow {

    /** Runs the main looper while the panels' background inflation and loading finish. */
    fun settle() {
        repeat(50) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** A finger's press and release on the view, and the time its release animation takes. */
    fun tap(view: View) {
        press(view)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    private fun press(view: View) {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val x = location[0] + view.width / 2f
        val y = location[1] + view.height / 2f
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    fun fragments(activity: Activity): List<Fragment> {
        val out = ArrayList<Fragment>()
        fun walk(list: List<Fragment>) {
            list.forEach {
                out += it
                if (it.isAdded) walk(it.childFragmentManager.fragments)
            }
        }
        walk((activity as FragmentActivity).supportFragmentManager.fragments)
        return out
    }

    /**
     * Taps the bottom button (btn_beauty, btn_filter, btn_style) and returns its panel once the
     * panel's content is laid out.
     */
    fun <T : BasePanelFragment<*>> open(activity: Activity, buttonId: Int, type: Class<T>): T {
        press(activity.findViewById<View>(buttonId).findViewById(R.id.btn_switch_face))
        return opened(activity, type)
    }

    /** The panel of this type that a tap has opened, once its content is laid out. */
    fun <T : BasePanelFragment<*>> opened(activity: Activity, type: Class<T>): T {
        // The second after the tap passes in steps, and the clock waits while a panel's layout is
        // inflated off the main thread: on a phone the inflater works while that time passes, so
        // the page's delayed calls to the open panel (OperationController's 'panel shown' at
        // 500 ms, which makes the beauty panel open its face shapes the first time) find it built.
        val inflating = { fragments(activity).any { it is BasePanelFragment<*> && it.layoutResId > 0 && it.container?.childCount == 0 } }
        val inflated = System.currentTimeMillis() + 30_000
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            while (inflating() && System.currentTimeMillis() < inflated) {
                Thread.sleep(10)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        settle()
        val panel = fragments(activity).filterIsInstance(type).firstOrNull { it.isAdded }
            ?: throw AssertionError("no ${type.simpleName} after the tap; fragments: ${fragments(activity).map { it.javaClass.simpleName }}")
        val deadline = System.currentTimeMillis() + 30_000
        while (((panel.view as? ViewGroup)?.childCount ?: 0) == 0 && System.currentTimeMillis() < deadline) settle()
        return panel
    }

    /** Each view under root, root first, depth first (StartFlow's walk). */
    fun views(root: View): Sequence<View> = StartFlow.views(root)

    /**
     * An effect as an earlier run left it: downloaded and unpacked under files/effects/<id> with its config.
     * Its downloaded field stays false: it holds the "none" item flag (EffectInfo2.isValid()), not the download state.
     */
    fun storedEffect(id: String, name: String, panel: String, type: Int, archive: String = "archives/$id.zip") = EffectInfo2().apply {
        effectId = id; displayName = name; remarkName = name; this.panel = panel; detailType = type; downloadUrl = archive
        val dir = File(StartFlow.application().filesDir, "effects/$id").apply { mkdirs() }
        File(dir, "config.json").writeText("{\"name\":\"$name\"}")
        unzipPath = dir.path; downloadStatus = 3; downloadProgress = 1
    }

    /** A label (effect category) of a panel as an earlier run stored it, and its effects; its tags name them unless given. */
    fun storeLabel(db: EffectDbManager, id: String, label: String, panel: String, type: Int, index: Int, effects: List<EffectInfo2>,
                   tags: List<String> = effects.map { it.effectId }, defaultEffectId: String = "") {
        db.insertCategories(listOf(EffectCategory().apply {
            categoryId = id; displayName = label; this.panel = panel; detailType = type; this.index = index; this.tags = tags
            this.defaultEffectId = defaultEffectId
        }))
        db.insertEffects(effects)
    }

    /** The pose panel's put-away button while it shows. */
    fun posePanelPutAway(activity: Activity): View? = views(activity.window.decorView)
        .firstOrNull { it.contentDescription == "Main_Posture_Panel_hide" && it.isShown }
}
