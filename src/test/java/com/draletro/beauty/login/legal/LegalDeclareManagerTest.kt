package com.draletro.beauty.login.legal

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.draletro.beauty.launch2.AppLauncher
import com.lemon.faceu.common.core.FuCore
import com.lorsavia.liteinternational.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LegalDeclareManagerTest {

    @Test
    fun aFirstLaunchAsksForConsentAndAnAgreedChoiceHoldsAtTheNextLaunch() {
        val app = RuntimeEnvironment.getApplication()
        FuCore.setApplication(app)
        FuCore.initialize(app)
        AppLauncher.init(app)
        assertTrue("a first launch waits for the consent", AppLauncher.isLegalPending)

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var confirmed = 0
        LegalDeclareManager.getInstance().showLegalDialog(activity, object : LegalDeclareListener {
            override fun onConfirm() {
                confirmed++
                LegalDeclareManager.getInstance().markLegalChosen()
            }
        })
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        val agree = dialog.findViewById<TextView>(R.id.dialog_agree_btn)
        assertEquals(app.getString(R.string.str_legal_agree), agree.text.toString())
        agree.performClick()

        assertEquals(1, confirmed)
        assertFalse(LegalDeclareManager.getInstance().shouldShowLegalDialog())
        AppLauncher.init(app)
        assertFalse("the choice holds at the next launch", AppLauncher.isLegalPending)
    }
}
