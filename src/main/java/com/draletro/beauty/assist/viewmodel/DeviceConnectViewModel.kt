/*
 * Bridges a DeviceManager to the UI: it forwards device events into LiveData and turns UI requests
 * into manager calls. The manager comes from setDeviceManager, which also registers one shared
 * listener. That listener posts ConnectEvent values for device list, found, lost and update
 * events. When a device sends an invite, the listener answers it with an InviteCommand. Every
 * manager call is null-safe, so each method does nothing until a manager has been set.
 */
package com.draletro.beauty.assist.viewmodel

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bytedance.corecamera.camera.basic.helper.CameraSessionManager
import com.lemon.faceu.common.core.FuCore
import com.draletro.beauty.assist.command.InviteCommand
import com.draletro.beauty.assist.data.AssistData
import com.draletro.beauty.assist.data.AssistDevice
import com.draletro.beauty.assist.device.DeviceEventListener
import com.draletro.beauty.assist.device.DeviceManager
import com.draletro.beauty.assist.device.DeviceStatusListener
import com.draletro.beauty.report2.EventReporter
import com.lm.components.log.Logger
import com.lm.components.passport.PassportManager
import com.xt.libcaptureassist.stream.FrameSink

class DeviceConnectViewModel : ViewModel() {
    private var deviceManager: DeviceManager? = null
    val eventLiveData = MutableLiveData<ConnectEvent>()
    val linkLiveData = MutableLiveData<Any>()
    val stateLiveData = MutableLiveData<Boolean>()
    /**
     * Set through setCameraType; tryToConnectDevice falls back to 1 while it is null.
     */
    private var cameraType: Int? = null

    private val listener = object : DeviceEventListener {
        override fun onDeviceConnect(eventType: Int, link: AssistData) {
            // Posts a new empty object each time, so observers are only told that a link occurred
            // and get no data.
            linkLiveData.postValue(Any())
        }

        override fun onDeviceUpdated(
            eventType: Int,
            device: AssistDevice,
            ratio: Int,
            cameraType: Int
        ) {
            Logger.d("DeviceConnectViewModel", "onDeviceInvite AssistDevice $device ")

            // 对端比例转换为本地比例值
            val deviceRatio = when (ratio) {
                1 -> 2
                2 -> 1
                3 -> 3
                else -> 2
            }
            // Camera type 1 is kept, and any other value, including 0, becomes 2.
            val deviceCameraType = when (cameraType) {
                1 -> 1
                else -> 2
            }
            // Only event types 1 and 2 are handled; any other event type is ignored.
            if (eventType == 1) {
                deviceManager?.let {
                    // The user id is sent as an empty string when Passport returns 0, and
                    // otherwise as its decimal text.
                    val command = InviteCommand.create(
                        Build.MODEL,
                        FuCore.getCore().deviceId,
                        ratio = deviceRatio,
                        pattern = deviceCameraType,
                        userId = if (PassportManager.getUserId(FuCore.getAppContext()) != 0L)
                            PassportManager.getUserId(FuCore.getAppContext()).toString() else ""
                    )
                    it.sendCmd(command)
                }
                // The report is sent even when no manager is set and no command went out.
                EventReporter.reportMapEvent("invite_assistant", hashMapOf("to_device_id" to device.deviceId, "to_user_id" to device.userId))
            } else if (eventType == 2) {
                // Event 3 carries the peer's raw ratio and camera type, not the converted values
                // computed above.
                eventLiveData.postValue(ConnectEvent(3, listOf(device), ratio, cameraType))
            }
        }

        override fun onDeviceConnectWithFlag(
            eventType: Int,
            assistData: AssistData?,
            isAbnormal: Boolean
        ) {
        }

        override fun onDeviceListChanged(list: List<AssistDevice>) {
            Logger.i("DeviceConnectViewModel", " onDeviceFound, list: $list")
            // Event 2 carries the whole current list, not only the changes.
            eventLiveData.postValue(ConnectEvent(2, list))
        }

        override fun onDeviceFound(device: AssistDevice) {
            eventLiveData.postValue(ConnectEvent(5, listOf(device)))
        }

        override fun onDeviceLost(device: AssistDevice) {
            eventLiveData.postValue(ConnectEvent(4, listOf(device)))
        }

        override fun onStreamReady(frameSink: FrameSink?) {
        }
    }

    fun getDeviceManager(): DeviceManager? = deviceManager

    fun openFeedback(activity: Activity) {
        val url = "https://m.app.example/magic/eco/runtime/release/61dbe8402f1319033f6ada97?appType=app"
        Logger.i("DeviceConnectViewModel", "feedback_url = %s", url)
        // The intent uses an implicit action limited to this app's own package, with the page URL
        // passed under the bundle key that WebJSActivity reads.
        Intent().apply {
            val bundle = Bundle()
            bundle.putString("web_js_activity_arg_page_url", url)
            this.putExtras(bundle)
            action = "com.draletro.beauty.open.web.webjs.WebJSActivity"
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            addCategory(Intent.CATEGORY_DEFAULT)
            setPackage(activity.packageName)
        }.also { activity.startActivity(it) }
    }

    /**
     * The listener is added to the new manager only; a manager set earlier keeps the listener
     * unless unregisterListener ran first.
     */
    fun setDeviceManager(deviceManager: DeviceManager?) {
        this.deviceManager = deviceManager
        this.deviceManager?.addDeviceListener(listener)    // 注册监听
    }

    fun connectDevice(
        isConnect: Boolean,
        assistDevice: AssistDevice,
        failCallback: (isSupportDualCapture: Boolean) -> Unit
    ) {
        if (isConnect) {
            // The connect only runs once the file port arrives, and it is passed on. With no
            // manager, the callback gets false.
            deviceManager?.acceptFiles(object : DeviceStatusListener {
                override fun onFilePortBound(filePort: Int) {
                    Logger.d("DeviceConnectViewModel", "responseDeviceConnect onPortInit:$filePort")
                    // The manager is read again when the port arrives; if it has been cleared by
                    // then, the callback receives false.
                    val result = deviceManager?.connectDevice(assistDevice, filePort)
                    failCallback(result ?: false)
                }
            })
        } else {
            // The disconnect path never invokes failCallback.
            deviceManager?.disconnectDevice(assistDevice)
        }
    }

    fun unregisterListener() {
        deviceManager?.removeDeviceListener(listener)
    }

    /**
     * 启动连接
     */
    fun startDeviceSearch(context: Context) {
        // init runs before the manager starts accepting commands.
        deviceManager?.init(context)
        deviceManager?.startAcceptingCommands()
    }

    fun tryToConnectDevice(device: AssistDevice) {
        Logger.d("DeviceConnectViewModel", "tryToConnectDevice device: $device")
        // The ratio is taken from the current camera preview session when this method is called.
        deviceManager?.linkDevice(device, CameraSessionManager.getPreviewRatio(), (cameraType ?: 1))
    }

    /**
     * 关闭连接
     */
    fun stopDeviceSearch() {
        deviceManager?.stopDiscovery()
    }

    /**
     * 设置摄像头类型
     */
    fun setCameraType(camerType: Int?) {
        cameraType = camerType
    }

    /**
     * eventId 2 means the list changed, 3 a device update, 4 a device lost and 5 a device found;
     * only event 3 sets ratio and cameraType.
     */
    data class ConnectEvent(
        val eventId: Int,
        val deviceList: List<AssistDevice>,
        val ratio: Int? = null,
        val cameraType: Int? = null,
    ) {
        companion object
    }

}
