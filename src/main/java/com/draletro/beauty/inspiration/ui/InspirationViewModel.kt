/*
 * Panel view model that creates a fresh InspirationModel, reports one panel type and forwards
 * effect-index lookups by id to that model.
 */
package com.draletro.beauty.inspiration.ui

import com.draletro.beauty.mc.preview.panel.module.base.BasePanelViewModel

import lib.beauty.app.inspiration.model.InspirationModel

class InspirationViewModel : BasePanelViewModel<InspirationModel>() {

    override fun createModel(): InspirationModel = InspirationModel()

    override fun getPanelTypes(): IntArray = intArrayOf(10)

    fun findEffectIndex(effectId: Long) = getModel().getEffectIndex(effectId)

}
