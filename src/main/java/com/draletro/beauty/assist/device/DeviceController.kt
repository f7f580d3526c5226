/*
 * Defines the device layer as seen by UI code. It sends commands and files, pulls a video stream
 * into a Surface, selects a camera and shows the connect dialog. Results come back through a
 * single controller listener, and through command and file listeners that callers add and later
 * remove with the matching remove methods.
 */
package com.draletro.beauty.assist.device

import android.view.Surface
import androidx.fragment.app.FragmentManager
import com.draletro.beauty.assist.command.Command
import com.draletro.beauty.assist.data.AssistData
import com.xt.libcaptureassist.stream.FrameSink
import com.xt.libcaptureassist.stream.VideoStreamFacade.PullStreamCallback

interface DeviceController {

    interface DeviceControllerListener {
        /**
         *      设备连接信息回调
         */
        fun onDeviceConnected(type: Int, device: AssistData)

        /**
         * Unlike onDeviceConnected, the device may be null, and isAbnormal marks the connection
         * result as abnormal.
         */
        fun onDeviceConnectedWithFlag(type: Int, device: AssistData?, isAbnormal: Boolean)

        /**
         *      推流信息回调
         */
        fun onStreamReady(stream: FrameSink?)
    }

    /**
     * In DeviceControllerImpl, a null command is dropped and nothing is sent.
     */
    fun sendCommand(command: Command?)

    fun setListener(listener: DeviceControllerListener)

    /**
     *      监听收到的命令
     */
    fun addCommandListener(listener: DeviceCommandListener)

    fun addFileListener(fileTransformListener: FileTransformListener)

    fun removeCommandListener(listener: DeviceCommandListener)

    fun removeFileListener(fileTransformListener: FileTransformListener)

    /**
     * Drops the controller listener only when it is still the one given.
     */
    fun removeListener(listener: DeviceControllerListener)


    fun sendFile(address: String, port: Int, path: String, msg: String)

    /**
     * Video pulled from ip and port is drawn into surface, and progress is reported through
     * pullCallback if one is given.
     */
    fun startStream(ip: String, port: Int, surface: Surface, pullCallback: PullStreamCallback?)

    fun showConnectDialog(manager: FragmentManager, cameraType: Int)

    fun selectCamera(cameraType: Int)

}
