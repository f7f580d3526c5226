package com.draletro.beauty.assist.device

import android.app.Application
import com.draletro.beauty.assist.data.AssistData
import com.draletro.beauty.assist.data.AssistDevice
import com.draletro.beauty.assist.data.DiscoverMsgEntity
import com.google.gson.Gson
import com.xt.libcaptureassist.devicelink.DeviceInfo
import com.xt.libcaptureassist.stream.FrameSink
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AssistDeviceOperatorTest {

    @Test
    fun discoveredDevicesReachListenersWithTheirCommandPort() {
        var devices: List<AssistDevice>? = null
        val listener = object : DeviceEventListener {
            override fun onDeviceFound(device: AssistDevice) {}
            override fun onDeviceLost(device: AssistDevice) {}
            override fun onDeviceListChanged(list: List<AssistDevice>) { devices = list }
            override fun onDeviceUpdated(type: Int, device: AssistDevice, currentState: Int, state: Int) {}
            override fun onDeviceConnect(type: Int, link: AssistData) {}
            override fun onDeviceConnectWithFlag(type: Int, device: AssistData?, flag: Boolean) {}
            override fun onStreamReady(stream: FrameSink?) {}
        }
        AssistDeviceOperator.addDeviceListener(listener)
        // the peer's broadcast message, as the capture-assist library hands it on
        val msg = Gson().toJson(DiscoverMsgEntity.create("Pixel", deviceId = "dev-1", commandPort = 9091, userID = "42"))

        AssistDeviceOperator.DeviceListReceiver().onDeviceInfoList(listOf(DeviceInfo("192.168.1.7", msg, "dev-1")))
        AssistDeviceOperator.removeDeviceListener(listener)

        assertEquals(listOf(AssistDevice("Pixel", "192.168.1.7", 9091, deviceId = "dev-1", userId = "42")), devices)
    }
}
