/*
 * Wraps a panel info reply, returning its PanelInfoModel as payload alongside message and status
 * code.
 */
package com.ss.ugc.effectplatform.model.net

import com.ss.android.ugc.effectmanager.effect.model.PanelInfoModel
import com.ss.ugc.effectplatform.model.BaseEffectResponse

data class PanelInfoResponse(
    var data: PanelInfoModel? = null,
    private val message: String? = null,
    var status_code: Int = 0
) : BaseEffectResponse<PanelInfoModel>() {
    override fun getResponseMessage(): String? = message
    override fun getResponseData(): PanelInfoModel? = data
    override fun getStatusCode(): Int = status_code

    /**
     * Valid only when a panel model came back; a null data field fails the check.
     */
    override fun checkValue(): Boolean {
        return data != null
    }
}
