/*
 * Base for bottom-sheet dialogs. Subclasses supply a layout id and wire their views in initViews,
 * which init calls right after setting that layout and before the sheet's own onCreate runs. show
 * and dismiss catch their failures and log them instead of throwing.
 */
package com.draletro.beauty.uiwidget.widget

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lorsavia.liteinternational.R
import com.lemon.faceu.common.utils.ErrorLogger

abstract class BottomPopupDialog(context: Context, theme: Int = 0) :
    BottomSheetDialog(context, theme) {

    abstract fun getLayoutId(): Int

    abstract fun initViews()

    private fun init() {
        setContentView(getLayoutId())
        initViews()
        // Clears the sheet container's background so that only the subclass layout's own
        // background shows; if the container is not found, nothing happens.
        findViewById<View>(R.id.design_bottom_sheet)?.setBackgroundResource(android.R.color.transparent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        init()
        super.onCreate(savedInstanceState)
        window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    override fun dismiss() {
        try {
            super.dismiss()
        } catch (e: IllegalArgumentException) {
            ErrorLogger.log(e)
        }
    }

    override fun show() {
        try {
            super.show()
        } catch (t: Throwable) {
            ErrorLogger.log(t)
        }
    }
}
