package com.mimenix.feedx.comment.ui

import android.widget.EditText
import com.mimenix.feedx.comment.bean.CommentItem
import java.util.concurrent.ConcurrentHashMap

/**
 * The comment last stuck to the top of each template's comments (by template id), so that a list
 * loaded again shows it first.
 */
object CommentCache {
    private val stuck = ConcurrentHashMap<Long, CommentItem>()

    operator fun get(templateId: Long): CommentItem? = stuck[templateId]

    fun put(templateId: Long, item: CommentItem) {
        stuck[templateId] = item
    }

    fun remove(templateId: Long) {
        stuck.remove(templateId)
    }

    /** The text typed in editText. */
    fun textOf(editText: EditText): String = editText.inputText()
}

/** The text typed in this field. */
fun EditText.inputText(): String = text?.toString().orEmpty()
