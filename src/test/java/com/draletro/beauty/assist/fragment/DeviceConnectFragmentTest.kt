package com.draletro.beauty.assist.fragment

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.bytedance.util.AppContextHolder
import com.draletro.beauty.assist.device.AssistDeviceOperator
import com.draletro.beauty.assist.device.DeviceManager
import com.lemon.faceu.common.core.FuCore
import com.xt.libcaptureassist.devicelink.DeviceLinkClient
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import java.net.DatagramSocket

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeviceConnectFragmentTest {

    @Test
    fun theDeviceSheetIsShownAgainAfterARotation() {
        val app = RuntimeEnvironment.getApplication()
        FuCore.setApplication(app)
        FuCore.initialize(app)
        AppContextHolder.context = app
        // a free discovery port, so the restored sheet's search hears nothing else on this machine
        DeviceLinkClient.setBroadcastConfig(_broadcastPort = DatagramSocket(0).use { it.localPort }, permissionRequest = object : DeviceLinkClient.PermissionRequest {})
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        // a device manager that takes the sheet's calls and does nothing else
        val manager = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DeviceManager::class.java)) { _, _, _ -> null } as DeviceManager
        DeviceConnectFragment(manager).showNow(host.get().supportFragmentManager, "DeviceConnectFragment")

        host.recreate()
        shadowOf(Looper.getMainLooper()).idle()

        val sheet = host.get().supportFragmentManager.findFragmentByTag("DeviceConnectFragment") as DeviceConnectFragment
        assertNotNull(sheet.view)
        sheet.dismissAllowingStateLoss()
        shadowOf(Looper.getMainLooper()).idle()
        AssistDeviceOperator.stopAccept()
    }
}
