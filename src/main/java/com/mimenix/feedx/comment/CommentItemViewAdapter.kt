/*
 * A multi-type RecyclerView adapter that flattens comments into one display list and picks a
 * holder for each row type. submitComments builds that list and hands it to submitList, where
 * CommentDiff matches old rows to new ones. The CommentActionListener is passed through to the
 * comment and expand holders.
 */
package com.mimenix.feedx.comment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.bytedance.jedi.ext.adapter.JediMultiTypeAdapter
import com.bytedance.jedi.ext.adapter.JediViewHolder
import com.bytedance.jedi.ext.adapter.multitype.d
import com.mimenix.feedx.Res
import com.mimenix.feedx.comment.bean.CommentItem
import com.mimenix.feedx.comment.bean.CommentTextItem
import com.mimenix.feedx.comment.bean.Reply

class CommentItemViewAdapter(owner: LifecycleOwner, private val actionListener: CommentActionListener?) : JediMultiTypeAdapter<Any>(owner, CommentDiff(), null) {

    override fun a(registry: d<JediViewHolder<*, Any>>) {
        // A reply CommentItem also satisfies the next, broader CommentItem predicate, and the
        // reply layout is registered first.
        registry.a(
            { (this@CommentItemViewAdapter.a(it) as? CommentItem)?.isReply ?: false }, factory = { parent ->
                CommentItemHolder(LayoutInflater.from(parent.context).inflate(Res.LayoutIds.holder_reply_item, parent, false), actionListener)
            }
        ).a(
            { this@CommentItemViewAdapter.a(it) is CommentItem }, factory = { parent ->
                CommentItemHolder(LayoutInflater.from(parent.context).inflate(Res.LayoutIds.holder_comment_item, parent, false), actionListener)
            }
        ).a(
            { this@CommentItemViewAdapter.a(it) is Reply }, factory = { parent ->
                ExpandItemHolder(LayoutInflater.from(parent.context).inflate(Res.LayoutIds.holder_expand_item, parent, false), actionListener)
            }
        )
            .a(
                { this@CommentItemViewAdapter.a(it) is CommentTextItem },
                factory = BottomViewCreator.instance as ((ViewGroup) -> JediViewHolder<*, Any>)
            )
    }

    fun submitComments(list: List<CommentItem>, exceptCommentBottom: Boolean) {
        super.submitList(buildDisplayList(list, exceptCommentBottom), null)
    }

    /**
     * Each comment is followed by its replies and, when canExpand() holds, by an expand row. For
     * example, comment A with two replies and canExpand true, plus comment B with none, gives A,
     * r1, r2, expand(A), B, and then the footer.
     */
    private fun buildDisplayList(list: List<CommentItem>, exceptCommentBottom: Boolean): List<Any> {
        val displayList = mutableListOf<Any>()
        list.forEach { commentItem ->
            displayList.add(commentItem)
            displayList.addAll(commentItem.reply.replyList)
            // The expand row is a copy of the Reply with commentId set to the parent id, which is
            // the key CommentDiff uses to match it.
            if (commentItem.reply.canExpand()) {
                // Expand row for the remaining replies of this comment
                displayList.add(commentItem.reply.copy(commentId = commentItem.id))
            }
        }
        if (!exceptCommentBottom) {
            displayList.add(CommentTextItem(Res.StringIds.except_your_comment))
        }
        return displayList
    }
}
