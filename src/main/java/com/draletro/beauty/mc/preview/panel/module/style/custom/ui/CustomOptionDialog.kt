/*
 * Bottom-sheet menu offering modify, rename, copy and delete; each button reports its choice
 * through CreatorReporter and forwards to the CustomOptionHandler given to showWithHandler.
 */
package com.draletro.beauty.mc.preview.panel.module.style.custom.ui

import android.content.Context
import com.lorsavia.lite.creator.preview.CreatorReporter
import com.lorsavia.liteinternational.R
import com.draletro.beauty.uiwidget.widget.BottomPopupDialog
import kotlinx.android.synthetic.main.dialog_layout_custom_edit.*

/**
 * 自定义项目编辑操作
 */
class CustomOptionDialog(context: Context): BottomPopupDialog(context) {

    // Stays null until showWithHandler runs; while null, clicks still report and dismiss but call
    // nothing.
    private var optionHandler: CustomOptionHandler? = null

    override fun initViews() {
        bt_edit?.setOnClickListener {
            CreatorReporter.reportOptionClick("modify")
            optionHandler?.onModify()
            dismiss()
        }
        // Unlike the other three buttons, rename leaves the dialog open.
        bt_rename?.setOnClickListener {
            CreatorReporter.reportOptionClick("rename")
            optionHandler?.onRename()
        }
        bt_copy?.setOnClickListener {
            CreatorReporter.reportOptionClick("copy")
            optionHandler?.onCopy()
            dismiss()
        }
        bt_delete?.setOnClickListener {
            CreatorReporter.reportOptionClick("delete")
            optionHandler?.onDelete()
            dismiss()
        }
    }

    fun showWithHandler(optionHandler: CustomOptionHandler) {
        this.optionHandler = optionHandler
        super.show()
    }

    // Plain show() is a no-op so the dialog only appears via showWithHandler, which sets the
    // handler first.
    @Deprecated("use showWithHandler")
    override fun show() {
        // do nothing
    }

    override fun getLayoutId(): Int = R.layout.dialog_layout_custom_edit
}
