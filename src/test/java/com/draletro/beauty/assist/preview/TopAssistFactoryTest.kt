package com.draletro.beauty.assist.preview

import android.app.Application
import com.draletro.beauty.assist.device.DeviceController
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import javax.inject.Provider

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TopAssistFactoryTest {

    @Test
    fun theFactoryBuildsAPreviewModelWithTheProvidedDevice() {
        val device = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DeviceController::class.java)) { _, _, _ -> null } as DeviceController
        val model = TopAssistFactory(Provider { device }).get() as AssistPreviewModel
        assertSame(device, model.deviceController)
    }
}
