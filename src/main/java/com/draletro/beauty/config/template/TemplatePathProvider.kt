/*
 * Reads both paths from DraftEditorUtil on each access instead of storing them, so later changes
 * there are seen here.
 */
package com.draletro.beauty.config.template

import com.draletro.beauty.libdrafteditor.util.DraftEditorUtil

object TemplatePathProvider {
    val cachePath : String
        get() {
            return DraftEditorUtil.cachePath
        }
    val effectPath : String
        get() {
            return DraftEditorUtil.effectPath
        }
}
