/*
 * Hosts an edit box for a text style's text and shows a reset button whenever the typed text
 * differs from defaultText. show makes the view visible, loads the text saved in StyleTextStore
 * for the current id, selects it and opens the keyboard. hide is reached by tapping this layout or
 * the finish button; it closes the keyboard and writes the new state to StyleTextStore.textState.
 * Each step goes to textEditListener, and button presses are reported with the current looks name
 * and id, so setLooks should run before show or setMaxLength.
 */
package com.draletro.beauty.mc.preview.panel.module.style.text

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import com.lorsavia.liteinternational.R
import com.draletro.beauty.report2.EventReporter
import com.lemon.faceu.common.utils.file.KeyboardHelper

/**
 * 文字样式输入文本框视图
 */
class StyleInputTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Receives show, hide, text-set and confirm callbacks; each call is skipped while it is null.
     */
    var textEditListener: TextEditListener? = null

    @JvmField
    var id: Long = 0

    @JvmField
    var defaultText: String = "nice day"

    private var name: String = ""

    init {
        LayoutInflater.from(context).inflate(
            R.layout.layout_style_text_editor,
            this
        )
        setOnClickListener {
            hide()
        }

        findViewById<AppCompatEditText>(R.id.inputTextView).addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(editable: Editable?) {}

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                val button: ImageButton = findViewById(R.id.resetInputBtn)
                // Comparing against defaultText hides the reset button exactly when the box holds
                // the default, for example after the reset button itself writes it back.
                button.visibility =
                    if (sequence?.toString() != defaultText) View.VISIBLE else View.GONE
            }
        })

        findViewById<ImageButton>(R.id.resetInputBtn).setOnClickListener {
            findViewById<AppCompatEditText>(R.id.inputTextView).setText(defaultText)
            reportAction("repeat")
        }
        findViewById<TextView>(R.id.finishInputBtn).setOnClickListener {
            // hide runs first, so the listener gets onHide and textState is updated before
            // onTextConfirmed delivers the text.
            hide()
            textEditListener?.onTextConfirmed(findViewById<AppCompatEditText>(R.id.inputTextView).text.toString())
            reportAction("finish")
        }
    }

    private fun updateTextState() {
        // Maps the box content to the shared state: blank or whitespace-only gives "0", the exact
        // default gives "default", and anything else gives "1".
        StyleTextStore.textState =
            when {
                findViewById<AppCompatEditText>(R.id.inputTextView).text.isNullOrBlank() -> "0"
                findViewById<AppCompatEditText>(R.id.inputTextView).text.toString() == defaultText -> "default"
                else -> "1"
            }

    }

    fun reportAction(action: String) {
        EventReporter.getInstance().reportMapEventDefault(
            "looks_text_action",
            hashMapOf<String, String>().apply {
                put("action", action)
                put("looks", name)
                put("looks_id", id.toString())
            }
        )
    }

    fun hide() {
        visibility = View.GONE
        KeyboardHelper.hideKeyboard(context, findViewById<AppCompatEditText>(R.id.inputTextView))
        textEditListener?.onHide()
        updateTextState()
    }

    fun setLooks(name: String, id: Long) {
        this.name = name
        this.id = id
    }

    fun setDefaultText(defaultText: String?) {
        defaultText?.run {
            this@StyleInputTextView.defaultText = this
        }
    }

    fun setMaxLength(length: Int) {
        findViewById<AppCompatEditText>(R.id.inputTextView).apply {
            // Replaces any existing filters on the box with this single length limit, then reloads
            // the stored text for the current id.
            filters = arrayOf(InputFilter.LengthFilter(length))
        }
        findViewById<AppCompatEditText>(R.id.inputTextView).setText(
            StyleTextStore.getStoredText(id) ?: defaultText
        )
    }

    fun setText(text: String?) {
        findViewById<AppCompatEditText>(R.id.inputTextView).setText(text ?: defaultText)
        // onTextSet is posted, so the listener sees it after this call returns and after textState
        // has been updated below.
        post {
            textEditListener?.onTextSet(text ?: defaultText)
        }
        updateTextState()
    }

    fun show() {
        visibility = View.VISIBLE
        // Loading the text and selectAll are posted to run after the view becomes visible, while
        // the keyboard request and onShow happen right away.
        post {
            findViewById<AppCompatEditText>(R.id.inputTextView).setText(
                StyleTextStore.getStoredText(id) ?: defaultText
            )
            findViewById<AppCompatEditText>(R.id.inputTextView).selectAll()
        }
        KeyboardHelper.showKeyboard(findViewById<AppCompatEditText>(R.id.inputTextView))
        textEditListener?.onShow()

    }

    interface TextEditListener {
        fun onShow()
        fun onHide()
        fun onTextSet(text: String?)
        fun onTextConfirmed(text: String)
    }
}
