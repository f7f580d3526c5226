package com.lemon.faceu.plugin.vecamera.service.style.draft.validator

import com.lemon.faceu.plugin.vecamera.service.style.draft.CreatorEffectInfo
import com.lemon.faceu.plugin.vecamera.service.style.draft.Layer
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class TextLayerValidatorTest {

    private fun effect(partPanelType: String) = CreatorEffectInfo().apply { this.partPanelType = partPanelType }

    @Test
    fun aTextLayerNeedsAFontOrASuitAmongItsEffects() {
        val validator = TextLayerValidator()
        val layer = Layer("text")

        val none = validator.validate(layer, listOf(effect("textColor")))
        assertFalse(none.success)
        assertTrue(none.errorMessage.startsWith("TextLayerValidator#validate fail"))
        assertTrue(validator.validate(layer, listOf(effect("textColor"), effect("textSuit"))).success)
        assertTrue(validator.validate(layer, listOf(effect("textFont"))).success)
    }
}
