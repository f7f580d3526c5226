/*
 * Forwards each gallery action string to TemplateInfoStore as a gallery action report.
 */
package com.mimenix.libcutsame.activity

import com.mimenix.libcutsame.utils.TemplateInfoStore

internal object ReportActionFunction : Function1<String, Unit> {
    override fun invoke(it: String) {
        TemplateInfoStore.reportGalleryAction(it)
    }
}
