/*
 * A single device link that reports asynchronously whether permission was granted, with a message.
 */
package com.xt.libcaptureassist.devicelink

/**
 * 管理每个设备的链接情况
 *
 */
interface LinkDevice {


    fun checkPermission(callback: ((Boolean, message: String) -> Unit))

}
