/*
 * Shows a confirmation dialog before a cleanup. It displays the given message, or a default string
 * when none is given. The positive button runs positiveClick and then closes the dialog, and the
 * negative button just closes it. The window size is set from dimension resources each time the
 * dialog resumes.
 */
package com.lm.components.disk.dm.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.lorsavia.liteinternational.R

/**
 * 清理确认弹框
 */
class DeleteConfirmDialog(
    private val message: String?,
    val positiveClick: () -> Unit
) :
    DialogFragment() {
    companion object {
        fun newInstance(
            message: String? = null,
            positiveClick: () -> Unit
        ): DialogFragment =
            DeleteConfirmDialog(message, positiveClick)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and taps outside cannot close it, so only the two buttons dismiss it.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.delete_dialog, container)
        view.findViewById<TextView>(R.id.message).text = message
            ?: view.resources.getString(R.string.yxdkm_dialog_delete_message)
        view.findViewById<Button>(R.id.btn_positive)
            .setOnClickListener {
                positiveClick()
                // Dismisses even if the host's state was already saved, and only after the
                // callback has run.
                dismissAllowingStateLoss()
            }
        view.findViewById<Button>(R.id.btn_negative)
            .setOnClickListener {
                dismissAllowingStateLoss()
            }
        return view
    }

    override fun onResume() {
        super.onResume()
        // The window exists only once the dialog is shown, so sizing happens here; getDimension
        // returns pixels, which toInt truncates.
        dialog?.window?.let { window ->
            window.attributes = window.attributes?.apply {
                width =
                    resources.getDimension(R.dimen.delete_dialog_width).toInt()
                height =
                    resources.getDimension(R.dimen.delete_dialog_height).toInt()
            }
        }
    }
}
