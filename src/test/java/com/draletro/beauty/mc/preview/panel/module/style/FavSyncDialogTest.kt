package com.draletro.beauty.mc.preview.panel.module.style

import android.app.Activity
import android.app.Application
import android.widget.TextView
import com.lorsavia.liteinternational.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FavSyncDialogTest {

    @Test
    fun theButtonShowingTheRightTextRunsTheConfirmCallbackAndCloses() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val calls = ArrayList<String>()
        val dialog = FavSyncDialogBuilder(activity)
            .setLeftButtonResId(R.string.str_cancel)
            .setRightButtonResId(R.string.str_ok)
            .setConfirmCallback { calls.add("confirm") }
            .setCancelCallback { calls.add("cancel") }
            .build()
        dialog.show()

        val right = dialog.findViewById<TextView>(R.id.cancelBtn)!!
        assertEquals(activity.getString(R.string.str_ok), right.text.toString())
        right.performClick()
        assertEquals(listOf("confirm"), calls)
        assertFalse(dialog.isShowing)
    }
}
