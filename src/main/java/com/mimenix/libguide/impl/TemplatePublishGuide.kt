/*
 * Shows a modal dialog with a fixed layout that an outside tap cannot close. Its button closes the
 * dialog and then runs resumeCallback if one was assigned. A non-zero titleRes replaces the
 * layout's title text.
 */
package com.mimenix.libguide.impl

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.mimenix.libguide.GuideLog
import com.mimenix.libguide.R

class TemplatePublishGuide protected constructor() : AppCompatDialog(null) {

    companion object

    private var titleRes: Int = 0

    /**
     * Called after the resume button closes the dialog; while unassigned, the button only closes it.
     */
    private lateinit var resumeCallback: () -> Unit

    /**
     * setContentView must run before the findViewById calls, and the !! requires the layout to
     * contain both ids. A titleRes of 0 keeps the layout's own title.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.dialog_guide_publist_template)
        setCanceledOnTouchOutside(false)

        if (titleRes != 0) {
            findViewById<TextView>(R.id.tv_title_resume_design)!!.setText(titleRes)
        }

        findViewById<View>(R.id.tvResumeNow)!!.setOnClickListener {
            dismiss()
            if (::resumeCallback.isInitialized) {
                resumeCallback()
            }
        }
    }

    /**
     * An IllegalArgumentException from super.dismiss is logged as a warning instead of being
     * thrown.
     */
    override fun dismiss() {
        try {
            super.dismiss()
        } catch (ex: IllegalArgumentException) {
            GuideLog.w("GuideFragmentImpl", "ex: $ex")
        }
    }
}
