package com.draletro.beauty.assist.viewmodel

import android.app.Application
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.draletro.beauty.assist.command.CaptureCommand
import com.draletro.beauty.assist.device.AssistDeviceOperator
import com.draletro.beauty.assist.device.DeviceControllerImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AssistClientViewModelTest {

    @Test
    fun aClearedViewModelHearsNoMoreCommands() {
        val store = ViewModelStore()
        val viewModel = ViewModelProvider(store, ViewModelProvider.NewInstanceFactory()).get(AssistClientViewModel::class.java)
        viewModel.deviceController = DeviceControllerImpl()
        viewModel.initAssist(1L, 2, "Pixel", "192.168.1.7", 1080, 1920, 0)
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override fun getLifecycle(): Lifecycle = registry
        }
        owner.registry.currentState = Lifecycle.State.RESUMED
        var events = 0
        viewModel.observeEvent(owner) { events++ }

        AssistDeviceOperator.CommandListenerDispatcher().onCommand(CaptureCommand.create(3))
        shadowOf(Looper.getMainLooper()).idle()
        store.clear()
        AssistDeviceOperator.CommandListenerDispatcher().onCommand(CaptureCommand.create(3))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, events)
    }
}
