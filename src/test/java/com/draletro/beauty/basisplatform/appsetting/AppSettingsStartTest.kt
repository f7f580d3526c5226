package com.draletro.beauty.basisplatform.appsetting

import android.app.Activity
import android.os.SystemClock
import android.preference.Preference
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Transformation
import android.widget.ListView
import com.draletro.beauty.start.StartFlow
import com.draletro.beauty.start.StartRunner
import com.lemon.faceu.common.utils.storage.GlobalStorage
import com.lorsavia.liteinternational.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The camera page's settings button opens the app settings; a switch changed there is stored and
 * reads back the next time the page opens.
 */
@RunWith(StartRunner::class)
class AppSettingsStartTest {

    @Test
    fun changedSwitchIsStoredAndReadBack() {
        val main = StartFlow.launch {}
        val app = StartFlow.application()
        while (shadowOf(app).nextStartedActivity != null) { }

        tap(main.findViewById(R.id.btn_camera_settings))
        val intent = shadowOf(app).nextStartedActivity
        assertNotNull("the settings button opens nothing", intent)
        assertEquals(AppSettingsActivity::class.java.name, intent.component?.className)

        val settings = Robolectric.buildActivity(AppSettingsActivity::class.java, intent).setup().get()
        StartFlow.idle()
        val mirrorKey = settings.getString(R.string.basis_platform_mirror_switch_key)
        val mirror = switchOf(settings, mirrorKey)
        val before = mirror.isSelected
        mirror.performClick()
        assertEquals(!before, mirror.isSelected)
        assertEquals(if (before) 0 else 1, GlobalStorage.getInt("sys.mirror.switch.flag", -1))
        settings.finish()

        val again = Robolectric.buildActivity(AppSettingsActivity::class.java, intent).setup().get()
        StartFlow.idle()
        assertEquals(!before, switchOf(again, mirrorKey).isSelected)

        // A second change goes back and is read back as well.
        switchOf(again, mirrorKey).performClick()
        assertEquals(if (before) 1 else 0, GlobalStorage.getInt("sys.mirror.switch.flag", -1))
    }

    /** A finger down and up on the button; its release animation's end is the click. */
    private fun tap(view: View) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1f, 1f, 0))
        val animation = view.animation ?: return
        val t = Transformation()
        animation.getTransformation(now, t)
        animation.getTransformation(now + animation.duration + 1000, t)
        StartFlow.idle()
    }

    /** The switch of the preference with this key, bound as the settings list binds it. */
    private fun switchOf(activity: Activity, key: String): View {
        val list = activity.findViewById<ListView>(android.R.id.list)
        val adapter = list.adapter
        val position = (0 until adapter.count).first { (adapter.getItem(it) as? Preference)?.key == key }
        return adapter.getView(position, null, list).findViewById(R.id.switch_btn)
    }

    private fun views(root: View): Sequence<View> = sequence {
        yield(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) yieldAll(views(root.getChildAt(i)))
    }
}
