/*
 * Question-and-answer verification request: type 3 on the qa path with a 6000 timeout, adding pop
 * mode and the user ID.
 */
package com.bytedance.bdturing.request

import com.bytedance.bdturing.device.UrlParams

/**
 * 问答验证
 * @param uid 用户ID
 */
class QaRequest(private val uid: String? = null) : BaseRequest() {
    override val timeout: Int
        get() = 6000
    override val type: Int
        get() = 3

    override val serviceType: String
        get() = "qa"

    override fun appendParams(builder: StringBuilder) {
        // Reads the inherited fullscreen flag: 1 when not fullscreen, 0 when fullscreen.
        UrlParams.append(builder, "isPop", if (isFullscreen) 0 else 1)
        UrlParams.append(builder, "uid", uid)
    }
}
