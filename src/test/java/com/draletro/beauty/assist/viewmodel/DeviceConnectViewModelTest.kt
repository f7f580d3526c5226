package com.draletro.beauty.assist.viewmodel

import android.app.Application
import android.os.Looper
import com.draletro.beauty.assist.data.AssistDevice
import com.draletro.beauty.assist.device.DeviceEventListener
import com.draletro.beauty.assist.device.DeviceManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeviceConnectViewModelTest {

    @Test
    fun deviceEventsReachTheConnectScreenAsNumberedEvents() {
        var listener: DeviceEventListener? = null
        // a device manager that only keeps the listener the view model registers
        val manager = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DeviceManager::class.java)) { _, method, args ->
            if (method.name == "addDeviceListener") listener = args[0] as DeviceEventListener
            null
        } as DeviceManager
        val viewModel = DeviceConnectViewModel()
        viewModel.setDeviceManager(manager)
        val phone = AssistDevice("phone", "192.168.0.2")

        listener!!.onDeviceFound(phone)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(DeviceConnectViewModel.ConnectEvent(5, listOf(phone)), viewModel.eventLiveData.value)

        listener!!.onDeviceLost(phone)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(4, viewModel.eventLiveData.value!!.eventId)

        // a peer's update (type 2) is handed on with the peer's own ratio and camera type
        listener!!.onDeviceUpdated(2, phone, 1, 2)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(DeviceConnectViewModel.ConnectEvent(3, listOf(phone), 1, 2), viewModel.eventLiveData.value)
    }
}
