/*
 * Builds the JSON strings stored on resource beans from an effect's extra fields. buildPopupInfo
 * packs lock, popup and share fields into the bean's lock string. buildParams merges the sdk extra
 * "settings" object with fields copied from extra, and folds the disable-distortion flags into one
 * "disable_config" string. Both methods return JSON text. buildParams returns "" when extra is
 * empty or any JSON step fails.
 */
package com.lemon.dataprovider.convert

import com.alibaba.fastjson.JSON
import com.lm.components.log.Logger

import org.json.JSONException
import org.json.JSONObject

object EffectParams {

    /**
     * Absent keys become false, 0 or "" through the opt defaults, so every popup key is always
     * present in the output.
     */
    fun buildPopupInfo(extraJson: JSONObject) : String{
        val popupInfo = HashMap<String, Any>()
        popupInfo["is_locked"] = extraJson.optBoolean("is_locked",false)
        popupInfo["type"] = extraJson.optInt("type",0)
        popupInfo["popup_icon"] = extraJson.optString("popup_icon")
        popupInfo["popup_content"] = extraJson.optString("popup_content")
        popupInfo["popup_button_wording"] = extraJson.optString("popup_button_wording")
        popupInfo["third_share_title"] = extraJson.optString("third_share_title")
        popupInfo["third_share_subtitle"] = extraJson.optString("third_share_subtitle")
        popupInfo["third_share_icon"] = extraJson.optString("third_share_icon")
        popupInfo["third_share_link"] = extraJson.optString("third_share_link")
        return JSON.toJSONString(popupInfo)
    }
    /**
     * Joins with commas and no trailing separator, for example ["a","b","c"] gives "a,b,c". Null
     * or empty input gives "".
     */
    private fun joinWithComma(list: List<String>?): String {
        if(list.isNullOrEmpty()){
            return ""
        }
        val sb = StringBuilder()
        val size = list.size
        for (i in 0 until size) {
            sb.append(list[i])
            if (i != list.size - 1) {
                sb.append(",")
            }
        }
        return sb.toString()
    }

    fun buildParams(extra: String?, sdkExtraStr: String?, modelNames: String?, requirements: List<String>?): String {

        // Without extra no params are built, even if sdkExtraStr is set.
        if(extra.isNullOrEmpty()){
            return ""
        }
        try {
            val extraJson = JSONObject(extra)
            val businessSticker = extraJson.optInt("businessSticker",0)
            val businessDeeplink = extraJson.optString("businessDeeplink")
            val businessResourcesPath = extraJson.optString("businessResourcesPath")
            val applinks = extraJson.optString("applinks")
            val isLowerResolutionEffect = extraJson.optBoolean("is_lower_resolution_effect")
            val styleMakeupType = extraJson.optInt("style_makeup_type",-1)
            val packageType = extraJson.optInt("package_type",-1)
            val sdkVersion = extraJson.optString("sdk_version","")

            // The "settings" object from the sdk extra is the base that every other field is added
            // to. If sdkExtraStr parses but has no "settings" object, getJSONObject throws and the
            // whole method returns "".
            val paramsJson: JSONObject = if(sdkExtraStr.isNullOrEmpty()){
                JSONObject()
            }else{
                JSONObject(sdkExtraStr).getJSONObject("settings")
            }
            paramsJson.put("businessSticker",businessSticker)
            paramsJson.put("businessDeeplink",businessDeeplink)
            paramsJson.put("businessResourcesPath",businessResourcesPath)
            paramsJson.put("applinks",applinks)
            paramsJson.put("is_lower_resolution_effect",isLowerResolutionEffect)
            paramsJson.put("style_makeup_type", styleMakeupType)
            paramsJson.put("package_type", packageType)
            paramsJson.put("sdk_version", sdkVersion)

            // Each flag equal to 1 is appended as "name!;" and removed from the params.
            // disableExt4Term is appended last and without a separator. For example,
            // disableExtDistortion=1 and disableExt4Term=1 give
            // "disableExtDistortion!;disableExt4Term".
            var disableConfigVal  = ""
            if(paramsJson.optInt("disableExtDistortion",0) == 1){
                disableConfigVal+="disableExtDistortion!;"
                paramsJson.remove("disableExtDistortion")
            }
            if(paramsJson.optInt("disableExtDistortionMouth",0) == 1){
                disableConfigVal+="disableExtDistortionMouth!;"
                paramsJson.remove("disableExtDistortionMouth")
            }
            if(paramsJson.optInt("disableExtDistortionNose",0) == 1){
                disableConfigVal+="disableExtDistortionNose!;"
                paramsJson.remove("disableExtDistortionNose")
            }
            if(paramsJson.optInt("disableExtDistortionFace",0) == 1){
                disableConfigVal+="disableExtDistortionFace!;"
                paramsJson.remove("disableExtDistortionFace")
            }
            if(paramsJson.optInt("disableExtDistortionEye",0) == 1){
                disableConfigVal+="disableExtDistortionEye!;"
               paramsJson.remove("disableExtDistortionEye")
            }
            if(paramsJson.optInt("disableExt4Term",0) == 1){
                disableConfigVal+="disableExt4Term"
                paramsJson.remove("disableExt4Term")
            }
            // Always written, as "" when no flag was set.
            paramsJson.put("disable_config",disableConfigVal)
            val brandApplink = extraJson.optString("brand_applink")
            val brandDeeplink = extraJson.optString("brand_deeplink")
            val brandLabel = extraJson.optString("brand_label")
            val brandLogo = extraJson.optString("brand_logo")
            paramsJson.put("brand_applink",brandApplink)
            paramsJson.put("brand_deeplink",brandDeeplink)
            paramsJson.put("brand_label",brandLabel)
            paramsJson.put("brand_logo",brandLogo)

            val disableFeature = extraJson.optString("disable_features")
            paramsJson.put("disable_features",disableFeature)

            val nonsupportScene = extraJson.optString("nonsupport_scene")
            paramsJson.put("nonsupport_scene",nonsupportScene)

            val watermarkDisabled = extraJson.optBoolean("watermark_disabled")
            paramsJson.put("watermark_disabled",watermarkDisabled)
            paramsJson.put("model_requirement", joinWithComma(requirements))
            // With Android's org.json, putting a null modelNames removes the key instead of
            // storing null.
            paramsJson.put("model_names", modelNames)
            return  paramsJson.toString()
        } catch (e: JSONException) {
            Logger.e("EntiretyEffectRequester","get params error:${e.message}")
            return ""
        }
    }
}
