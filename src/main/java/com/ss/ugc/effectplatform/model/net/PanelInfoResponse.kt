package com.ss.ugc.effectplatform.model.net

import com.ss.ugc.effectplatform.model.PanelInfoModel
import com.ss.ugc.effectplatform.model.BaseEffectResponse

/**
 * The message is private and only reachable through responseMessage.
 */
data class PanelInfoResponse(
    var data: PanelInfoModel? = null,
    private val message: String? = null,
    var status_code: Int = 0
) : BaseEffectResponse() {
    override val responseMessage: String?
        get() = message
    override val responseData: PanelInfoModel?
        get() = data
    override val statusCode: Int
        get() = status_code

    /**
     * A response without data fails the check, whatever its status code.
     */
    override fun checkValue(): Boolean {
        return data != null
    }
}
