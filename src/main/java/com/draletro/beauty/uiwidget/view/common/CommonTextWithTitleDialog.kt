/*
 * Shows a title-and-tip dialog with confirm and cancel buttons, each of which runs a
 * caller-supplied action and then dismisses the dialog. Callers set title, tip and both actions
 * before the dialog is created. Optional texts, colors and outside-touch behavior that are left
 * null keep the layout's defaults. A system cancel, such as pressing back, also runs cancelAction.
 */
package com.draletro.beauty.uiwidget.view.common

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorsavia.liteinternational.R

class CommonTextWithTitleDialog(context: Context) : BaseDialog(context, 0) {

    lateinit var title: String
    lateinit var tip: String
    lateinit var confirmAction: () -> Unit
    lateinit var cancelAction: () -> Unit
    var confirmText: String? = null
    var cancelText: String? = null
    var textColor: Int? = null
    var confirmTextColor: Int? = null
    var cancelTextColor: Int? = null
    var containerBgColor: Int? = null
    var dividerColor: Int? = null
    /**
     * Null leaves the dialog's default outside-touch behavior untouched; only a set value is
     * passed to setCanceledOnTouchOutside.
     */
    var cancelOnTouchOutside: Boolean? = null

    var confirmView: TextView? = null
    var cancelView: TextView? = null

    private fun onConfirmClick(view: View) {
        confirmAction.invoke()
        dismiss()
    }

    private fun onCancelClick(view: View) {
        cancelAction.invoke()
        dismiss()
    }

    private fun onDismissCancel(di: DialogInterface) {
        // Runs for cancels such as a back press or, when allowed, an outside touch, which do not
        // pass through onCancelClick.
        cancelAction.invoke()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // title and tip are lateinit, so reading them here throws if the caller did not set them
        // first. textColor colors both of them.
        setContentView(R.layout.layout_dialog_text_with_title)
        //标题文字
        findViewById<TextView>(R.id.tv_title)?.apply {
            text = title
            textColor?.let { setTextColor(it) }
        }
        //提示文字
        findViewById<TextView>(R.id.tv_tip)?.apply {
            text = tip
            textColor?.let { setTextColor(it) }
        }

        //确定按钮
        confirmView = findViewById<TextView>(R.id.tv_confirm)?.apply {
            confirmText?.let { text = it }
            confirmTextColor?.let { setTextColor(it) }
        }
        //取消按钮
        cancelView = findViewById<TextView>(R.id.tv_cancel)?.apply {
            cancelText?.let { text = it }
            cancelTextColor?.let { setTextColor(it) }
        }
        //整个弹框容器
        findViewById<ConstraintLayout>(R.id.container)?.apply {
            containerBgColor?.let { setBackgroundColor(it) }
        }
        //各种分割线
        dividerColor?.let {
            findViewById<View>(R.id.view_mid_line)?.setBackgroundColor(it)
            findViewById<View>(R.id.view_line)?.setBackgroundColor(it)
        }

        //确定按钮文案
        confirmText?.let { confirmView?.text = it }
        //取消按钮文案
        cancelText?.let { cancelView?.text = it }
        //确定逻辑
        confirmView?.setOnClickListener { onConfirmClick(it) }
        //取消逻辑
        cancelView?.setOnClickListener { onCancelClick(it) }
        //取消回调
        setOnCancelListener { onDismissCancel(it) }
        //是否可以点击dialog外面取消
        cancelOnTouchOutside?.let { setCanceledOnTouchOutside(it) }
    }
}
