/*
 * Base class for artist API responses, which turns the string ret into a status code and returns
 * errmsg as the message.
 */
package com.ss.ugc.effectplatform.artistapi.model

import com.ss.ugc.effectplatform.model.BaseEffectResponse

abstract class BaseArtistApiResponse<T> : BaseEffectResponse<T>() {
    var ret: String? = null
    var errmsg: String? = null
    var logid: String? = null
    var systime: String? = null

    /**
     * ret 是 string 类型，需要转一下。
     */
    override fun getStatusCode(): Int {
        // A null or blank ret, or text that is not a valid Int such as "ok", yields 0.
        return if (ret.isNullOrBlank()) 0
        else try {
            ret?.toInt() ?: return 0
        } catch (e: Exception) {
            0
        }
    }

    override fun getResponseMessage(): String? {
        return errmsg
    }
}
