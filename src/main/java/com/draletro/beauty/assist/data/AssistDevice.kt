/*
 * Describes a device found for assisting, with its address, ports, status and user, and compares
 * devices by all eight fields.
 */
package com.draletro.beauty.assist.data

import com.xt.libcaptureassist.devicelink.LinkDevice

/**
 * 协助设备的对象
 */
class AssistDevice(
    var name: String,
    var address: String,
    var streamPort: Int = 0,
    var status: String = "",
    val linkDevice: LinkDevice? = null,
    val filePort: Int = 0,
    val deviceId: String = "",
    var userId: String = ""
) {
    /**
     * name, address, streamPort, status and userId are var, so changing one after the device is
     * stored in a hash-based set or used as a map key changes its hash and equality, and it may no
     * longer be found.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) true else if (other is AssistDevice) {
            (name == other.name && address == other.address && streamPort == other.streamPort && status == other.status && linkDevice == other.linkDevice && filePort == other.filePort && deviceId == other.deviceId && userId == other.userId)
        } else false
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + address.hashCode()
        result = 31 * result + streamPort.hashCode()
        result = 31 * result + status.hashCode()
        // A missing linkDevice adds 0, matching equals, where two nulls compare equal.
        result = 31 * result + (linkDevice?.hashCode() ?: 0)
        result = 31 * result + filePort.hashCode()
        result = 31 * result + deviceId.hashCode()
        result = 31 * result + userId.hashCode()
        return result
    }

    override fun toString(): String {
        return "AssistDevice(name='$name', address='$address', StreamPort=$streamPort, status='$status', linkDevice=$linkDevice, filePort=$filePort, deviceId='$deviceId', userId='$userId')"
    }
}
