package com.lm.components.bridge.common

/**
 * 设备id获取
 */
interface DeviceProvider {
    //设备id
    fun getDeviceId(): String
}
