package com.draletro.beauty.mc.preview.control

import android.app.Application
import com.bytedance.corecamera.scene.CameraHandle
import com.draletro.beauty.mc.preview.shutter.ShutterController
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import javax.inject.Provider

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PreviewViewFactoryTest {

    private inline fun <reified T> stub(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @Test
    fun theFactoryBuildsAControllerOnTheProvidedCameraAndShutter() {
        val camera = stub<CameraHandle>()
        val shutter = stub<ShutterController>()
        val controller = PreviewViewFactory(Provider { camera }, Provider { null }, Provider { shutter },
            Provider { null }, Provider { null }, Provider { null }, Provider { null }, Provider { null }, Provider { null },
            Provider { null }, Provider { null }, Provider { null }, Provider { null }, Provider { null }, Provider { null },
            Provider { null }, Provider { null }, Provider { null }).get()
        assertSame(camera, controller.cameraProvider)
        assertSame(shutter, controller.shutterController)
    }
}
