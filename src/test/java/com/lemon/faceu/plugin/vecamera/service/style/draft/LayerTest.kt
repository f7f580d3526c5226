package com.lemon.faceu.plugin.vecamera.service.style.draft

import org.junit.Assert.assertEquals
import org.junit.Test

class LayerTest {

    @Test
    fun aDepthAndIconSetOnACopyLeaveTheOriginalsOwn() {
        val layer = Layer("sticker").apply {
            iconURL = "icon-a"
            isDepth = true
        }
        val copy = layer.deepCopyWithEffectInfo()
        copy.iconURL = "icon-b"
        copy.isDepth = false

        assertEquals("icon-a", layer.iconURL)
        assertEquals(true, layer.isDepth)
        assertEquals("icon-b", copy.iconURL)
    }
}
