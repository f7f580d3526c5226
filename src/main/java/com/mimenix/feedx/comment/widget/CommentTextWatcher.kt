package com.mimenix.feedx.comment.widget

import android.text.Editable
import android.text.TextWatcher

/** A TextWatcher that calls onChanged after each change of the text. */
class CommentTextWatcher(private val onChanged: (Editable?) -> Unit) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) = onChanged(s)
}
