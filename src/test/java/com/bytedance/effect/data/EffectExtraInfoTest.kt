package com.bytedance.effect.data

import com.lemon.dataprovider.convert.EffectParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class EffectExtraInfoTest {

    @Test
    fun businessTipsReadWhatTheRequesterWritesIntoTheExtra() {
        val extra = EffectParams.buildParams(
            """{"businessSticker":1,"businessDeeplink":"ulike://looks","businessResourcesPath":"tips/banner.png",""" +
                """"applinks":"app://shop","watermark_disabled":true}""",
            null, "face", listOf("face")
        )
        val info = EffectExtraInfo("/effects/42", extra)

        assertTrue(info.isEnable)
        assertEquals("ulike://looks", info.deepLink)
        assertEquals("app://shop", info.schemeUrl)
        assertEquals("/effects/42/tips/banner.png", info.imagePath)
        assertTrue(info.isWatermarkDisabled())
    }

    @Test
    fun anEffectWithoutBusinessStickerHasNoTipsImage() {
        val info = EffectExtraInfo("/effects/7", EffectParams.buildParams("""{"sdk_version":"1"}""", null, null, null))

        assertFalse(info.isEnable)
        assertEquals("", info.imagePath)
        assertFalse(info.isWatermarkDisabled())
    }
}
