/*
 * Implements DeviceController by passing most calls straight to AssistDeviceOperator. It builds
 * one DeviceEventListener lazily, and that listener forwards connect and stream events to the
 * current controller listener. Connect and stream events reach the controller listener only after
 * setListener has run, because that call registers the forwarding listener with the manager.
 * Found, lost, list-changed and update events are ignored here. The connect dialog is a single
 * DeviceConnectFragment that is created once and reused.
 */
package com.draletro.beauty.assist.device

import android.os.Bundle
import android.view.Surface
import androidx.fragment.app.FragmentManager
import com.lemon.faceu.common.utils.util.UiThreadUtils
import com.draletro.beauty.assist.command.Command
import com.draletro.beauty.assist.data.AssistData
import com.draletro.beauty.assist.data.AssistDevice
import com.draletro.beauty.assist.device.DeviceController.DeviceControllerListener
import com.draletro.beauty.assist.fragment.DeviceConnectFragment
import com.lm.components.log.Logger
import com.xt.libcaptureassist.stream.FrameSink
import com.xt.libcaptureassist.stream.VideoStreamFacade.PullStreamCallback
import javax.inject.Inject

/**
 * Bridges the shared AssistDeviceOperator to a single controller listener, moving manager
 * callbacks onto the UI thread before handing them on.
 */
class DeviceControllerImpl @Inject constructor() : DeviceController {

    /**
     * The posted UI blocks read this field when they run, not when the event arrives, so clearing
     * it drops events that are already queued.
     */
    private var listener: DeviceControllerListener? = null
    private var deviceFragment: DeviceConnectFragment? = null

    /**
     * AssistDeviceOperator is a Kotlin object, so every controller instance shares the same
     * manager state.
     */
    private val deviceManager: DeviceManager = AssistDeviceOperator
    /**
     * The lazy holder makes each getDeviceCallback call return the same listener, so repeated
     * setListener calls register one object, not new ones.
     */
    private val callbackLazy = lazy {
        object : DeviceEventListener {
            override fun onDeviceUpdated(
                type: Int,
                device: AssistDevice,
                ratio: Int,
                pattern: Int
            ) {
                //nothing to do...
            }

            override fun onDeviceConnect(type: Int, link: AssistData) {
                Logger.i(
                    "AssistDeviceController",
                    "onDeviceConnect type:$type device:{${link}}"
                )
                UiThreadUtils.runOnUiThread {
                    listener?.onDeviceConnected(type, link)
                }
            }

            override fun onDeviceConnectWithFlag(type: Int, device: AssistData?, isAbnormal: Boolean) {
                UiThreadUtils.runOnUiThread {
                    listener?.onDeviceConnectedWithFlag(type, device, isAbnormal)
                }
            }


            override fun onStreamReady(stream: FrameSink?) {
                UiThreadUtils.runOnUiThread {
                    listener?.onStreamReady(stream)
                }
            }

            override fun onDeviceFound(device: AssistDevice) {

            }

            override fun onDeviceLost(device: AssistDevice) {

            }

            override fun onDeviceListChanged(list: List<AssistDevice>) {

            }
        }
    }

    /**
     *      设备 Fragment 展示
     */
    private fun showFragment(manager: FragmentManager?, cameraType: Int) {
        if (deviceFragment == null) {
            deviceFragment = DeviceConnectFragment(deviceManager)
        }
        // 已在展示时不重复弹出
        val showing = deviceFragment!!.dialog?.isShowing ?: false || deviceFragment!!.isAdded
        if (showing) {
            return
        }
        val bundle = Bundle().apply {
            // The camera type reaches DeviceConnectFragment through its arguments under the key
            // "camera_type".
            putInt("camera_type", cameraType)
        }
        deviceFragment!!.arguments = bundle
        // With a null manager, the arguments are still replaced but no dialog is shown.
        manager?.let {
            // showNow commits at once, so isAdded is already true if a second call follows right
            // away, and the guard above returns early.
            deviceFragment!!.showNow(manager, "DeviceConnectFragment")
        }

    }

    // 设备连接回调
    private fun getDeviceCallback(): DeviceEventListener {
        return callbackLazy.value
    }

    override fun sendCommand(command: Command?) {
        command?.let {
            deviceManager.sendCmd(command)
        }
    }

    override fun setListener(listener: DeviceControllerListener) {
        this.listener = listener
        // Registration happens on every call, while the stored listener is simply overwritten.
        deviceManager.addDeviceListener(getDeviceCallback())
        Logger.d("AssistDeviceController", "addDeviceConnectListener")
    }

    override fun addCommandListener(listener: DeviceCommandListener) {
        deviceManager.addCommandListener(listener)
    }

    override fun addFileListener(fileTransformListener: FileTransformListener) {
        deviceManager.addFileListener(fileTransformListener)
    }

    override fun showConnectDialog(manager: FragmentManager, cameraType: Int) {
        showFragment(manager, cameraType)
    }

    override fun removeCommandListener(listener: DeviceCommandListener) {
        deviceManager.removeCommandListener(listener)
    }

    override fun removeFileListener(fileTransformListener: FileTransformListener) {
        deviceManager.removeFileListener(fileTransformListener)
    }

    override fun removeListener(listener: DeviceControllerListener) {
        // The field is cleared only when the same listener, by equals, is passed, so an older
        // caller can't remove a newer one. The forwarding callback stays registered with the
        // manager.
        if (this.listener == listener) {
            this.listener = null
        }
    }

    override fun sendFile(address: String, port: Int, path: String, msg: String) {
        deviceManager.sendFile(address, port, path, msg)
    }

    override fun startStream(
        ip: String,
        port: Int,
        surface: Surface,
        pullCallback: PullStreamCallback?
    ) {
        deviceManager.startStream(ip, port, surface, pullCallback)
    }

    override fun selectCamera(cameraType: Int) {
        deviceManager.selectCamera(cameraType)
    }

}
