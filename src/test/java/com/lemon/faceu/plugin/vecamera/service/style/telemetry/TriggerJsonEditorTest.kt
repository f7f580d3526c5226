package com.lemon.faceu.plugin.vecamera.service.style.telemetry

import com.lemon.faceu.plugin.vecamera.service.style.core.data.TriggerFeatureType
import com.lemon.faceu.plugin.vecamera.service.style.core.data.TriggerType
import org.junit.Assert.assertEquals
import org.junit.Test

class TriggerJsonEditorTest {

    private val showOnLayer = TriggerFeatureType(uuid = "f1", layer = "layer1", action = "show")

    @Test
    fun aTriggerSetForALayerIsReadBackForItsShowAction() {
        val json = TriggerJsonEditor.setTriggerType(
            TriggerType("t1", "tap"), showOnLayer, TriggerJsonEditor.createEmptyTriggerJson()
        )
        assertEquals("tap", TriggerJsonEditor.getLayerTriggerType(showOnLayer, "show", json).triggerType)
    }

    @Test
    fun removingTheFeatureLeavesTheLayerWithoutTrigger() {
        val json = TriggerJsonEditor.setTriggerType(
            TriggerType("t1", "tap"), showOnLayer, TriggerJsonEditor.createEmptyTriggerJson()
        )
        val removed = TriggerJsonEditor.removeFeature(showOnLayer, json)
        assertEquals("none", TriggerJsonEditor.getLayerTriggerType(showOnLayer, "show", removed).triggerType)
    }
}
