package com.lm.components.utils

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.pm.ConfigurationInfo
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MiscUtilsTest {

    @Test
    fun deviceReportingOnlyEs2SupportsOpenGlEs2() {
        val context = RuntimeEnvironment.getApplication()
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        shadowOf(activityManager).setDeviceConfigurationInfo(ConfigurationInfo().apply { reqGlEsVersion = 0x20000 })
        assertTrue(MiscUtils.supportsOpenGlEs2(context))
    }
}
