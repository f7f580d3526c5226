/*
 * Chooses the EffectEditor implementation by argument type: a ComposerApi gives a
 * ComposerEffectServer, and a possibly null VideoEditor gives an AdjustmentEffectEditor.
 */
package com.bytedance.effect.adjust2

import com.bytedance.effect.video.VideoEditor
import kotlin.jvm.JvmStatic

class EffectEditorFactory {
    companion object {
        @JvmStatic
        fun createEditor(composer: ComposerApi): EffectEditor {
            return ComposerEffectServer(composer)
        }

        @JvmStatic
        fun createEditor(composer: VideoEditor?): EffectEditor {
            return AdjustmentEffectEditor(composer)
        }
    }
}
