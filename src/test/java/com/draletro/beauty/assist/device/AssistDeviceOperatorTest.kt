package com.draletro.beauty.assist.device

import android.app.Application
import android.os.Looper
import com.draletro.beauty.assist.data.AssistData
import com.draletro.beauty.assist.data.AssistDevice
import com.draletro.beauty.assist.data.DiscoverMsgEntity
import com.google.gson.Gson
import com.xt.libcaptureassist.devicelink.DeviceInfo
import com.xt.libcaptureassist.stream.FrameSink
import org.junit.Assert.assertEquals
import java.net.ServerSocket
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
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
            override fun onDeviceUpdated(type: Int, device: AssistDevice, ratio: Int, pattern: Int) {}
            override fun onDeviceConnect(type: Int, link: AssistData) {}
            override fun onDeviceConnectWithFlag(type: Int, device: AssistData?, isAbnormal: Boolean) {}
            override fun onStreamReady(stream: FrameSink?) {}
        }
        AssistDeviceOperator.addDeviceListener(listener)
        // the peer's broadcast message, as the capture-assist library hands it on
        val msg = Gson().toJson(DiscoverMsgEntity.create("Pixel", deviceId = "dev-1", commandPort = 9091, userID = "42"))

        AssistDeviceOperator.DeviceListReceiver().onDeviceInfoList(listOf(DeviceInfo("192.168.1.7", msg, "dev-1")))
        AssistDeviceOperator.removeDeviceListener(listener)

        assertEquals(listOf(AssistDevice("Pixel", "192.168.1.7", 9091, deviceId = "dev-1", userId = "42")), devices)
    }

    @Test
    fun aPeerThatCannotBeReachedIsReportedLost() {
        var lost: AssistDevice? = null
        val listener = object : DeviceEventListener {
            override fun onDeviceFound(device: AssistDevice) {}
            override fun onDeviceLost(device: AssistDevice) { lost = device }
            override fun onDeviceListChanged(list: List<AssistDevice>) {}
            override fun onDeviceUpdated(type: Int, device: AssistDevice, ratio: Int, pattern: Int) {}
            override fun onDeviceConnect(type: Int, link: AssistData) {}
            override fun onDeviceConnectWithFlag(type: Int, device: AssistData?, isAbnormal: Boolean) {}
            override fun onStreamReady(stream: FrameSink?) {}
        }
        // a command port on this machine that nothing listens on any more
        val port = ServerSocket(0).use { it.localPort }
        val peer = AssistDevice("Pixel", "127.0.0.1", port, deviceId = "dev-1", userId = "42")
        AssistDeviceOperator.addDeviceListener(listener)
        try {
            // linking, as linkDevice leaves it before the command channel opens
            AssistDeviceOperator.setConnectState(2)
            AssistDeviceOperator.linkCommandChannel(peer, 1, 1)
            val end = System.currentTimeMillis() + 10_000
            while (lost == null && System.currentTimeMillis() < end) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
        } finally {
            AssistDeviceOperator.removeDeviceListener(listener)
        }

        assertEquals(peer, lost)
        assertEquals(4, AssistDeviceOperator.getCurrentConnectState())
    }
}
