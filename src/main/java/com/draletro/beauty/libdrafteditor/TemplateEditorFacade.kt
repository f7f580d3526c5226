/*
 * Forwards play and pause requests to the TemplateEditor in player, wrapping each call in
 * MethodCollector.i and MethodCollector.o with a shared id.
 */
package com.draletro.beauty.libdrafteditor

import com.bytedance.frameworks.apm.trace.MethodCollector
import com.draletro.beauty.libdrafteditor.template.TemplateEditor

class TemplateEditorFacade() {
    /**
     * Must be assigned before playVideo or pauseVideo runs, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var player: TemplateEditor

    fun playVideo(){
        MethodCollector.i(72041)
        player.play()
        MethodCollector.o(72041)
    }

    fun pauseVideo(){
        MethodCollector.i(72042)
        player.pause()
        MethodCollector.o(72042)
    }

    companion object
}
