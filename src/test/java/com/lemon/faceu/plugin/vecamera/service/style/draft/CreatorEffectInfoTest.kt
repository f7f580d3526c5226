package com.lemon.faceu.plugin.vecamera.service.style.draft

import org.junit.Assert.assertEquals
import org.junit.Test

class CreatorEffectInfoTest {

    @Test
    fun aLabelSetOnACopyLeavesTheOriginalsLabel() {
        val info = CreatorEffectInfo().apply {
            labelId = "1"
            labelName = "warm"
        }
        val copy = info.deepCopy()
        copy.labelName = "cold"

        assertEquals("warm", info.labelName)
        assertEquals("cold", copy.labelName)
    }
}
