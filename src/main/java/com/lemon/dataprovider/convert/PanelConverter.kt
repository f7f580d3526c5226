/*
 * Adjusts each bean passed to onResourceBean after the base handling: full-screen icons copy the
 * non-full-screen ones, detail_type comes from the panel, and the two ids are swapped.
 */
package com.lemon.dataprovider.convert

import com.lemon.dataprovider.creator.EffectPanel
import com.lemon.dataprovider.reqeuest.EffectResp

open class PanelConverter(private val panel: EffectPanel) : ChannelConverter() {

    override fun onResourceBean(resourceBean: EffectResp.CategoryBean.ResourceBean) {
        super.onResourceBean(resourceBean)
        resourceBean.icon_full_screen = resourceBean.icon_non_full_screen
        resourceBean.icon_selected_full_screen = resourceBean.icon_selected_non_full_screen
        resourceBean.detail_type = panel.detailType
        ResourceBeanUtils.swapIds(resourceBean)
    }
}
