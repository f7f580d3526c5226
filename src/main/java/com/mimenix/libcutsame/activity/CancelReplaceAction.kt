/*
 * Cancels the pending media replacement, then reports a "cancel" load result with the uptime
 * elapsed since the stored load start, followed by a "cancel" dialog action.
 */
package com.mimenix.libcutsame.activity

import android.os.SystemClock
import com.mimenix.libcutsame.utils.TemplateInfoStore
import com.mimenix.libcutsame.utils.CutSameMediaReplacer

internal object CancelReplaceAction : Function0<Unit> {
    override fun invoke() {
        CutSameMediaReplacer.cancel()
        TemplateInfoStore.reportLoadResult("cancel", (SystemClock.uptimeMillis() - TemplateInfoStore.getLoadStartTime()).toString())
        TemplateInfoStore.reportDialogAction("cancel")
    }
}
