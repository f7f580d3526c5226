/*
 * Holds a local system-font text effect and a fixed text colour palette. The font effect is
 * registered with EffectDataManager once, when the object is first accessed.
 * trySetSystemDefaultFont then points the effect's unzip path at a system font file if that file
 * exists. ensureSystemFontInLabels puts the same effect at the head of the first category. The two
 * methods are independent: neither reads state the other writes, so they can run in either order.
 */
package com.lemon.dataprovider.sticker

import android.graphics.Color
import com.bytedance.effect.EffectDataManager
import com.bytedance.effect.data.EffectCategory
import com.lorsavia.liteinternational.R
import com.lm.components.log.Logger
import com.mimenix.image.FrescoUriBuilder
import java.io.File

object EffectCacheWarmer {

    /**
     * Registered at object initialisation with empty package, URL and param fields, so its unzip
     * path stays empty until trySetSystemDefaultFont finds the font file.
     */
    val systemFont = EffectDataManager.addEffect(
        resourceId = "-200001",
        effectType = 47,
        displayName = "系统字体",
        remarkName = "系统字体",
        iconUrl = FrescoUriBuilder.buildUri(R.drawable.ic_text_system),
        iconSelUrl = FrescoUriBuilder.buildUri(R.drawable.ic_text_system),
        featurePackage = "",
        panel = "",
        platform = 3,
        unzipUrl = "",
        supportMask = 0,
        param = ""
    )

    fun trySetSystemDefaultFont() {
        // Returns early once a path is set, so repeated calls only probe the file system until the
        // first success.
        if (systemFont.unzipPath.length > 0) return
        try {
            val fontFile = File("/system/fonts/NotoSansCJK-Regular.ttc")
            // A missing or zero-length file leaves the path unset, so the next call probes again;
            // exceptions from the file checks are logged and swallowed.
            val fontValid = fontFile.exists() && fontFile.length() > 0L
            Logger.d("LocalTextManager", "tryGetSystemDefaultFont: fontValid:$fontValid")
            if (fontValid) {
                systemFont.updateUnzipPath("/system/fonts/NotoSansCJK-Regular.ttc")
            }
        } catch (e: Exception) {
            Logger.d("LocalTextManager", "tryGetSystemDefaultFont: Exception:${e.message}")
        }
    }

    // 系统字体放在第一个分类的首位
    fun ensureSystemFontInLabels(labelList: MutableList<EffectCategory>) {
        // With no first category there is nowhere to insert, so the list is left untouched.
        if (labelList.isEmpty()) return

        val effectList = labelList[0].totalEffects

        // The font is inserted in place at index 0 when the first category is empty or starts with
        // a different effect id; if the font already leads, nothing changes. This mutates the
        // category's own totalEffects list.
        if (effectList.isEmpty() || (effectList.isNotEmpty() && systemFont.effectId != effectList[0].effectId)) {
            effectList.add(0, systemFont)
        }
    }

    /**
     * Parses every colour string once, at construction; both select colours default to the
     * original. Color.parseColor throws IllegalArgumentException on a malformed string, so a bad
     * entry fails while the palette is being built.
     */
    class ColorItem(
        originColorString: String,
        normalSelectColorString: String = originColorString,
        fullSelectColorString: String = originColorString,
        borderColorString: String = ""
    ) {
        companion object

        val originColorString: String = originColorString
        val normalSelectColor: Int = Color.parseColor(normalSelectColorString)
        val fullSelectColor: Int = Color.parseColor(fullSelectColorString)
        val originColor: Int = Color.parseColor(this.originColorString)
        /**
         * An empty border string skips parsing and gives -1.
         */
        val borderColor: Int = if (borderColorString == "") -1 else Color.parseColor(borderColorString)
    }

    /**
     * Palette in display order. Only the third, near-white entry overrides its select and border
     * colours; every other entry reuses its original colour for both select states and gets border
     * -1.
     */
    val colorList: List<ColorItem> = listOf(
        ColorItem("#000000"),
        ColorItem("#929292"),
        ColorItem("#fdfdfd", "#f3f3f3", "#f3f3f3", "#ededed"),
        ColorItem("#ab393d"),
        ColorItem("#ca573c"),
        ColorItem("#f9c729"),
        ColorItem("#4c7b51"),
        ColorItem("#86d1bb"),
        ColorItem("#5963e5"),
        ColorItem("#9d77dd"),
        ColorItem("#dc4760"),
        ColorItem("#ff9666"),
        ColorItem("#fffa64"),
        ColorItem("#d3f05f"),
        ColorItem("#8de4d7"),
        ColorItem("#90cff4"),
        ColorItem("#b68cdd"),
        ColorItem("#f997e5"),
        ColorItem("#ffad8c"),
        ColorItem("#ffd991"),
        ColorItem("#b4f9ae"),
        ColorItem("#abffd8"),
        ColorItem("#b0f8ff"),
        ColorItem("#a7a8fc"),
        ColorItem("#e4a7b4"),
        ColorItem("#fba896"),
        ColorItem("#fbfa8c"),
        ColorItem("#bbdbac"),
        ColorItem("#b8e1d7"),
        ColorItem("#b6cde3"),
        ColorItem("#d0b7e0"),
        ColorItem("#ffdae0"),
        ColorItem("#ffe2ce"),
        ColorItem("#fffbcc"),
        ColorItem("#e0fedb"),
        ColorItem("#d1fbf1"),
        ColorItem("#d5eaff"),
        ColorItem("#fce2ff"),
        ColorItem("#ba8395"),
        ColorItem("#d19784"),
        ColorItem("#e6b456"),
        ColorItem("#8c9d8a"),
        ColorItem("#758f8b"),
        ColorItem("#94a9c5"),
        ColorItem("#938eaa"),
        ColorItem("#792b22"),
        ColorItem("#915732"),
        ColorItem("#b28951"),
        ColorItem("#40532c"),
        ColorItem("#567c75"),
        ColorItem("#183088"),
        ColorItem("#653c74")
    )
}
