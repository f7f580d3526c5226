package com.lemon.upgrade.handler

import android.app.Application
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.lorsavia.liteinternational.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DefaultUpgradeDialogTest {

    private fun show(args: Bundle): DefaultUpgradeDialog {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = DefaultUpgradeDialog().apply { arguments = args }
        dialog.show(activity.supportFragmentManager, "upgrade")
        ShadowLooper.idleMainLooper()
        return dialog
    }

    private fun DefaultUpgradeDialog.visibility(id: Int) = requireView().findViewById<View>(id).visibility

    @Test
    fun anOptionalUpdateOffersToSkipAndSkippingDisablesTheUpdateButton() {
        val dialog = show(Bundle().apply {
            putString("title", "New version")
            putBoolean("allowUserDecline", true)
        })
        var skipped: Boolean? = null
        dialog.onCheckedChanged = { skipped = it }

        assertEquals(View.VISIBLE, dialog.visibility(R.id.checkbox_bar))
        assertEquals(View.VISIBLE, dialog.visibility(R.id.btn_update_sure))
        assertEquals(View.GONE, dialog.visibility(R.id.btn_install))
        assertEquals(View.VISIBLE, dialog.visibility(R.id.btn_update_cancel))

        dialog.requireView().findViewById<View>(R.id.checkbox_bar).performClick()

        assertFalse(dialog.updateButton!!.isEnabled)
        assertEquals(true, skipped)
    }

    @Test
    fun aForcedUpdateWithTheFileAtHandOnlyOffersToInstall() {
        val dialog = show(Bundle().apply {
            putBoolean("allowUserDecline", true)
            putBoolean("forceUpdate", true)
            putBoolean("availableFile", true)
        })

        assertEquals(View.GONE, dialog.visibility(R.id.checkbox_bar))
        assertEquals(View.GONE, dialog.visibility(R.id.btn_update_cancel))
        assertEquals(View.GONE, dialog.visibility(R.id.btn_update_sure))
        assertEquals(View.VISIBLE, dialog.visibility(R.id.btn_install))
    }
}
