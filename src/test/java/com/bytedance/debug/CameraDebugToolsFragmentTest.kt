package com.bytedance.debug

import android.app.Application
import android.os.Looper
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lorsavia.liteinternational.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CameraDebugToolsFragmentTest {

    @After
    fun tearDown() {
        CameraDebugToolsFragment.setLowCapacityListener(null)
    }

    @Test
    fun switchRowsForwardTogglesToTheRegisteredListener() {
        val events = mutableListOf<String>()
        CameraDebugToolsFragment.setLowCapacityListener(object : SwitchChangeListener {
            override fun onOpen() { events.add("open") }
            override fun onClose() { events.add("close") }
            override fun isOpen(): Boolean = false
        })
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, CameraDebugToolsFragment()).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val list = activity.findViewById<RecyclerView>(R.id.debug_tools_rv)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        assertEquals(3, list.adapter!!.itemCount)
        val row = list.getChildAt(1)
        assertEquals("模拟草稿箱低容量", row.findViewById<TextView>(R.id.tv_title).text.toString())
        val button = row.findViewById<ImageButton>(R.id.btn_switch)
        button.performClick()
        assertTrue(button.isSelected)
        button.performClick()
        assertEquals(listOf("open", "close"), events)
    }
}
