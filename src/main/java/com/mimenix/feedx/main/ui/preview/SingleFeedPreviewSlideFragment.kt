/*
 * Pairs a feed preview page with the author's home page inside the base slide container. Both
 * child fragments are built lazily from the list view model's current feed. The preview gets the
 * comment id from the arguments bundle, and the home page sends back presses to the first page.
 * Use newInstance, so the arguments and the fragment-manager provider are set before either page
 * is first read.
 */
package com.mimenix.feedx.main.ui.preview

import android.os.Bundle
import com.mimenix.feedx.base.FmProvider
import com.mimenix.feedx.base.ui.BaseContentFragment
import com.mimenix.feedx.homepage.HomePageFragment

class SingleFeedPreviewSlideFragment : BaseFeedPreviewSlideFragment() {

    protected val leftFragment: FeedPreviewFragment by lazy {
        FeedPreviewFragment.newInstance(
            withState(listViewModel) { it.currentFeed },
            this,
            arguments?.getLong("ARG_KEY_COMMENT_ID") ?: 0L
        )
    }

    private val rightFragment: HomePageFragment by lazy {
        HomePageFragment.newInstance(
            withState(listViewModel) { it.currentFeed.author.id },
            this,
            haveBackIcon = true
        ).apply {
            // A back press on the home page slides to the first page and returns true, which marks
            // the press as handled.
            setBackPressHandler {
                selectFirstPage()
                true
            }
        }
    }

    override fun getSlideFragment(): BaseContentFragment {
        return leftFragment
    }

    override fun getHomePageFragment(): HomePageFragment = rightFragment

    companion object {

        fun newInstance(commentId: Long, fmProvider: FmProvider): SingleFeedPreviewSlideFragment {
            return SingleFeedPreviewSlideFragment().apply {
                arguments = Bundle().apply {
                    putLong("ARG_KEY_COMMENT_ID", commentId)
                }
                setFmProvider(fmProvider)
            }
        }
    }
}
