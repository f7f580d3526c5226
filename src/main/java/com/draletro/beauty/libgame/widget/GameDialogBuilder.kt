/*
 * Builds either a standard AlertDialog or, when dialogType is 1, a dialog that uses the
 * diamond_game_custom_dialog layout. The title, message and button setters, including the
 * inherited overloads, all go through one set of methods. In custom mode these methods only store
 * values in fields; otherwise they pass the values straight to the base builder. create() copies
 * the stored values into the inflated views and keeps the resulting dialog so the click handlers
 * can dismiss it, and show() then fixes the custom window size.
 */
package com.draletro.beauty.libgame.widget

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.draletro.beauty.libgame.R
import com.draletro.beauty.libgame.util.GameUiUtils

class GameDialogBuilder constructor(
    context: Context,
    private val dialogType: Int = 0
) : AlertDialog.Builder(context) {

    /**
     * Only the value 1 selects the custom layout; every other dialogType builds the standard
     * dialog.
     */
    private val isCustomDialog = dialogType == 1
    private var title: String = ""
    private var message: String = ""
    /**
     * In custom mode the button labels default to these strings, and a null text passed to a
     * setter keeps the current label. Title and message stay empty until they are set.
     */
    private var negativeText = context.getString(R.string.diamond_quit_cancel)
    private var positiveText = context.getString(R.string.diamond_quit_confirm)
    private var negativeListener: DialogInterface.OnClickListener? = null
    private var positiveListener: DialogInterface.OnClickListener? = null
    /**
     * Set by create() and read only when a custom view is clicked, so the handlers can dismiss
     * their own dialog.
     */
    private var dialog: AlertDialog? = null

    /**
     * Each inherited setter delegates to the matching GameDialogBuilder method. Callers that hold
     * only an AlertDialog.Builder therefore still get the custom-mode storage.
     */
    override fun setTitle(titleId: Int): AlertDialog.Builder = setTitleRes(titleId)

    override fun setTitle(title: CharSequence?): AlertDialog.Builder = setTitleText(title)

    override fun setMessage(messageId: Int): AlertDialog.Builder = setMessageRes(messageId)

    override fun setMessage(message: CharSequence?): AlertDialog.Builder = setMessageText(message)

    override fun setNegativeButton(
        textId: Int,
        listener: DialogInterface.OnClickListener?
    ): AlertDialog.Builder = setNegativeButtonRes(textId, listener)

    override fun setNegativeButton(
        text: CharSequence?,
        listener: DialogInterface.OnClickListener?
    ): AlertDialog.Builder = setNegativeButtonText(text, listener)

    override fun setPositiveButton(
        textId: Int,
        listener: DialogInterface.OnClickListener?
    ): AlertDialog.Builder = setPositiveButtonRes(textId, listener)

    override fun setPositiveButton(
        text: CharSequence?,
        listener: DialogInterface.OnClickListener?
    ): AlertDialog.Builder = setPositiveButtonText(text, listener)

    override fun create(): AlertDialog {
        if (dialogType == 1) {
            val customView =
                LayoutInflater.from(context).inflate(R.layout.diamond_game_custom_dialog, null)
            setView(customView)
            bindCustomViews(customView)
        }
        // The reference is stored after super.create() returns, and the click handlers look it up
        // only when clicked. The transparent background leaves only the inflated layout visible,
        // without the default window background.
        return super.create().also { dialog ->
            if (dialogType == 1) {
                dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            this.dialog = dialog
        }
    }

    override fun show(): AlertDialog {
        // AlertDialog.Builder.show() creates and shows the dialog, so the 295 by 232 design size
        // is applied after the window is already visible.
        return super.show().also { dialog ->
            // 设置样式
            if (dialogType == 1) {
                dialog.window?.let { window ->
                    val layoutParams = window.attributes
                    layoutParams.width = GameUiUtils.designToPx(295)
                    layoutParams.height = GameUiUtils.designToPx(232)
                    window.attributes = layoutParams
                }
            }

        }
    }

    fun setTitleRes(titleId: Int): GameDialogBuilder = setTitleText(context.getString(titleId))

    fun setTitleText(title: CharSequence?): GameDialogBuilder {
        if (isCustomDialog) {
            title?.let {
                this.title = it.toString()
            }
        } else {
            super.setTitle(title)
        }
        return this
    }

    fun setMessageRes(messageId: Int): GameDialogBuilder = setMessageText(context.getString(messageId))

    fun setMessageText(message: CharSequence?): GameDialogBuilder {
        if (isCustomDialog) {
            message?.let {
                this.message = it.toString()
            }
        } else {
            super.setMessage(message)
        }
        return this
    }

    fun setNegativeButtonRes(
        textId: Int,
        listener: DialogInterface.OnClickListener?
    ): GameDialogBuilder = setNegativeButtonText(context.getString(textId), listener)

    fun setNegativeButtonText(
        text: CharSequence?,
        listener: DialogInterface.OnClickListener?
    ): GameDialogBuilder {
        if (isCustomDialog) {
            text?.let {
                this.negativeText = it.toString()
            }
            // The listener is replaced even when it is null, unlike the text, which keeps its
            // previous value on null.
            this.negativeListener = listener
        } else {
            super.setNegativeButton(text, listener)
        }
        return this
    }

    fun setPositiveButtonRes(
        textId: Int,
        listener: DialogInterface.OnClickListener?
    ): GameDialogBuilder = setPositiveButtonText(context.getString(textId), listener)

    fun setPositiveButtonText(
        text: CharSequence?,
        listener: DialogInterface.OnClickListener?
    ): GameDialogBuilder {
        if (isCustomDialog) {
            text?.let {
                this.positiveText = it.toString()
            }
            this.positiveListener = listener
        } else {
            super.setPositiveButton(text, listener)
        }
        return this
    }

    /**
     * Reads the stored fields at create() time, so values set afterwards never reach the views.
     * Views missing from the layout are skipped through safe calls.
     */
    private fun bindCustomViews(view: View) {
        val titleView = view.findViewById<TextView>(R.id.tvTitle)
        titleView?.text = title

        val messageView = view.findViewById<TextView>(R.id.tvMessage)
        messageView?.text = message

        val confirmButton = view.findViewById<TextView>(R.id.tvQuit)
        confirmButton?.apply {
            text = positiveText
            setOnClickListener {
                // Dismisses the dialog first, then reports BUTTON_POSITIVE to the stored listener,
                // if there is one.
                dialog?.let { dialogInstance ->
                    GameUiUtils.dismissDialog(dialogInstance)
                    positiveListener?.onClick(dialogInstance, DialogInterface.BUTTON_POSITIVE)
                }
            }
        }

        // The close view only dismisses the dialog; no listener is called.
        view.findViewById<View>(R.id.ivClose)?.setOnClickListener {
            dialog?.let { dialogInstance ->
                GameUiUtils.dismissDialog(dialogInstance)
            }
        }
    }

    companion object
}
