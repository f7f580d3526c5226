/*
 * Shows a dialog with a title, an instruction text and one button, all taken from the constructor;
 * pressing the button dismisses the dialog. onCreate inflates and fills the layout before calling
 * the base onCreate and then applies the cancel settings. The content and every lateinit view are
 * therefore set only once onCreate has run.
 */
package com.draletro.beauty.uiwidget.widget

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lorsavia.liteinternational.R
import com.draletro.beauty.uiwidget.view.common.BaseDialog
import com.lm.components.utils.DensityUtils

class InstructionDialog(
    context: Context,
    width: Float,
    private val title: String,
    private val instruction: String,
    private val buttonText: String,
    private val cancelable: Boolean
) : BaseDialog(context) {
    /**
     * The caller's width goes through DensityUtils.dpToPx once, at construction, and fixes the
     * dialog width; the height wraps the content.
     */
    private val dialogWidth = DensityUtils.dpToPx(width)
    private lateinit var dialogView: View
    private lateinit var tvTitle: TextView
    private lateinit var tvInstruction: TextView
    private lateinit var tvIKnow: TextView

    private fun initDialogView() {
        MethodCollector.i(75160)
        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_instruction, null, false)
        setContentView(dialogView, ViewGroup.LayoutParams(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT))
        initTitle()
        initInstructionView()
        initIKnowButton()
        MethodCollector.o(75160)
    }

    private fun initInstructionView() {
        MethodCollector.i(75162)
        tvInstruction = dialogView.findViewById(R.id.tv_instruction)
        tvInstruction.text = instruction
        MethodCollector.o(75162)
    }

    private fun initIKnowButton() {
        MethodCollector.i(75163)
        tvIKnow = dialogView.findViewById(R.id.tv_i_know)
        tvIKnow.text = buttonText
        tvIKnow.setOnClickListener {
            MethodCollector.i(75158)
            dismiss()
            MethodCollector.o(75158)
        }
        MethodCollector.o(75163)
    }

    private fun initTitle() {
        MethodCollector.i(75161)
        tvTitle = dialogView.findViewById(R.id.tv_title)
        tvTitle.text = title
        MethodCollector.o(75161)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        MethodCollector.i(75159)
        initDialogView()
        super.onCreate(savedInstanceState)
        window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // Back press follows the cancelable argument, but a touch outside never closes the dialog.
        // When cancelable is false, the button is the user's only way to close it.
        setCancelable(cancelable)
        setCanceledOnTouchOutside(false)
        MethodCollector.o(75159)
    }
}
