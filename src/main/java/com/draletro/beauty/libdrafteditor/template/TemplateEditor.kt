/*
 * Routes play and pause to the composer's player. play does nothing while isMaterialUpdating is
 * set, and both calls do nothing when the composer or its player manager is null.
 */
package com.draletro.beauty.libdrafteditor.template

import com.lm.components.log.Logger
import com.mimenix.middlebridge.swig.TemplateMaterialComposer

class TemplateEditor {
    var composer: TemplateMaterialComposer? = null

    @Volatile
    var isMaterialUpdating = false

    fun play() {
        Logger.i(
            "TemplateEditor",
            "play, isMaterialUpdating = $isMaterialUpdating",
        )
        // 素材更新中不响应 play
        if (isMaterialUpdating) {
            return
        }
        composer?.playerManager?.play()
    }

    fun pause() {
        Logger.i("TemplateEditor", "pause")
        composer?.playerManager?.pause()
    }

    companion object
}
