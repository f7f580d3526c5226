package com.mimenix.feedx.main.ui.preview

import android.os.Bundle
import com.mimenix.feedx.base.FmProvider
import com.mimenix.feedx.base.ui.BaseContentFragment
import com.mimenix.feedx.homepage.HomePageFragment

class SingleFeedPreviewSlideFragment : BaseFeedPreviewSlideFragment() {

    /**
     * Comment id comes from the arguments set in newInstance and falls back to 0 when there are
     * none.
     */
    protected val leftFragment: FeedPreviewFragment by lazy {
        FeedPreviewFragment.newInstance(
            withState(feedItemViewModel()) { it.feed },
            this,
            arguments?.getLong("ARG_KEY_COMMENT_ID") ?: 0L
        )
    }

    override val rightFragment: HomePageFragment by lazy {
        HomePageFragment.newInstance(
            withState(feedItemViewModel()) { it.feed.author.id },
            this,
            showMine = true
        ).apply {
            // Back on the profile page returns to the preview and returns true to consume the
            // event.
            setBackPressHandler {
                backToLeft()
                true
            }
        }
    }

    override fun getContentFragment(): BaseContentFragment {
        return leftFragment
    }

    companion object {

        /**
         * Arguments are set before the fragment is used, so the lazy preview fragment can read the
         * comment id.
         */
        fun newInstance(commentId: Long, fmProvider: FmProvider): SingleFeedPreviewSlideFragment {
            return SingleFeedPreviewSlideFragment().apply {
                arguments = Bundle().apply {
                    putLong("ARG_KEY_COMMENT_ID", commentId)
                }
                bindFmProvider(fmProvider)
            }
        }
    }
}
