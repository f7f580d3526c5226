package com.draletro.beauty.launch2

import android.app.Application
import android.content.Context
import com.lemon.faceu.common.core.FuCore
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppLauncherTest {

    @Test
    fun consentIsPendingUntilAcceptedAndAgainAfterARevokeAtTheNextLaunch() {
        val app = RuntimeEnvironment.getApplication()
        FuCore.setApplication(app)
        app.getSharedPreferences("launch_prefs", Context.MODE_PRIVATE).edit().putInt("legal_status", 0).commit()

        AppLauncher.init(app)
        assertTrue(AppLauncher.isLegalPending)

        AppLauncher.acceptLegal()
        assertFalse(AppLauncher.isLegalPending)
        AppLauncher.init(app)
        assertFalse("accepted consent holds at the next launch", AppLauncher.isLegalPending)

        AppLauncher.revokeLegal()
        assertFalse("a revoke takes effect at the next launch", AppLauncher.isLegalPending)
        AppLauncher.init(app)
        assertTrue(AppLauncher.isLegalPending)
    }
}
