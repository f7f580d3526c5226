/*
 * Shows a CommentTextItem's string resource in the holder's TextView; O casts its item directly,
 * so binding any other type throws ClassCastException.
 */
package com.mimenix.feedx.comment

import android.widget.TextView
import com.bytedance.jedi.ext.adapter.JediSimpleViewHolder
import com.mimenix.feedx.comment.bean.CommentTextItem

class CommentBottomHolder(itemView: TextView) : JediSimpleViewHolder<Any>(itemView) {

    override fun O(item: Any) {
        bindItem(item as CommentTextItem)
    }

    protected fun bindItem(item: CommentTextItem) {
        (itemView as? TextView)?.setText(item.textResId)
    }
}
