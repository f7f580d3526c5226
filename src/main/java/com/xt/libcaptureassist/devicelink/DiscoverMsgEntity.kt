/*
 * Discovery message naming a device, platform, command port and user. name is only a constructor
 * parameter and is not stored.
 */
package com.xt.libcaptureassist.devicelink

/**
 * 这是设备发现的消息
 */
internal class DiscoverMsgEntity(
        name: String,
        val platform: Int,
        val deviceID: String,
        val commandPort: Int,
        val userID: String) {

    fun obtain(
        name: String,
        platform: Int = 2,
        deviceId: String,
        commandPort: Int,
        userID: String
    ): DiscoverMsgEntity {
        return DiscoverMsgEntity(name, platform, deviceId, commandPort, userID)
    }

    override fun toString(): String {
        // Only the device id is printed.
        return deviceID
    }
}
