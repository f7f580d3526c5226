/*
 * Shows the publish guide bottom dialog, whose agree button runs a caller-supplied action.
 */
package com.draletro.beauty.decorate

import android.view.View

import com.lorsavia.liteinternational.R
import com.draletro.beauty.uiwidget.widget.BottomPopupDialog

import kotlinx.android.synthetic.main.layout_publish_guide.*

class PublishGuideDialog protected constructor() : BottomPopupDialog(null, 0) {
    lateinit var onAgree: () -> Unit

    override fun getLayoutId(): Int {
        return R.layout.layout_publish_guide
    }

    override fun initView() {
        iv_agree.setOnClickListener { view ->
            onAgreeClick(view)
        }

    }

    private fun onAgreeClick(view: View?) {
        // onAgree must be assigned before the tap; it runs first, then the dialog dismisses.
        onAgree.invoke()
        dismiss()
    }
}
