package com.draletro.beauty.libdrafteditor.util

import com.lemon.faceu.common.core.FuCore
import com.ss.android.ugc.cut_android.TemplateFilesManager

/**
 * Folders of the template editor: the cutsame base folder under the app's files dir and its
 * template cache and effect folders (made on each read).
 */
object DraftEditorUtil {

    val cachePath: String
        get() = TemplateFilesManager.getBaseDir(FuCore.getAppContext(), TemplateFilesManager.Directory.TEMPLATE_CACHE)

    val effectPath: String
        get() = TemplateFilesManager.getBaseDir(FuCore.getAppContext(), TemplateFilesManager.Directory.EFFECT_MANAGER)

    fun getRootDir(): String = TemplateFilesManager.getBaseDir(FuCore.getAppContext())
}
