package com.draletro.beauty.config.template

import com.lm.components.log.Logger2

object TemplateDiskCleaner {

    /**
     * Logs, then always returns true, whatever the path.
     */
    fun queryTemplateByPath(path : String) : Boolean {
        Logger2.i("TemplateDiskCleanUtil", "oversea queryTemplateEffectListByPath")
        return true
    }

    fun deleteTemplate(path: String) {

    }

}
