/*
 * Writes into a shared IntRef a bit set built from the comment and the feed. The base value is 1.
 * Bits 2 and 4 are for a logged-in feed author's first comment: 2 when it is not stuck, 4 when it
 * is. Bit 16 is set for the viewer's own comments and bit 8 for anyone else's.
 */
package com.mimenix.feedx.comment.ui

import com.mimenix.feedx.FeedxStore
import com.mimenix.feedx.comment.bean.CommentItem
import com.mimenix.feedx.comment.model.CommentState
import kotlin.jvm.internal.Ref

class PermissionFlagsUpdater(private val flags: Ref.IntRef, private val item: CommentItem) : (CommentState) -> Unit {

    /* invoke */
    override operator fun invoke(state: CommentState) {

        // Starting from 1 drops any earlier value left in the shared ref.
        flags.element = 1
        if (item.isFirstComment && state.feed.author.isMe && FeedxStore.dependencies().accountService().isLogin()) {
            if (item.isStick) {
                flags.element = flags.element or (1 shl 2)
            } else {
                flags.element = flags.element or (1 shl 1)
            }
        }

        // This choice always sets exactly one of bit 8 or bit 16.
        flags.element = if (item.user.isMe) {
            flags.element or (1 shl 4)
        } else {
            flags.element or (1 shl 3)
        }

        // The feed author also gets bit 16 on other users' comments. Example: a logged-in author
        // viewing someone else's unstuck first comment gets 1|2|8|16 = 27.
        if (state.feed.author.isMe) {
            flags.element = flags.element or (1 shl 4)
        }
    }
}
