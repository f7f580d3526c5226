/*
 * Challenge verification request: type 2 on the verify path with a 6000 timeout, adding
 * challenge_code only when it is non-zero.
 */
package com.bytedance.bdturing.request

import com.bytedance.bdturing.device.UrlParams

class ChallengeRequest
/**
 * @param challengeCode 验证码，非0时附加到请求参数
 */
    (private val challengeCode: Int = 0) : BaseRequest() {
    override val timeout: Int
        get() = 6000
    // Shares the verify path with SceneVerifyRequest, so this value is what tells them apart.
    override val type: Int
        get() = 2

    override val serviceType: String
        get() = "verify"

    override fun appendParams(builder: StringBuilder) {
        if (challengeCode != 0) UrlParams.append(builder, "challenge_code", challengeCode)
    }
}
