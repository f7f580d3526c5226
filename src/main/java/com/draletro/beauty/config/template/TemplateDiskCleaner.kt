/*
 * Checks and deletes template paths: queryTemplateByPath logs one line and returns true for any
 * path, and deleteTemplate ignores its path.
 */
package com.draletro.beauty.config.template

import com.lm.components.log.Logger

object TemplateDiskCleaner {

    fun queryTemplateByPath(path : String) : Boolean {
        Logger.i("TemplateDiskCleanUtil", "oversea queryTemplateEffectListByPath")
        return true
    }

    fun deleteTemplate(path: String) {

    }

}
