package com.bytedance.bdturing.request

/**
 * 通过verify服务进行校验
 */
class VerifyRequest: BaseRequest() {

    override fun getTimeout(): Int {
        return 6000
    }

    /**
     * Sends no query parameters; only the verify service name and type 12 identify it.
     */
    override fun appendParams(queryBuilder: StringBuilder) {
    }

    override fun getServiceType(): String {
        return "verify"
    }

    override fun getType(): Int {
        return 12
    }
}
