/*
 * Turns effect-manager category and effect responses into the app's label and resource beans, and
 * gives subclasses shared helpers for that work. toLabelBean and createResourceBean read the JSON
 * `extra` strings attached to each category or effect. A missing or unparsable `extra` falls back
 * to defaults instead of failing the conversion. Subclasses implement convert and call these
 * helpers. They can override getDetailType, getLabelId, getReportName and the onResourceBean hook
 * to change single fields.
 */
package com.lemon.dataprovider.convert

import android.util.Log

import com.lemon.dataprovider.reqeuest.EffectResp
import com.draletro.beauty.filehook.LogTextFormatter
import com.lm.components.utils.MiscUtils
import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryResponse

import me.ele.lancet.base.annotations.Proxy
import me.ele.lancet.base.annotations.TargetClass

import org.json.JSONException
import org.json.JSONObject

abstract class BaseCategoryConverter: CategoryConverter{

    /**
     * Builds the label's extra JSON from the category's own extra plus a "label_key" entry, which
     * overwrites any existing "label_key". For example, extra {"a":1} with key "k" gives
     * {"a":1,"label_key":"k"}. If extra is empty or does not parse, the result is just
     * {"label_key":"k"}.
     */
    private fun buildLabelExtra(categoryResponse: EffectCategoryResponse): String{
        var jsonObject = JSONObject()
        jsonObject.put("label_key", categoryResponse.key)

        if(categoryResponse.extra.isNullOrEmpty()){
             return jsonObject.toString()
        }
        try {
            // If this constructor throws, jsonObject still holds the first object, so the catch
            // below returns the key-only JSON.
            jsonObject = JSONObject(categoryResponse.extra)
            jsonObject.put("label_key", categoryResponse.key)
            return jsonObject.toString()
        }catch (e: Exception){

            return jsonObject.toString()
        }
    }
    /**
     * Hook that runs as the last step of createResourceBean, so an override sees every field
     * already filled.
     */
    open fun onResourceBean(resourceBean : EffectResp.CategoryBean.ResourceBean)= Unit
    open fun getDetailType(extraJson: JSONObject) : Int{
        return extraJson.optInt("detail_type",0)
    }
    /**
     * Returns "label_id" from extra only when it is present and non-zero. For example,
     * {"label_id":0}, a missing key, empty extra or bad JSON all return defaultLabelId.
     */
    open fun getLabelId(extra: String?, defaultLabelId: Long): Long {
        if(MiscUtils.isEmptyString(extra)){
            return defaultLabelId
        }
        try {
            val labelId = JSONObject(extra).optLong("label_id", 0)
            if(labelId!=0L) return labelId
        } catch (e: JSONException) {
            logError("EntiretyEffectRequester","get label id failed:${e.message}")
            return defaultLabelId
        }
        return defaultLabelId
    }
    /**
     * Returns "report_name" from extra, or "" when extra is empty or the key is absent.
     */
    open fun getReportName(extra: String?) : String{
        if(MiscUtils.isEmptyString(extra)){
            return ""
        }
        try {
             return JSONObject(extra).optString("report_name","")
        } catch (e: JSONException) {
            logError("EntiretyEffectRequester","get report name error:${e.message}")
            return "BaseCategoryConverter"
        }
    }

    open fun toLabelBean(category: EffectCategoryResponse) : EffectResp.CategoryBean.LabelBean{
        val labelBean = EffectResp.CategoryBean.LabelBean()
        // Uses the numeric category id as the fallback label id when extra carries no usable
        // "label_id".
        labelBean.label_id = getLabelId(category.extra,category.id.toLong())
        labelBean.display_name = category.name
        labelBean.report_name = getReportName(category.extra)
        labelBean.iconNormalUrl = category.icon_normal_url
        labelBean.iconSelectedUrl = category.icon_selected_url
        labelBean.extra = buildLabelExtra(category)
        return labelBean
    }
    /**
     * A labelId of -1 leaves label_id at the bean's default, so the caller can skip label
     * assignment. Fields from effect.extra are filled only if it parses as JSON. params is built
     * in either case.
     */
    open fun createResourceBean(effect: Effect,labelId:Long): EffectResp.CategoryBean.ResourceBean{
        val resource = EffectResp.CategoryBean.ResourceBean()
        if (labelId != -1L) {
            resource.label_id = labelId
        }
        resource.resource_id = effect.resourceId.toLong()
        resource.effect_id = effect.effectId
        // The md5 field is filled from the file URL's uri, not from a hash computed here.
        resource.md5 = effect.fileUrl.uri
        resource.icon_non_full_screen = effect.iconUrl.urlList[0]
        resource.display_name = effect.name
        resource.remark_name = effect.name
        resource.node_type = effect.effectType
        resource.feature_pack = effect.fileUrl.urlList[0]
        resource.publish_time = effect.publishTime
        resource.tips = effect.hint

        try {

             // A JSONException here skips every extra-derived field below. Those fields keep their
             // bean defaults.
             val extraJson = JSONObject(effect.extra)

            resource.detail_type = getDetailType(extraJson)
            resource.icon_selected_non_full_screen=extraJson.optString("icon_selected")
            resource.icon_full_screen = extraJson.optString("icon_full_screen")
            resource.icon_selected_full_screen = extraJson.optString("icon_selected_full_screen")
            resource.setIs_auto_download(extraJson.optBoolean("auto_download", false))
            resource.setIs_none(extraJson.optBoolean("is_none",false))
            resource.report_name = extraJson.optString("report_name")
            resource.lock = EffectParams.buildPopupInfo(extraJson)
            resource.tipsDuration = extraJson.optLong("tips_duration",0)
            resource.color = extraJson.optString("color")

        } catch (e: JSONException) {
            logInfo("EntiretyEffectRequester","get resource bean failed, error:${e.message}")
        }
        // Runs outside the try, so params is set even when extra failed to parse. buildParams
        // returns "" in that case.
        resource.params =  EffectParams.buildParams(effect.extra, effect.sdkExtra,effect.modelNames,effect.requirements)
        onResourceBean(resource)
        return resource
    }

    companion object {
        @Proxy("i")
        @TargetClass("android.util.Log")
        @JvmStatic
        fun logInfo(tag: String, msg: String): Int {
            // Passes the message through LogTextFormatter.format before logging at info level.
            return Log.i(tag, LogTextFormatter.format(msg))
        }

        @Proxy("e")
        @TargetClass("android.util.Log")
        @JvmStatic
        fun logError(
            tag: String, msg: String
        ): Int {
            // Same as logInfo, but logs at error level.
            return Log.e(tag, LogTextFormatter.format(msg))
        }
    }

}
