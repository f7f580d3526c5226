/*
 * Converts an effect channel response into a PostureResp. Each category becomes a
 * CategoryListBean, each of its effects becomes a ResourceListBean, and ids and report names are
 * read from JSON held in their extra strings.
 */
package com.draletro.beauty.posture.transfer

import com.draletro.beauty.posture.PostureResp
import com.lm.components.log.Logger
import com.lm.components.utils.MiscUtils
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryResponse
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse
import org.json.JSONException
import org.json.JSONObject

object PostureRespTransfer {
    fun transform(response: EffectChannelResponse): PostureResp {
        return PostureResp().apply {
            // These are fixed values and are not taken from the response.
            checked_id = -1
            config_version = 0
            category_list = convertCategories(response)
        }
    }

    private fun convertCategories(response: EffectChannelResponse): List<PostureResp.CategoryListBean> {
        val categories = ArrayList<PostureResp.CategoryListBean>()
        response.categoryResponseList.forEach {
            with(PostureResp.CategoryListBean()) {
                // The label_id in the category extra wins over the numeric category id whenever it
                // is present and non-zero.
                category_id = parseLabelId(it.extra, it.id.toLong())
                display_name = it.name
                remark_name = parseReportName(it.extra)
                resource_list = convertResources(it)
                categories.add(this)
            }
        }
        return categories
    }

    private fun convertResources(response: EffectCategoryResponse): List<PostureResp.CategoryListBean.ResourceListBean>  {
        var resources = ArrayList<PostureResp.CategoryListBean.ResourceListBean>()
        try {
            response.totalEffects.forEach {
                val resource = PostureResp.CategoryListBean.ResourceListBean().apply {
                    // Only the first URL of each list is kept.
                    feature_pack = it.fileUrl.urlList[0]
                    icon = it.iconUrl.urlList[0]
                    icon_selected = ""
                    publishTime = it.publishTime
                    version = 0
                    // A null extra is passed on as an empty string rather than null.
                    remark_name = parseReportName(it.extra ?: "")
                    resource_id = it.resourceId.toLong()
                    extras = it.sdkExtra
                }
                resources.add(resource)
            }
        } catch (e : JSONException) {}

        return resources
    }

    /**
     * Returns the report_name field of the JSON. It returns an empty string when
     * MiscUtils.isEmptyString holds, when the field is absent, or when parsing fails, and only the
     * parse failure is logged.
     */
    private fun parseReportName(reportString: String): String {
        if (!MiscUtils.isEmptyString(reportString)) {
            return try {
                JSONObject(
                    reportString
                ).optString("report_name", "")
            } catch (e: JSONException) {
                Logger.e("PostureRespTransfer", "get report name error:" + e.message)
                return ""
            }
        }
        return ""
    }

    /**
     * For example, {"label_id":42} gives 42. {"label_id":0}, a missing key, or unparsable text all
     * give defLabelId, and the unparsable case is logged under the EntiretyEffectRequester tag.
     */
    private fun parseLabelId(labelIdStr: String, defLabelId: Long): Long {
        if (MiscUtils.isEmptyString(labelIdStr)) {
            return defLabelId
        }

        try {
            val jsonObject = JSONObject(labelIdStr)
            val labelIdFromJson = jsonObject.optLong("label_id", 0)
            if (labelIdFromJson != 0L) {
                return labelIdFromJson
            }

        } catch (e: JSONException) {
            Logger.e("EntiretyEffectRequester", "get label id failed:" + e.message)
        }

        return defLabelId
    }

}
