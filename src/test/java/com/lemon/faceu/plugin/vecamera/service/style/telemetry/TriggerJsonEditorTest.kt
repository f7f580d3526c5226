package com.lemon.faceu.plugin.vecamera.service.style.telemetry

import com.lemon.faceu.plugin.vecamera.service.style.core.data.Behavior
import com.lemon.faceu.plugin.vecamera.service.style.core.data.Trigger
import com.lemon.faceu.plugin.vecamera.service.style.core.data.TriggerFeatureType
import com.lemon.faceu.plugin.vecamera.service.style.core.data.TriggerMusicFeatureType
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

    @Test
    fun musicSetOnATimelineWithoutMusicKeepsThatTimelineOnce() {
        val timeline = Behavior("b1", mutableListOf(), driver = "timeline")
        val json = TriggerJsonEditor.triggerToJson(Trigger(mutableListOf(timeline)))
        val music = TriggerMusicFeatureType("m1", "/music/a.mp3", 0, 3000, null, 3000L)
        val updated = TriggerJsonEditor.parseTriggerOrEmpty(TriggerJsonEditor.updateMusicFeature(music, json))
        assertEquals(1, updated.events.size)
        assertEquals("/music/a.mp3", TriggerJsonEditor.findMusicFeature(updated)?.path)
    }

    @Test
    fun theFinalMusicPathReachesTheReturnedTrigger() {
        val music = TriggerMusicFeatureType("m1", "/cache/a.mp3", 1500, 4500, null, 4500L)
        val json = TriggerJsonEditor.updateMusicFeature(music, TriggerJsonEditor.createEmptyTriggerJson())
        val (_, trigger) = TriggerJsonEditor.updateMusicPath(json, "/final/a.mp3")
        assertEquals("/final/a.mp3", TriggerJsonEditor.getMusicFeature(trigger)?.path)
    }
}
