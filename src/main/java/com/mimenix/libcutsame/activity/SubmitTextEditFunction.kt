/*
 * Wraps the activity's static submitTextEdit as a one-argument callback that passes each
 * CutSameData along with the bound activity.
 */
package com.mimenix.libcutsame.activity

import com.mimenix.libvideoedit.data.CutSameData

internal class SubmitTextEditFunction(private val activity: CutSamePreviewActivity) : Function1<CutSameData, Unit> {
    override fun invoke(data: CutSameData) {
        CutSamePreviewActivity.submitTextEdit(activity, data)
    }
}
