/*
 * Composite view that inflates a layout holding an edit field and a counter text, and keeps the
 * counter in step with what is typed. The hint and limit attributes are read before inflation, and
 * the field is set up once the view has finished inflating: max length, hint, and a watcher that
 * rewrites the counter as "current/limit". Focus given to the container is passed on to the inner
 * field, and setText and addTextChangedListener are forwarded to it.
 */
package com.draletro.beauty.uiwidget.view

import android.content.Context
import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import com.lorsavia.liteinternational.R
import com.draletro.beauty.uiwidget.keyboard.adaptFocus
import com.draletro.beauty.uiwidget.keyboard.setMaxLength
import com.lm.components.log.Logger

/**
 * description：多行文本编辑框控件
 */
class MultiLineEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Character limit; 0 means no limit, and then neither the counter nor the max length is
     * applied.
     */
    private var limit = 0
    private var hintText = ""
    /**
     * Filled with the current length and the limit, e.g. 12 typed with limit 200 gives "12/200".
     */
    private var limitFormat = "%d/%d"

    private val editText: EditText
    private val limitView: TextView

    companion object {}

    init {
        // Runs before inflation so limit and hintText are set by the time setupEditText reads
        // them.
        readAttributes(context, attrs)
        LayoutInflater.from(context).inflate(R.layout.layout_multi_line_edittext, this)
        editText = findViewById<EditText>(R.id.et_input)
        limitView = findViewById<TextView>(R.id.tv_limit)
    }

    /**
     * Called from onFinishInflate; when a limit is set, the counter starts at "0/limit" before
     * anything is typed.
     */
    private fun setupEditText() {
        if (hasLimit()) {
            setLimitText(0)
            editText.setMaxLength(limit)
        }
        if (hasHint()) {
            editText.setHint(hintText)
        }
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s != null && hasLimit()) {
                    // Uses the whole text length after each edit, so pastes and deletions are
                    // counted too.
                    setLimitText(s.length)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        editText.adaptFocus()
    }

    private fun hasHint(): Boolean {
        return hintText != ""
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        // Values are read back by position in this array: index 0 is hintText and index 1 is
        // limit.
        val attributes = intArrayOf(R.attr.hintText, R.attr.limit)
        val array = context.obtainStyledAttributes(attrs, attributes)
        limit = array.getInt(1, 0)
        hintText = array.getString(0) ?: ""
        array.recycle()
    }

    fun addTextChangedListener(textWatcher: TextWatcher) {
        editText.addTextChangedListener(textWatcher)
    }

    fun hasLimit() = (limit != 0)

    override fun onFinishInflate() {
        super.onFinishInflate()
        setupEditText()
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        Logger.d("MultiLineEditText", "onFocusChanged, gainFocus:$gainFocus")
        // Passes focus to the inner field, so focusing this container brings up editing in the
        // field.
        if (gainFocus) editText.requestFocus()
    }

    fun setLimitText(currentTextLength: Int) {
        // The local name shadows the field; this.limit is the configured maximum.
        val limit = String.format(limitFormat, currentTextLength, this.limit)
        limitView.text = limit
    }

    fun setText(text: CharSequence?) {
        editText.setText(text)
    }
}
