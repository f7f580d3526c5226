/*
 * Binds a Reply expand row to a StateViewGroupLayout that shows one of three tagged children, and
 * forwards each click to the listener as an UPDATE_TYPE action.
 */
package com.mimenix.feedx.comment

import android.view.View
import android.widget.TextView
import com.bytedance.jedi.ext.adapter.JediSimpleViewHolder
import com.mimenix.feedx.Res
import com.mimenix.feedx.base.StateViewGroupLayout
import com.mimenix.feedx.comment.bean.Reply
import com.mimenix.infrastructure.base.ResourceUtil

class ExpandItemHolder(itemView: View, private val actionListener: CommentActionListener?) : JediSimpleViewHolder<Any>(itemView) {

    private val stateView: StateViewGroupLayout = itemView.findViewById(Res.ResId.stateView)
    private val expandTextView: TextView = itemView.findViewById(Res.ResId.expandTv)

    override fun O(item: Any) {
        bindReply(item as Reply)
    }

    protected fun bindReply(item: Reply) {
        // Loading is shown only when the data is not from cache. Otherwise hasExpand() selects
        // collapse, and the remaining case shows expand with leftCount in the text.
        if (item.isLoading && !item.fromCache) {
            stateView.showTaggedChild("loading")
        } else if (item.hasExpand()) {
            stateView.showTaggedChild("collapse")
        } else {
            expandTextView.text = ResourceUtil.getString(Res.StringIds.expand_insert_num_replies, item.leftCount)
            stateView.showTaggedChild("expand")
        }
        // The listener is set again on each bind, so a click always carries the currently bound
        // Reply under reply_item.
        itemView.setOnClickListener {
            actionListener?.onCommentAction(CommentActionListener.CommentActionType.UPDATE_TYPE, mapOf("reply_item" to item))
        }
    }
}
