/*
 * Immutable record of one discovered device, with optional message and link handle.
 */
package com.xt.libcaptureassist.devicelink

data class DeviceInfo(val netAddress: String,
                      val msg: String = "",
                      val deviceId: String,
                      val linkDevice: LinkDevice? = null)
