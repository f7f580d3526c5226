package com.mimenix.libcutsame.compose

import android.app.Activity
import android.app.ProgressDialog
import android.widget.Toast
import com.mimenix.libcutsame.R
import com.mimenix.libcutsame.activity.CutSamePreviewActivity
import com.mimenix.libcutsame.viewmodel.CutSameComposeViewModel
import com.mimenix.libvideoedit.data.CutSameData

/**
 * The compose of a template with the user's media, as the screen shows it: a progress dialog while
 * the template is prepared (cancelling it cancels the compose), an error toast with the code, and
 * the prepared media (each template slot with the user's file in it) handed on to the template's
 * preview.
 */
class TemplateExporter {

    private var progressDialog: ProgressDialog? = null

    fun showLoading(activity: Activity, viewModel: CutSameComposeViewModel) {
        val dialog = progressDialog ?: ProgressDialog(activity).apply {
            setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
            max = 100
            setMessage(activity.getString(R.string.template_composing))
            setCanceledOnTouchOutside(false)
        }.also { progressDialog = it }
        dialog.setOnCancelListener { viewModel.cancel() }
        dialog.progress = 0
        dialog.show()
    }

    fun updateProgress(process: Int) {
        progressDialog?.progress = process
    }

    fun showError(activity: Activity, errorCode: Int) {
        progressDialog?.dismiss()
        Toast.makeText(activity, activity.getString(R.string.template_compose_failed, errorCode), Toast.LENGTH_SHORT).show()
    }

    fun onPrepared(activity: Activity, preparedMediaList: List<CutSameData>, templateUrl: String, composeId: String?,
                   from: Int, photoRatio: String, looksId: Long, looksName: String?, needWatermark: Boolean) {
        progressDialog?.dismiss()
        CutSamePreviewActivity.start(activity, templateUrl, preparedMediaList, composeId.orEmpty())
    }
}
