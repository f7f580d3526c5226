package com.draletro.beauty.assist.device

/**
 * Receives the file port once the file channel has bound it.
 */
interface DeviceStatusListener  {

    /**
     *      状态监听
     */
    fun onFilePortBound(filePort: Int)

}
