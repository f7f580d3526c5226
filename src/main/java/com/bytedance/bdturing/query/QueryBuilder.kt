package com.bytedance.bdturing.query

import android.app.Activity
import android.content.res.Configuration
import com.bytedance.bdturing.device.DeviceInfo
import com.bytedance.bdturing.device.UrlParams

/**
 * Builds the common part of a verification page's url: the service path under [baseUrl], the
 * request type and the device's description; requests append their own parameters after it.
 */
class QueryBuilder private constructor() {

    companion object {
        @JvmStatic
        val instance: QueryBuilder by lazy { QueryBuilder() }
    }

    /** Where the verification pages are served; set by the host. */
    var baseUrl: String = ""

    fun build(type: Int, serviceType: String, activity: Activity?): StringBuilder {
        val builder = StringBuilder(baseUrl.trimEnd('/')).append('/').append(serviceType).append('?')
        UrlParams.append(builder, "type", type)
        UrlParams.append(builder, "os_name", "android")
        UrlParams.append(builder, "os_version", DeviceInfo.release)
        UrlParams.append(builder, "sdk_int", DeviceInfo.sdkInt)
        UrlParams.append(builder, "device_brand", DeviceInfo.brand)
        UrlParams.append(builder, "device_model", DeviceInfo.model)
        activity?.let {
            val landscape = it.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            UrlParams.append(builder, "orientation", if (landscape) 2 else 1)
        }
        return builder
    }
}
