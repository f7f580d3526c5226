package com.draletro.beauty.subscribe.ui.dialog

import android.app.Application
import com.lemon.faceu.common.core.FuCore
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FreeTrialDialogTest {

    @Test
    fun unpaidUserStaysGatedForVipFeaturesAndSelectedColorCorrection() {
        val app = RuntimeEnvironment.getApplication()
        FuCore.setApplication(app)
        FuCore.initialize(app)

        // The billing stand-in answers unpaid: no VIP user, nothing bought, nothing limited-free.
        assertTrue(FreeTrialDialog.needsSuperPortraitVip())

        FreeTrialDialog.updateColorCorrectionSelected(true)
        assertTrue(FreeTrialDialog.needsColorCorrectionVip())
        assertTrue(FreeTrialDialog.shouldShowVipDialog())
        FreeTrialDialog.updateColorCorrectionSelected(false)
    }
}
