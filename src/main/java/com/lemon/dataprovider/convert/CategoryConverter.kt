/*
 * Contract for filling the given category list from one effect channel response; implementations
 * may throw JSONException.
 */
package com.lemon.dataprovider.convert

import com.lemon.dataprovider.reqeuest.EffectResp
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse
import org.json.JSONException

interface CategoryConverter {

    @Throws(JSONException::class)
    fun convert(channelResponse: EffectChannelResponse, rawData: ArrayList<EffectResp.CategoryBean>)
}
