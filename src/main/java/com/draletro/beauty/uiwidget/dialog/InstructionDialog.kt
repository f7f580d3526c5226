/*
 * Shows a title, an instruction message and one button, and the button only dismisses the dialog.
 * onCreate inflates the layout and fills all three texts before the base onCreate runs. It then
 * makes the window fullscreen and applies one cancelable flag to both back-press and outside-touch
 * cancelling.
 */
package com.draletro.beauty.uiwidget.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import com.lorsavia.liteinternational.R
import com.draletro.beauty.uiwidget.view.common.BaseDialog
import com.lm.components.utils.DensityUtils

class InstructionDialog(
    context: Context,
    width : Float =270f,
    height : Float =-2f,
    private val title: String,
    private val instruction: String,
    private val buttonText: String = "OK",
    private val cancelable : Boolean = true
) : BaseDialog(context) {

    /**
     * Width is given in dp; the default 270 is converted to pixels once, at construction.
     */
    private val dialogWidth = DensityUtils.dpToPx(width)
    /**
     * A negative height is kept as is instead of converted, so the default -2 equals
     * ViewGroup.LayoutParams.WRAP_CONTENT. Zero or positive values are converted from dp to
     * pixels.
     */
    private val dialogHeight = if (height < 0f) height.toInt() else DensityUtils.dpToPx(height)

    private lateinit var dialogView: View
    private lateinit var tvTitle: TextView
    private lateinit var tvInstruction: TextView
    private lateinit var tvIKnow: TextView

    private fun initDialogView() {
        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_instruction, null, false)
        setContentView(dialogView, ViewGroup.LayoutParams(dialogWidth, dialogHeight))



        initTitle()

        initInstructionText()

        initIKnowButton()
    }

    private fun initInstructionText() {
        tvInstruction = dialogView.findViewById(R.id.tv_instruction)
        tvInstruction.text = instruction
    }

    private fun initIKnowButton() {
        tvIKnow = dialogView.findViewById(R.id.tv_i_know)
        tvIKnow.text = buttonText
        tvIKnow.setOnClickListener {
            dismiss()
        }
    }

    private fun initTitle() {
        tvTitle = dialogView.findViewById(R.id.tv_title)

        tvTitle.text = title
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The content view and its texts are set up before super.onCreate, so the views already
        // exist when the base onCreate runs.
        initDialogView()
        super.onCreate(savedInstanceState)

        window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        setCancelable(cancelable)
        setCanceledOnTouchOutside(cancelable)
    }
}
