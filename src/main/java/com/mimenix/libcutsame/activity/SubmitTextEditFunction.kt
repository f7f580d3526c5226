package com.mimenix.libcutsame.activity

import com.mimenix.libvideoedit.data.CutSameData

/**
 * Forwards each edited item to the activity's text-edit submission.
 */
internal class SubmitTextEditFunction(private val activity: CutSamePreviewActivity) : Function1<CutSameData, Unit> {
    override fun invoke(p1: CutSameData) {
        CutSamePreviewActivity.submitTextEdit(activity, p1)
    }
}
