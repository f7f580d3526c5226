package com.draletro.beauty.assist.device

/**
 * Receives an integer status whenever the device status changes.
 */
interface DeviceStatusListener  {

    /**
     *      状态监听
     */
    fun onStatusChanged(status: Int)

}
