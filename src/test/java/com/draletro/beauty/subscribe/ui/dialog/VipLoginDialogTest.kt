package com.draletro.beauty.subscribe.ui.dialog

import android.app.Activity
import android.app.Application
import com.lemon.faceu.common.core.FuCore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VipLoginDialogTest {

    @Test
    fun visitorEntryAfterAgreeingReachesTheListenerAndCloses() {
        val app = RuntimeEnvironment.getApplication()
        FuCore.setApplication(app)
        FuCore.initialize(app)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var visitors = 0
        val dialog = VipLoginDialog(activity, object : VipLoginDialog.LoginListener {
            override fun onVisitorLogin() { visitors++ }
            override fun onLoginSuccess() {}
            override fun onLoginFailure() {}
            override fun onAccountSessionExpired() {}
            override fun onAccountRefresh() {}
            override fun onLogout() {}
        })
        dialog.show()
        dialog.llRead.performClick()
        dialog.visitorTv.performClick()
        assertEquals(1, visitors)
        assertFalse(dialog.isShowing)
    }
}
