package com.draletro.beauty.shootsamecamera.controller

import android.app.Application
import com.bytedance.corecamera.scene.CameraHandle
import com.draletro.beauty.mc.preview.sidebar.SideBarController
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import javax.inject.Provider

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PreviewModuleFactoryTest {

    private inline fun <reified T> stub(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @Suppress("UNCHECKED_CAST")
    private fun <T> none(): Provider<T> = Provider { null as T }

    @Test
    fun theFactoryBuildsAPresenterWithTheProvidedCameraAndSidebar() {
        val camera = stub<CameraHandle>()
        val sidebar = stub<SideBarController>()
        val presenter = PreviewModuleFactory(none(), none(), none(), none(), none(), none(), none(), none(), none(), none(), none(), none(),
            none(), none(), Provider { sidebar }, Provider { camera }).get() as ShootSameCameraPresenter
        assertSame(camera, presenter.cameraProvider)
        assertSame(sidebar, presenter.sidebarController)
    }
}
