/*
 * Handles text changes in the comment input. The send button is dimmed while the text is blank and
 * turns theme red otherwise. Text longer than 100 characters is cut back with a toast.
 */
package com.mimenix.feedx.comment.ui

import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.mimenix.feedx.Res
import com.lm.components.utils.ToastUtils as ToastUtil

class CommentInputWatcher(
        private val editText: EditText,
        private val fragment: FeedCommentFragment,
        private val unusedCallback: (Any?, Any?) -> Unit
): (CharSequence?) -> Unit {

    /* invoke */
    override operator fun invoke(s: CharSequence?) {

        updateSendButton(s)
    }

    private fun updateSendButton(s: CharSequence?) {

        // Blankness comes from CommentCache.textOf, while the length check below uses the
        // EditText's own text.
        val content = CommentCache.textOf(editText)
        if (content.isBlank()) {
            // The dimmed colour depends on whether dark mode is on.
            fragment.requireView().findViewById<TextView>(Res.Ids.sendBtn).setTextColor(ContextCompat.getColor(contextOf(fragment), if (isDarkMode(fragment)) Res.Colors.transparent_20p else Res.Colors.transparent_20p_white))
        } else {
            // Example: pasting 130 characters shows the toast, keeps the first 100 and puts the
            // cursor at index 100. If setText comes back into this callback, the length is then
            // 100, so this branch is skipped.
            if (editText.text.length > 100) {
                ToastUtil.show(fragment.getString(Res.StringIds.comment_exceed_max_limit))
                // keep only the first 100 characters
                editText.setText(s?.removeRange(100, editText.text.length))
                editText.setSelection(100)
            }

            fragment.requireView().findViewById<TextView>(Res.Ids.sendBtn).setTextColor(ContextCompat.getColor(contextOf(fragment), Res.Colors.theme_red))
        }
    }


}
