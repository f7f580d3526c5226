/*
 * Converts each style entry into a ResourceBean and appends it to the given category's resource
 * list, in input order. Entries whose item type is 1001 take their resource and effect ids from
 * effectInfo, while all others use the style id with effect id "0". When the style's extra JSON
 * string is present, it overrides several defaults such as auto-download, report name, lock popup,
 * color and detail type. Sticker settings come from effectInfo for UGC items and from extra's
 * "settings" key otherwise, and they feed the params built by EffectParams.
 */
package com.lemon.dataprovider.style.main.panel

import com.lemon.dataprovider.convert.EffectParams
import com.lemon.dataprovider.reqeuest.EffectResp
import com.lm.components.log.Logger
import org.json.JSONException
import org.json.JSONObject

object VimoParseManager {
    fun parseStyleResponseList(
        styleEffectBean: List<StyleEffectBean>,
        categoryBean: EffectResp.CategoryBean,
        label: EffectResp.CategoryBean.LabelBean
    ) {
        for (styleResponse in styleEffectBean) {
            val resourceBean = EffectResp.CategoryBean.ResourceBean()
            // An entry without a style is skipped, so no bean is added for it.
            val style = styleResponse.style ?: continue
            val effectInfo = style.effectInfo
            // item type 1001 marks a user-generated (UGC) style
            val isUgcItem = style.itemType == 1001
            Logger.d("StyleEffectBean","is ugc resource type = $isUgcItem" )
            // A UGC item with no effectInfo or resourceId gets resource id 0L.
            resourceBean.resource_id = if (isUgcItem) effectInfo?.resourceId?.toLong() ?: 0L else style.id.toLong()
            resourceBean.item_id = style.id
            // For a UGC item with null effectInfo, Kotlin's nullable toString yields the text
            // "null".
            resourceBean.effect_id = if (isUgcItem) effectInfo?.effectId.toString() else "0"
            resourceBean.md5 = effectInfo?.urlType?.md5
            resourceBean.icon_non_full_screen = style.icon?.cameraIcon?.url
            resourceBean.display_name = style.title
            resourceBean.remark_name = style.title
            resourceBean.node_type = if (isUgcItem) 0 else 3
            resourceBean.feature_pack = style.styleUrl
            resourceBean.publish_time = style.createTime
            resourceBean.tips = style.hintInfo.hint
            resourceBean.tipsDuration = style.hintInfo.tips_duration
            resourceBean.label_id = label.label_id
            resourceBean.display_wording = style.title
            // This is the default, which a "detail_type" value in extra replaces.
            resourceBean.detail_type = 15
            resourceBean.icon_full_screen = style.icon?.cameraIcon?.url
            resourceBean.icon_selected_full_screen = style.icon?.selectedIcon?.url
            resourceBean.icon_selected_non_full_screen = style.icon?.selectedIcon?.url
            if (!style.extra.isNullOrEmpty()) {
                try {
                    val extraJSON = JSONObject(style.extra!!)
                    resourceBean.is_auto_download = extraJSON.optBoolean("auto_download", false)
                    resourceBean.is_none = extraJSON.optBoolean("is_none", false)
                    // optString returns an empty string for a missing key, so report_name then
                    // falls back to the title.
                    resourceBean.report_name = extraJSON.optString("report_name").run {
                        if (isNullOrEmpty()) {
                            style.title
                        } else {
                            this
                        }
                    }
                    resourceBean.lock = EffectParams.instance.buildPopupInfo(extraJSON)
                    // This overrides the tipsDuration set above only when extra carries its own
                    // value.
                    resourceBean.tipsDuration = extraJSON.optLong("tips_duration", style.hintInfo.tips_duration)
                    resourceBean.color = extraJSON.optString("color")
                    resourceBean.detail_type = extraJSON.optInt("detail_type", 15)
                } catch (e: JSONException) {
                    Logger.i("StyleEffectBean", "get resource bean failed, error:${e.message}")
                }
            } else {
                resourceBean.color = ""
                resourceBean.is_auto_download = false
                resourceBean.is_none = false
                resourceBean.lock = ""
                resourceBean.report_name = style.title
                resourceBean.tipsDuration = style.hintInfo.tips_duration
                // Version is reset only when extra is absent.
                resourceBean.version = 0
            }
            resourceBean.resource = null
            val sticker =  if (isUgcItem) {
                effectInfo?.sdkExtra
            } else {
                try {
                    // A null extra becomes "", which JSONObject rejects, so a non-UGC item without
                    // extra ends up with an empty sticker string.
                    val jsonObject = JSONObject(style.extra ?: "")
                    jsonObject.optString("settings")
                } catch (e: JSONException) {
                    Logger.e("StyleEffectBean","parse vimo sticker extra.settings failed")
                    ""
                }
            }
            // The raw extra string is passed through alongside the chosen sticker settings.
            resourceBean.params =
                    EffectParams.instance.buildParams(style.extra,
                            sticker,
                            style.effectInfo?.modelNames,
                            style.effectInfo?.requirements)
            categoryBean.resource.add(resourceBean)
        }
    }
}
