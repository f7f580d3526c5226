package com.draletro.beauty.mc.preview.panel.module.base

object PanelRegistry {
    /**
     * One view model per key; registering again under the same key replaces the earlier one.
     */
    private val panelModels: HashMap<PanelKey, BasePanelViewModel<*>>
    init {
        panelModels = hashMapOf<PanelKey, BasePanelViewModel<*>>()
    }

    fun unregister(panelKey: PanelKey) {
        panelModels.remove(panelKey)
    }

    fun register(
        panelKey: PanelKey,
        viewModel: BasePanelViewModel<*>
    ) {
        panelModels[panelKey] = viewModel
    }

    /**
     * Events for an unregistered key are silently dropped.
     */
    fun <T : Any> dispatchEvent(panelKey: PanelKey, eventKey: String, eventValue: T) {
        val viewModel = panelModels[panelKey]
        if (viewModel != null) {
            viewModel.handleEvent(eventKey, eventValue);
        }
    }

}
