package com.draletro.beauty.assist.device

import com.draletro.beauty.assist.data.AssistData
import com.draletro.beauty.assist.data.AssistDevice
import com.xt.libcaptureassist.stream.FrameSink

/**
 * 设备事件相关监听器
 */
interface DeviceEventListener {

    /**
     *      发现设备
     */
    fun onDeviceFound(device: AssistDevice)

    /**
     *      丢失
     */
    fun onDeviceLost(device: AssistDevice)

    /**
     *      设备列表
     */
    fun onDeviceListChanged(list: List<AssistDevice>)

    /**
     *      设备状态更新
     */
    fun onDeviceUpdated(type: Int, device: AssistDevice, ratio: Int, pattern: Int)

    /**
     * 设备连接回调
     */
    fun onDeviceConnect(type: Int, link: AssistData)

    /**
     * Unlike onDeviceConnect, the device may be null here, and isAbnormal goes with it.
     */
    fun onDeviceConnectWithFlag(type: Int, device: AssistData?, isAbnormal: Boolean)

    /**
     *      推流信息回调
     */
    fun onStreamReady(stream: FrameSink?)

}
