/*
 * Keeps panels by name in a concurrent map; addPanels copies another map in, replacing panels with
 * the same name.
 */
package com.bytedance.effect.data

import java.util.concurrent.ConcurrentHashMap

class PanelCache {
    val panels: ConcurrentHashMap<String, EffectPanel> = ConcurrentHashMap()

    fun addPanels(data: ConcurrentHashMap<String, EffectPanel>) {
        for (panelName in data.keys()) {
            data[panelName]?.let {
                panels[panelName] = it
            }
        }
    }
}
