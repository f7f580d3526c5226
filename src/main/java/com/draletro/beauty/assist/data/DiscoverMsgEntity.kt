/*
 * The message a device sends when it is found by LAN discovery; as a data class, its equality
 * covers all five fields.
 */
package com.draletro.beauty.assist.data

/**
 * 局域网搜索设备，协助设备发送的消息体
 */
data class DiscoverMsgEntity(
    val name: String,
    @DeviceType
    val platform: Int,
    val deviceID: String,
    val commandPort: Int,
    val userID: String = ""
) {
    /**
     * create defaults platform to 2 and, unlike the constructor, makes userID required.
     */
    companion object {
        /**
         * 创建发现设备的消息实体
         */
        fun create(
            name: String,
            platform: Int = 2,
            deviceId: String, commandPort: Int, userID: String
        ): DiscoverMsgEntity =
            DiscoverMsgEntity(name, platform, deviceId, commandPort, userID)

    }

}
