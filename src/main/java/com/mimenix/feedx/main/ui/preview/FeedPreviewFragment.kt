package com.mimenix.feedx.main.ui.preview

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.mimenix.feedx.FeedxStore
import com.mimenix.feedx.R
import com.mimenix.feedx.base.FmProvider
import com.mimenix.feedx.comment.ui.FeedCommentFragment
import com.mimenix.feedx.base.ui.BaseContentFragment
import com.mimenix.feedx.main.bean.FeedItem
import com.mimenix.feedx.util.NumberFormatUtil

/**
 * One template of the preview: its cover, author, title and like count, as the feed handed it
 * over. The vertical pager makes one per template of the list (isSingle = false); a single
 * preview opened for a comment passes the comment to show (commentId, 0 for none). Its comment
 * count opens the template's comments (FeedCommentFragment) over it.
 */
class FeedPreviewFragment : BaseContentFragment() {

    private var feedItem: FeedItem = FeedItem()

    override fun getLayoutId(): Int = R.layout.fragment_feed_preview

    fun getFeedItem(): FeedItem = feedItem

    override fun getBackgroundColor(): Int = Color.BLACK

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val item = feedItem
        val cover = view.findViewById<ImageView>(R.id.previewCover)
        FeedxStore.AppServices.getServices().getImageLoader().load(
                view.context, item.coverUrl, R.drawable.placeholder, cover)
        view.findViewById<TextView>(R.id.previewAuthorName).text = item.author.name
        view.findViewById<TextView>(R.id.previewTitle).text = item.title
        view.findViewById<TextView>(R.id.previewLikeCount).text = NumberFormatUtil.format(item.likeCount)
        // The comment entry: the template's comment count; a tap opens its comments over the page.
        view.findViewById<TextView>(R.id.previewCommentCount).apply {
            text = getString(R.string.comment_num_format, NumberFormatUtil.format(item.interaction.commentCount))
            setOnClickListener { showComments() }
        }
        // Opened for a comment: its comments open at once.
        if (commentId != 0L) showComments()
    }

    private val commentId: Long
        get() = arguments?.getLong(ARG_KEY_COMMENT_ID) ?: 0L

    private fun showComments() {
        val host = getFmProvider() ?: return
        val container = view?.findViewById<ViewGroup>(R.id.previewCommentContainer) ?: return
        FeedCommentFragment.newInstance(feedItem, host, commentId, "").show(container, COMMENT_TAG)
    }

    companion object {
        private const val ARG_KEY_FEED_ID = "ARG_KEY_FEED_ID"
        private const val ARG_KEY_IS_SINGLE = "ARG_KEY_IS_SINGLE"
        private const val ARG_KEY_IS_FIRST = "ARG_KEY_IS_FIRST"
        private const val ARG_KEY_COMMENT_ID = "ARG_KEY_COMMENT_ID"
        private const val COMMENT_TAG = "feed_comment"

        fun newInstance(feedItem: FeedItem, fmProvider: FmProvider,
                        isSingle: Boolean, isFirst: Boolean): FeedPreviewFragment {
            return FeedPreviewFragment().apply {
                this.feedItem = feedItem
                arguments = Bundle().apply {
                    putLong(ARG_KEY_FEED_ID, feedItem.id)
                    putBoolean(ARG_KEY_IS_SINGLE, isSingle)
                    putBoolean(ARG_KEY_IS_FIRST, isFirst)
                }
                setFmProvider(fmProvider)
            }
        }

        fun newInstance(feedItem: FeedItem, fmProvider: FmProvider, commentId: Long): FeedPreviewFragment {
            return newInstance(feedItem, fmProvider, isSingle = true, isFirst = true).apply {
                arguments?.putLong(ARG_KEY_COMMENT_ID, commentId)
            }
        }
    }
}
