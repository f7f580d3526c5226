package com.draletro.beauty.passport

import com.draletro.beauty.data.FuApplication
import com.draletro.beauty.start.StartFlow
import com.draletro.beauty.start.StartRunner
import com.lm.components.passport.PassportListener
import com.lm.components.passport.PassportManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Sign-in from the camera page: the start sets up passport (PassportModule, on the first idle), and
 * a sign-in the app starts (PassportManager.login, as the settings page, the sticker unlock and
 * the web bridge call it) reaches the sign-in stand-in, which signs nobody in: the app's
 * listeners hear a failed sign-in and the app stays logged out.
 */
@RunWith(StartRunner::class)
class SignInStartTest {

    @Test
    fun signInFromTheCameraPageFailsAndTheAppStaysLoggedOut() {
        val activity = StartFlow.launch {}
        assertTrue(StartFlow.cameraPageShown(activity))
        StartFlow.idle()
        // Passport is set up once a process (the start's first idle); its context is the app's.
        assertTrue(PassportManager.appContext is FuApplication)
        assertFalse(PassportManager.isLogin(activity))

        val heard = mutableListOf<String>()
        val listener = object : PassportListener {
            override fun onLoginSuccess() { heard.add("success") }
            override fun onLoginFailure() { heard.add("failure") }
            override fun onAccountSessionExpired() { heard.add("expired") }
            override fun onAccountRefresh() { heard.add("refresh") }
            override fun onLogout() { heard.add("logout") }
        }
        PassportManager.addAccountListener(listener)
        try {
            PassportManager.login(activity, "user_info", null, "music.collection.list")
            // A second try (another scope, none optional) fails the same way.
            PassportManager.login(activity, "user_info", null, null)
            StartFlow.idle()
        } finally {
            PassportManager.removeAccountListener(listener)
        }
        assertEquals(listOf("failure", "failure"), heard)
        assertFalse(PassportManager.isLogin(activity))
        assertEquals(0L, PassportManager.getUserId(activity))
    }
}
