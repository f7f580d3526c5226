package com.lm.components.passport.api

/**
 * App hook that supplies device and install ids and receives numbered event reports.
 */
interface DeviceInfoProvider {

    fun getDeviceId(): String?

    fun getInstallId(): String?

    fun reportEvent(eventId: Long, msg: String?)
}
