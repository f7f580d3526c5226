/*
 * Handles the send button. Taps closer together than the throttle allows are ignored, and nothing
 * happens when the session's permissions are not allowed. Blank text shows a toast. Other text is
 * published through the view model together with the fragment's reply target, and onPublished is
 * handed on.
 */
package com.mimenix.feedx.comment.ui

import android.view.View
import com.mimenix.feedx.FeedxStore
import com.mimenix.feedx.Res
import com.mimenix.feedx.comment.model.CommentState
import com.lm.components.utils.ToastUtils as ToastUtil
import com.mimenix.infrastructure.util.ClickUtil

class SendCommentClickListener(
        private val onPublished: (CommentState) -> Unit,
        private val fragment: FeedCommentFragment,
        private val unusedCallback: (Any?, Any?) -> Unit
): View.OnClickListener {

    /* invoke */
    override fun onClick(v: View) {

        // Taps inside the 1500 ms window return early, so a double tap does not publish twice.
        if (ClickUtil.throttle.isFastClick(1500)) {
            return
        }

        if (!FeedxStore.instance.session().permissions.isAllowed()) {
            return
        }

        val text = CommentCache.textOf(fragment.requireView().findViewById(Res.Ids.commentText))
        if (text.isBlank()) {
            ToastUtil.show(Res.StringIds.comment_cannot_empty)
        } else {
            // The text is read from the view again here, not taken from the earlier text value.
            fragment.viewModelOf().publishComment(
                    CommentCache.textOf(fragment.requireView().findViewById(Res.Ids.commentText)),
                    fragment.replyTarget,
                    onPublished)
        }
    }
}
