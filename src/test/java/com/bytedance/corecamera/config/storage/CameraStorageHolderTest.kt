package com.bytedance.corecamera.config.storage

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CameraStorageHolderTest {

    @Test
    fun storedValuesOutliveANewInit() {
        val context = RuntimeEnvironment.getApplication()
        CameraStorageHolder.init(context)
        assertNull(CameraStorageHolder.getStorage()["core_camera_settings"])
        CameraStorageHolder.getStorage().put("core_camera_settings", "{\"flag\":true}")

        CameraStorageHolder.init(context)
        assertEquals("{\"flag\":true}", CameraStorageHolder.getStorage()["core_camera_settings"])
    }
}
