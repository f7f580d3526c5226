package com.draletro.beauty.mc.preview.controller

import android.Manifest
import android.app.Application
import com.lemon.faceu.common.core.FuCore
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PermissionRequestHelperTest {

    @Test
    fun savingWaitsForStoragePermissionUntilItIsGranted() {
        val app = RuntimeEnvironment.getApplication()
        FuCore.setApplication(app)
        FuCore.initialize(app)

        val saver = PermissionRequestHelper()
        assertFalse(saver.hasPermission())
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        assertTrue(saver.hasPermission())
    }
}
