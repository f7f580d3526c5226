/*
 * Describes a verify-service request with type 12, timeout 6000 and no extra query parameters.
 */
package com.bytedance.bdturing.request

/**
 * 通过verify服务进行校验
 */
class VerifyRequest: BaseRequest() {

    override val timeout: Int
        get() = 6000

    override fun appendParams(queryBuilder: StringBuilder) {
    }

    override val serviceType: String
        get() = "verify"

    override val type: Int
        get() = 12
}
