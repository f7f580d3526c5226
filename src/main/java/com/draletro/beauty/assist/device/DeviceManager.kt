/*
 * Contract for the device layer. It covers discovery and linking, connect and disconnect,
 * connection state, the command and file channels, camera selection and starting a stream. Event,
 * command and file listeners each have a matching add and remove method.
 */
package com.draletro.beauty.assist.device

import android.content.Context
import android.view.Surface
import com.draletro.beauty.assist.command.Command
import com.draletro.beauty.assist.data.AssistDevice
import com.xt.libcaptureassist.stream.VideoStreamFacade.PullStreamCallback

interface DeviceManager {

    fun init(context: Context)

    fun addDeviceListener(listener: DeviceEventListener)
    fun removeDeviceListener(listener: DeviceEventListener)

    fun stopDiscovery()
    fun startAcceptingCommands()

    fun linkDevice(device: AssistDevice, ratio: Int, pattern: Int)

    fun disconnectDevice(device: AssistDevice)

    /** 连接设备 */
    fun connectDevice(device: AssistDevice, filePort: Int): Boolean

    fun addCommandListener(listener: DeviceCommandListener)

    fun removeCommandListener(listener: DeviceCommandListener)


    fun startStream(ip: String, port: Int, surface: Surface, pullCallback: PullStreamCallback?)

    /**
     * Both parameters default to null, so a bare sendCmd() is allowed; the Boolean result is
     * decided by the implementation.
     */
    fun sendCmd(command: Command? = null, onDone: (() -> Unit)? = null): Boolean

    fun selectCamera(cameraType: Int)

    /**
     * DeviceAdapter treats states 2 and 3 as a connection already in progress and blocks new
     * connect taps while either holds.
     */
    fun getConnectState(): Int

    fun sendFile(address: String, port: Int, path: String, msg: String)

    fun addFileListener(listener: FileTransformListener)

    fun removeFileListener(listener: FileTransformListener)

    /**
     * The bound file port is delivered through DeviceStatusListener.onFilePortBound.
     */
    fun acceptFiles(listener: DeviceStatusListener)

}
