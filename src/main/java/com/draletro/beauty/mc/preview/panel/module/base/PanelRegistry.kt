/*
 * Keeps one panel view model per PanelType in a process-wide map so events can be routed by panel
 * type; registering a type again replaces the earlier model.
 */
package com.draletro.beauty.mc.preview.panel.module.base

import com.lorsavia.lite.creator.bean.PanelType

object PanelRegistry {
    private val panelModels: HashMap<PanelType, BasePanelViewModel<*>>
    init {
        panelModels = hashMapOf<PanelType, BasePanelViewModel<*>>()
    }

    fun unregister(panelKey: PanelType) {
        panelModels.remove(panelKey)
    }

    fun register(
        panelKey: PanelType,
        viewModel: BasePanelViewModel<*>
    ) {
        panelModels[panelKey] = viewModel
    }

    /**
     * Events sent to a type with no registered model are dropped silently; models stay referenced
     * here until unregister is called.
     */
    fun <T : Any> dispatchEvent(panelKey: PanelType, eventKey: String, eventValue: T) {
        val viewModel = panelModels[panelKey]
        if (viewModel != null) {
            viewModel.handleEvent(eventKey, eventValue);
        }
    }

}
