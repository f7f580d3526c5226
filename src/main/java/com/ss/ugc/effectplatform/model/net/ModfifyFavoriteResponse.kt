/*
 * Wraps the reply to a favorite change, passing its string list, message and status code through
 * unchanged.
 */
package com.ss.ugc.effectplatform.model.net

import com.ss.ugc.effectplatform.model.BaseEffectResponse

data class ModfifyFavoriteResponse(
    var data: List<String>? = null,
    var message: String? = null,
    var status_code: Int = 0
) : BaseEffectResponse<List<String>>() {
    override fun getResponseMessage(): String? = message
    override fun getResponseData(): List<String>? = data
    override fun getStatusCode(): Int = status_code

    /**
     * Accepts every reply, even one whose list is null.
     */
    override fun checkValue(): Boolean {
        return true
    }
}
