/*
 * Converts a regular channel response into a single CategoryBean that covers all its categories.
 * Each category becomes a label. All effects from all categories are flattened into one resource
 * list, and each resource is tagged with its category's label id. The category id comes from the
 * response's panel unless the constructor supplied an override. The default label and default
 * effect are taken from the categories' flags and extra JSON.
 */
package com.lemon.dataprovider.convert

import android.util.Log

import com.lemon.dataprovider.reqeuest.EffectResp
import com.draletro.beauty.filehook.LogTextFormatter
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryResponse
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse

import me.ele.lancet.base.annotations.Proxy
import me.ele.lancet.base.annotations.TargetClass

import org.json.JSONException
import org.json.JSONObject

/**
 * 常规道具类型
 */
open class ChannelConverter : BaseCategoryConverter {
    companion object {
        @Proxy("i")
        @TargetClass("android.util.Log")
        @JvmStatic
        fun logChannelInfo(tag: String, msg: String): Int {
            // Passes the message through LogTextFormatter.format before logging at info level.
            return Log.i(tag, LogTextFormatter.format(msg))
        }

    }
    /**
     * When non-null, replaces response.panel as the output category id.
     */
    private val categoryId: String?

    constructor(id: String?){
        categoryId = id
    }
    constructor( ){
        categoryId = null
    }
    /**
     * Returns the label id of the last category flagged isDefault, because later matches overwrite
     * earlier ones. It returns 0 when no category is flagged.
     */
    private fun getDefaultLabelId(categoryResponse: EffectChannelResponse) : Long{
        var defaultLabelId: Long = 0
        for (category in categoryResponse.categoryResponseList) {
            if (category.isDefault) {
                defaultLabelId = getLabelId(category.extra, category.id.toLong())
            }
        }
        return defaultLabelId
    }

    private fun buildLabels(category: EffectChannelResponse): List<EffectResp.CategoryBean.LabelBean> {
        val labels = java.util.ArrayList<EffectResp.CategoryBean.LabelBean>()
        for (category in category.categoryResponseList) {
            val labelBean = toLabelBean(category)
            labels.add(labelBean)
        }
        return labels
    }


    /**
     * Reads "default_effect" from extra. It returns 0 when the key is absent or the JSON does not
     * parse.
     */
    private fun getChannelDefaultEffectId(category: EffectCategoryResponse) : Long{
        try {
            val extraJson = JSONObject(category.extra)
            return extraJson.optLong("default_effect", 0)
        } catch (e: JSONException) {
            logChannelInfo("EntiretyEffectRequester","get default effect id failed:${e.message}")
            return 0
        }
    }
    override fun convert(response: EffectChannelResponse, list: ArrayList<EffectResp.CategoryBean>) {
        val categoryBean = EffectResp.CategoryBean()
        categoryBean.category_id = response.panel
        if (categoryId != null) {
            categoryBean.category_id = categoryId
        }

        categoryBean.label = buildLabels(response)
        categoryBean.default_label = getDefaultLabelId(response)
        categoryBean.resource = buildResources(response)
        val categoryResponseList = response.categoryResponseList
        // Only the first category's extra supplies default_effect. With no categories, the field
        // keeps its bean default.
        if (!categoryResponseList.isEmpty()) {
            categoryBean.default_effect = getChannelDefaultEffectId(categoryResponseList[0])
        }
        list.add(categoryBean)
    }

    /**
     * Open so subclasses can change how resources are gathered. By default each effect gets the
     * label id of the category it belongs to. For example, effects in a category whose extra has
     * "label_id":7 are tagged 7. Otherwise they get that category's numeric id.
     */
    open fun buildResources(response: EffectChannelResponse): List<EffectResp.CategoryBean.ResourceBean> {
        val resources =
            java.util.ArrayList<EffectResp.CategoryBean.ResourceBean>()

        for (categoryResource in response.categoryResponseList) {
            for (effect in categoryResource.totalEffects) {
                val resource = createResourceBean(effect,getLabelId(categoryResource.extra, categoryResource.id.toLong()))
                resources.add(resource)
            }
        }
        return resources
    }

}
