/*
 * Contract for one discovery source: starts discovery, follows the owner's lifecycle calls and
 * accepts incoming messages.
 */
package com.xt.libcaptureassist.devicelink

/**
 * 设备发现的协议
 * 将用户行为映射到子类中，子类实现该协议
 *
 */
interface DeviceLink {

    fun startDiscovery(callback: DeviceListCallback)

    fun onCreate()

    fun onStart()

    fun onPause()

    fun onResume()

    fun onStop()

    fun onDestroy()

    //约定返回true为可处理
    fun dispatch(discoverMsg: Any): Boolean
}
