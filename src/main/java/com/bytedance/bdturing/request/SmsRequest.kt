/*
 * Describes an SMS verification request that is always fullscreen and writes its scene,
 * success-toast flag and uid into the query string.
 */
package com.bytedance.bdturing.request

import com.bytedance.bdturing.device.UrlParams

/**
 * 通过短信进行校验
 */
class SmsRequest(private val scene: String? = null,
                 private val showSuccessToast: Boolean = false,
                 private val uid: String? = null) : BaseRequest() {

    init {
        isFullscreen = true
    }

    override val timeout: Int
        get() = 6000

    override fun appendParams(queryBuilder: StringBuilder) {
        UrlParams.append(queryBuilder, "scene", scene)
        // The toast flag is written as 1 or 0, not as true or false.
        UrlParams.append(queryBuilder, "show_success_toast", if (showSuccessToast) 1 else 0)
        UrlParams.append(queryBuilder, "uid", uid)
    }

    override val serviceType: String
        get() = "sms"

    override val type: Int
        get() = 1
}
