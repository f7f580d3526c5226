/*
 * Picks a converter by the response's panel name and hands it the response and target list. The
 * panel table is built once at object init. A single BrandCategoryConverter instance serves
 * beauty, makeup, body and abtest. Panel names with no entry fall back to a no-argument
 * ChannelConverter.
 */
package com.lemon.dataprovider.convert

import com.lemon.dataprovider.creator.EffectPanel
import com.lemon.dataprovider.reqeuest.EffectResp
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse
import org.json.JSONException

object ConverterRegistry {

    private val converters = mutableMapOf<String, CategoryConverter>()
    /**
     * Used only for unmapped panels, and it differs from the "default" entry, which is built with
     * "looks".
     */
    private val defaultConverter = ChannelConverter()

    init {
        val beautyConverter = BrandCategoryConverter()
        converters["default"] = ChannelConverter("looks")
        converters["filter2"] = ChannelConverter("filter")
        converters["beauty"] = beautyConverter
        converters["makeup"] = beautyConverter
        converters["body"] = beautyConverter
        converters["abtest"] = beautyConverter
        converters["creator-makeup"] = CreatorMakeupConverter()
        converters["creator-effects"] = PanelConverter(EffectPanel.SPECIAL)
        converters["creator-filter"] = PanelConverter(EffectPanel.FILTER)
    }

    private fun converterFor(panel: String) : CategoryConverter{
        return converters[panel] ?: defaultConverter
    }

    @Throws(JSONException::class)
    fun convert(channelResponse: EffectChannelResponse, rawData : ArrayList<EffectResp.CategoryBean>){
        val panel = channelResponse.panel
        // A null panel skips conversion entirely, leaving rawData as it was.
        if (panel != null) {
            converterFor(panel).convert(channelResponse, rawData)
        }
    }
}
