/*
 * Describes a request whose service type is the caller-given name, with timeout 6000, type 5 and
 * no query parameters.
 */
package com.bytedance.bdturing.request

import org.json.JSONObject

/**
 * 其他service请求
 */
class ServiceRequest(private val service: String, val extra: JSONObject?) : BaseRequest() {

    override val timeout: Int
        get() = 6000

    override fun appendParams(queryBuilder: StringBuilder) {
    }

    override val serviceType: String
        get() = service

    override val type: Int
        get() = 5
}
