/*
 * Flattens a makeup channel's categories into resource beans. A category whose effects mention
 * "color" in their extra string becomes two folded nodes, color and effect, and its effects are
 * split between them by each built bean's color field. Other categories contribute their effects
 * directly as flat beans. Per-bean handling is inherited from PanelConverter with the makeup
 * panel.
 */
package com.lemon.dataprovider.convert

import com.lemon.dataprovider.creator.EffectPanel
import com.lemon.dataprovider.reqeuest.EffectResp
import com.lm.components.log.Logger
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryResponse
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse

class CreatorMakeupConverter : PanelConverter(EffectPanel.MAEKUP) {

    companion object {
        private const val TAG = "CreatorMakeupConverter"
    }

    override fun buildResources(response: EffectChannelResponse): List<EffectResp.CategoryBean.ResourceBean> {
        val categoryResponseList = mutableListOf<EffectResp.CategoryBean.ResourceBean>()
        for (category in response.categoryResponseList) {
            // 含颜色素材的分类拆成 color / effect 两个折叠节点
            val hasSubEffect = hasSubEffect(category)
            Logger.d(TAG, "getResourceBeanList, traverse: category:[${category.key}], hasSubEffect:[${hasSubEffect}]")
            if (hasSubEffect) {
                addFoldedCategory(category, categoryResponseList)
            } else {
                addEffects(category, categoryResponseList)
            }
        }
        return categoryResponseList
    }

    /**
     * Substring test on the raw extra string, so "color" anywhere in it, as key or value, marks
     * the whole category. Null extras are skipped, and a category with no effects returns false.
     */
    private fun hasSubEffect(categoryResponse: EffectCategoryResponse) : Boolean {
        Logger.d(TAG, "hasSubEffect: ${categoryResponse.key}")
        for (effect in categoryResponse.totalEffects) {
            if (effect.extra == null) {
                continue
            }
            if (effect.extra!!.contains("color")) {
                return true
            }
        }
        return false
    }

    private fun addEffects(categoryResponse: EffectCategoryResponse, categoryResponseList: MutableList<EffectResp.CategoryBean.ResourceBean>) {
        // Effects are added in category order, all tagged with the category's label id.
        val labelId = getLabelId(categoryResponse.extra, categoryResponse.id.toLong())
        for (effect in categoryResponse.totalEffects) {
            val resourceBean = createResourceBean(effect, labelId)
            categoryResponseList.add(resourceBean)
        }
    }

    private fun addFoldedCategory(categoryResponse: EffectCategoryResponse, categoryResponseList: MutableList<EffectResp.CategoryBean.ResourceBean>) {
        val labelId = getLabelId(categoryResponse.extra, categoryResponse.id.toLong())
        val colorBean = EffectResp.CategoryBean.ResourceBean()
        colorBean.label_id = labelId
        colorBean.display_name = "color"
        colorBean.detail_type = 43
        val effectBean = EffectResp.CategoryBean.ResourceBean()
        effectBean.display_name = "effect"
        effectBean.label_id = labelId
        effectBean.detail_type = 43
        colorBean.node_type = 1
        // Node ids are offsets from the label id: for label id 5 the color node gets effect_id
        // "106" and resource_id 106, and the effect node gets "107" and 107.
        colorBean.effect_id = (101L + labelId).toString()
        colorBean.resource_id = 101L + labelId
        effectBean.node_type = 1
        effectBean.effect_id = (102L + labelId).toString()
        effectBean.resource_id =  102L + labelId
        colorBean.icon_non_full_screen = ""
        colorBean.icon_selected_non_full_screen = ""
        effectBean.icon_non_full_screen = ""
        effectBean.icon_selected_non_full_screen = ""
        // Both nodes are added before their child lists exist; the output list holds these same
        // objects, so children added below still show up in it.
        categoryResponseList.add(colorBean)
        categoryResponseList.add(effectBean)
        colorBean.resource = ArrayList()
        effectBean.resource = ArrayList()
        for (effect in categoryResponse.totalEffects) {
            val resource = createResourceBean(effect, labelId)
            // Children are split by the built bean's color, not by the extra test in hasSubEffect.
            // An effect whose extra mentions color but whose bean has a null or empty color
            // therefore lands under the effect node.
            val isColor = resource.color?.isNotEmpty() == true
            if (isColor) {
                colorBean.resource.add(resource)
            } else {
                effectBean.resource.add(resource)
            }
        }
        Logger.d(TAG, "parseCategoryFold, color list size: ${colorBean.resource.size}")
        Logger.d(TAG, "effect, color list size: ${effectBean.resource.size}")
    }
}
