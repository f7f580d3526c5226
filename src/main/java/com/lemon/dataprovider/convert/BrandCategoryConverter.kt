/*
 * Converts a brand-type channel response into one CategoryBean per category, keyed by the
 * category's key. Each bean gets a brand-info JSON built from three required extra fields, all of
 * the category's effects as resources, and a default effect id. Resources are created with labelId
 * -1, so no label id is assigned to them.
 */
package com.lemon.dataprovider.convert

import android.util.Log

import com.alibaba.fastjson.JSON
import com.lemon.dataprovider.reqeuest.EffectResp
import com.draletro.beauty.filehook.LogTextFormatter
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryResponse
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse

import me.ele.lancet.base.annotations.Proxy
import me.ele.lancet.base.annotations.TargetClass

import org.json.JSONException
import org.json.JSONObject

class BrandCategoryConverter : BaseCategoryConverter() {
    /**
     * Returns a JSON map of the three brand fields only when all three are present and non-empty.
     * A missing key makes getString throw, which lands in the catch. An empty value returns "" at
     * its check.
     */
    private fun buildBrandInfo(category: EffectCategoryResponse): String {
        try {
            val extraJson = JSONObject(category.extra)
            val resultMap = HashMap<String, String>()
            resultMap["brand_cat_tips"] = extraJson.getString("brand_cat_tips")
            if (resultMap["brand_cat_tips"].isNullOrEmpty()) {
                return ""
            }
            resultMap["brand_cat_tips_icon"] = extraJson.getString("brand_cat_tips_icon")
            if (resultMap["brand_cat_tips_icon"].isNullOrEmpty()) {
                return ""
            }
            resultMap["brand_cat_icon"] = extraJson.getString("brand_cat_icon")
            if (resultMap["brand_cat_icon"].isNullOrEmpty()) {
                return ""
            }
            return JSON.toJSONString(resultMap)
        } catch (e: JSONException) {
            logBrandInfo("EntiretyEffectRequester","get brand info failed:${e.message}")
            return ""
        }
    }

    /**
     * Keeps every effect of the category in order. Passing -1 leaves label_id unset on each
     * resource.
     */
    private fun buildResources(category: EffectCategoryResponse): List<EffectResp.CategoryBean.ResourceBean> {
        val resources = java.util.ArrayList<EffectResp.CategoryBean.ResourceBean>()
        for (effect in category.totalEffects) {
            val resource = createResourceBean(effect,-1)
            resources.add(resource)
        }
        return resources
    }

    /**
     * Reads "default_effect" from extra. It returns 0 when the key is absent or the JSON does not
     * parse.
     */
    private fun getDefaultEffectId(category: EffectCategoryResponse) : Long{
        try {
            val extraJson = JSONObject(category.extra)
            return extraJson.optLong("default_effect", 0)
        } catch (e: JSONException) {
            logBrandInfo("EntiretyEffectRequester","get default effect id failed:${e.message}")
            return 0
        }
    }

    /**
     * Appends one bean per category to the caller's list. Existing entries are left untouched.
     */
    override fun convert(response: EffectChannelResponse, list: ArrayList<EffectResp.CategoryBean>) {
        for (category in response.categoryResponseList) {
            val categoryBean = EffectResp.CategoryBean()
            categoryBean.category_id = category.key
            categoryBean.brand_info = buildBrandInfo(category)
            categoryBean.resource = buildResources(category)
            categoryBean.default_effect = getDefaultEffectId(category)
            list.add(categoryBean)
        }
    }

    companion object {
        @Proxy("i")
        @TargetClass("android.util.Log")
        @JvmStatic
        fun logBrandInfo(tag: String, msg: String): Int {
            // Passes the message through LogTextFormatter.format before logging at info level.
            return Log.i(tag, LogTextFormatter.format(msg))
        }


    }
}
