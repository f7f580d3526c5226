package com.draletro.beauty.uiwidget.widget

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.widget.Button
import com.lorsavia.liteinternational.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConfirmPermissionDialogTest {

    @Test
    fun confirmHandsTheDialogToTheListenerAsThePositiveButton() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val dialog = ConfirmPermissionDialog(activity)
        val which = ArrayList<Int>()
        dialog.setConfirmClickListener(DialogInterface.OnClickListener { d, w ->
            assertTrue(d === dialog)
            which.add(w)
        })
        dialog.show()

        dialog.findViewById<Button>(R.id.btn_confirm_dialog_ok).performClick()
        assertEquals(listOf(DialogInterface.BUTTON_POSITIVE), which)
    }
}
