/*
 * Serializes an animation keyframe to JSON for a given effect type. format picks a wrapper object
 * from the keyframe's runtime class and, for video and adjust keyframes, also from filterType,
 * then serializes it with Gson. The type keys are AdjustType's constants plus a few literal
 * strings for audio volume, canvas blend, chroma, mask and colour filters.
 */
package com.ss.android.ugc.util

import com.google.gson.Gson
import com.ss.android.ugc.cutsame.model.autogen.AdjustKeyframe
import com.ss.android.ugc.cutsame.model.autogen.AudioKeyframe
import com.ss.android.ugc.cutsame.model.autogen.FilterKeyframe
import com.ss.android.ugc.cutsame.model.autogen.Keyframe
import com.ss.android.ugc.cutsame.model.autogen.StickerKeyframe
import com.ss.android.ugc.cutsame.model.autogen.TextKeyframe
import com.ss.android.ugc.cutsame.model.autogen.VideoKeyframe
import com.ss.android.ugc.veadapter.AudioProperty
import com.ss.android.ugc.veadapter.BrightnessFilterProperty
import com.ss.android.ugc.veadapter.ChromaProperty
import com.ss.android.ugc.veadapter.ContrastFilterProperty
import com.ss.android.ugc.veadapter.DoubleValue
import com.ss.android.ugc.veadapter.FadeFilterProperty
import com.ss.android.ugc.veadapter.HighlightFilterProperty
import com.ss.android.ugc.veadapter.IntensityProperty
import com.ss.android.ugc.veadapter.MaskProperty
import com.ss.android.ugc.veadapter.SaturationFilterProperty
import com.ss.android.ugc.veadapter.ShadowFilterProperty
import com.ss.android.ugc.veadapter.SharpenFilterProperty
import com.ss.android.ugc.veadapter.StickerProperty
import com.ss.android.ugc.veadapter.TemperatureFilterProperty
import com.ss.android.ugc.veadapter.TextProperty
import com.ss.android.ugc.veadapter.ToneFilterProperty
import com.ss.android.ugc.veadapter.VideoProperty
import com.ss.android.ugc.veadapter.VideoVolumeProperty

class EffectFormatter {
    /**
     * The when branches are tested in order and the first matching class wins; a keyframe of any
     * class not listed throws IllegalArgumentException naming its simple class name.
     */
    @Throws(IllegalArgumentException::class)
    internal fun format(frame: Keyframe, filterType: String): String {
        // A new Gson instance is built on every call.
        return Gson().toJson(
            when (frame) {
                is TextKeyframe -> {
                    // Text and sticker keyframes each map to one wrapper whatever filterType is.
                    TextProperty(frame)
                }
                is StickerKeyframe -> {
                    StickerProperty(frame)
                }
                is VideoKeyframe -> {
                    // Each adjustment key selects its own property wrapper; "color_filter" wraps
                    // only filterValue as an intensity, and an unrecognised filterType serializes
                    // the VideoKeyframe itself.
                    when (filterType) {
                        AdjustType.TYPE_BRIGHTNESS -> BrightnessFilterProperty(frame)
                        AdjustType.TYPE_CONTRAST -> ContrastFilterProperty(frame)
                        AdjustType.TYPE_SHARPENING -> SharpenFilterProperty(frame)
                        AdjustType.TYPE_SHADOW -> ShadowFilterProperty(frame)
                        AdjustType.TYPE_HUE -> ToneFilterProperty(frame)
                        AdjustType.TYPE_HIGHLIGHT -> HighlightFilterProperty(frame)
                        AdjustType.TYPE_COLOR_TEMPERATURE -> TemperatureFilterProperty(frame)
                        AdjustType.TYPE_FADE -> FadeFilterProperty(frame)
                        AdjustType.TYPE_SATURATION -> SaturationFilterProperty(frame)
                        "audio volume filter" -> VideoVolumeProperty(frame)
                        "canvas blend" -> VideoProperty(frame)
                        "chroma" -> ChromaProperty(frame)
                        "mask_filter" -> MaskProperty(frame)
                        "color_filter" -> IntensityProperty(DoubleValue(frame.filterValue.toDouble()))
                        else -> frame
                    }
                }
                is AudioKeyframe -> {
                    AudioProperty(frame)
                }
                is FilterKeyframe -> {
                    // Filter keyframes carry a single value, serialized as an intensity regardless
                    // of filterType.
                    IntensityProperty(DoubleValue(frame.value))
                }
                is AdjustKeyframe -> {
                    // Adjust keyframes hold one value per adjustment; filterType picks which goes
                    // into the intensity, and an unknown key yields 0.0 rather than an error.
                    IntensityProperty(
                        DoubleValue(
                            when (filterType) {
                                AdjustType.TYPE_BRIGHTNESS -> frame.brightnessValue
                                AdjustType.TYPE_CONTRAST -> frame.contrastValue
                                AdjustType.TYPE_SHARPENING -> frame.sharpenValue
                                AdjustType.TYPE_SHADOW -> frame.shadowValue
                                AdjustType.TYPE_HUE -> frame.toneValue
                                AdjustType.TYPE_HIGHLIGHT -> frame.highlightValue
                                AdjustType.TYPE_COLOR_TEMPERATURE -> frame.temperatureValue
                                AdjustType.TYPE_FADE -> frame.fadeValue
                                AdjustType.TYPE_SATURATION -> frame.saturationValue
                                else -> 0.0
                            }
                        )
                    )
                }
                else -> throw IllegalArgumentException("unexpected keyframe type:${frame::class.java.simpleName}!! ")
            }
        )
    }
}
