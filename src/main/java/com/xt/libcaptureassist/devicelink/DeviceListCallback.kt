/*
 * Receives a complete device list whenever a discovery source reports one.
 */
package com.xt.libcaptureassist.devicelink

/**
 * 外部可见的设备信息
 */
interface DeviceListCallback {
    fun onDeviceInfoList(deviceInfoList: List<DeviceInfo>)
}
