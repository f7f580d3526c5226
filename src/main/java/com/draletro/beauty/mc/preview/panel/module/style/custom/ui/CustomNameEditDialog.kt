/*
 * Bottom-sheet dialog for editing a name: the text field starts with mDisplayName under a
 * ConfinedEditTextHelper limit, and Save hands the result to mConfirmCallback. initViews wires
 * cancel, save and focus handling, then calls confinedHelper.init() and sets the soft-input mode.
 */
package com.draletro.beauty.mc.preview.panel.module.style.custom.ui

import android.content.Context
import android.view.View
import android.view.WindowManager
import com.lorsavia.lite.creator.preview.CreatorReporter
import com.lorsavia.lite.creator.viewmodel.confined.ConfinedEditTextHelper
import com.lorsavia.liteinternational.R
import com.lemon.faceu.common.creatorstyle.StyleEditPackageInfo
import com.draletro.beauty.uiwidget.widget.BottomPopupDialog
import com.lm.components.log.Logger
import kotlinx.android.synthetic.main.dialog_layout_custom_name_edit.*

/**
 * 命名弹窗
 */
class CustomNameEditDialog(
    context: Context,
    val mDisplayName: String,
    private val hideCancel: Boolean = false,
    val mConfirmCallback: (String) -> Unit
) :
    BottomPopupDialog(context, R.style.BottomSheetEdit) {

    override fun initViews() {
        val confinedHelper = ConfinedEditTextHelper(mEtName, mTvLimit)
        confinedHelper.setText(mDisplayName, false)
        // Moves initial focus to mParent; this runs before the field's focus listener is attached,
        // so it is neither logged nor acted on.
        mParent.requestFocus()

        mBtCancel.setOnClickListener {
            CreatorReporter.reportNameEdit("close")
            dismiss()
        }
        mBtSave.setOnClickListener {
            // Blank or whitespace-only input falls back to mDisplayName, e.g. "  " saves the
            // original name; otherwise surrounding spaces are trimmed.
            val name = mEtName.text.toString().trim().let { it.ifBlank { mDisplayName } }
            mConfirmCallback(name)
            CreatorReporter.reportNameEdit("save", name)
            dismiss()
        }
        mEtName.setOnFocusChangeListener { _, hasFocus ->
            Logger.d(TAG, "onFocusChange: name = ${mEtName.text} hasFocus = $hasFocus")
            if (hasFocus) {
                // Text passing StyleEditPackageInfo.isValidDate is cleared on focus so the user
                // types from empty; other text is kept.
                if (StyleEditPackageInfo.isValidDate(mEtName.text.toString())) {
                    mEtName.setText("")
                }
            } else {
                mParent?.requestFocus()
            }
        }
        if (hideCancel) {
            mBtCancel.visibility = View.GONE
        }
        confinedHelper.init()
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
    }

    override fun getLayoutId() = R.layout.dialog_layout_custom_name_edit

    companion object {
        private const val TAG = "CustomNameEditDialog"
    }
}
