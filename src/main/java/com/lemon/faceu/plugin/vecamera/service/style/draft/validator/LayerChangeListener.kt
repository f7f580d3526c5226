/*
 * Callback contract for a panel switch by index and for replacing a range of layers.
 */
package com.lemon.faceu.plugin.vecamera.service.style.draft.validator

import com.lemon.faceu.plugin.vecamera.service.style.draft.Layer

/**
 * Layer 变更监听器
 */
interface LayerChangeListener {
    fun onPanelSwitched(index: Int)
    fun updateLayers(removeFrom: Int, removeTo: Int, layers: List<Layer>)
}
