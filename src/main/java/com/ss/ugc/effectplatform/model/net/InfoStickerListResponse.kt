package com.ss.ugc.effectplatform.model.net

import com.ss.ugc.effectplatform.model.BaseEffectResponse

/**
 * The message and status code are kept alongside the data, so callers read them from the payload
 * itself.
 */
data class InfoStickerListResponse(
    var data: InfoStickerListModel? = null,
    var message: String? = null,
    var status_code: Int = 0
) : BaseEffectResponse<InfoStickerListResponse>() {
    override fun getResponseMessage(): String? = message
    // The whole response is handed on as the payload, not just its data.
    override fun getResponseData(): InfoStickerListResponse = this
    override fun getStatusCode(): Int = status_code
}
