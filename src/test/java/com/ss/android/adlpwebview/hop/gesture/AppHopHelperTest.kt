package com.ss.android.adlpwebview.hop.gesture

import android.app.Application
import com.ss.android.adwebview.base.AdWebViewBaseGlobalInfo
import com.ss.android.adwebview.base.webkit.TapTimeProvider
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppHopHelperTest {

    @Test
    fun aTappedAppLinkOpensWhileClickJumpControlIsOff() {
        val settings = AdWebViewBaseGlobalInfo.getJumpSettings()
        settings.updateSettings(JSONObject().put("click_jump_control_enabled", 0))
        try {
            val justTapped = TapTimeProvider { System.currentTimeMillis() }
            assertTrue(AppHopHelper.shouldOpenApp(RuntimeEnvironment.getApplication(), justTapped,
                "snssdk1128://detail", "snssdk1128"))
        } finally {
            settings.updateSettings(JSONObject())
        }
    }
}
