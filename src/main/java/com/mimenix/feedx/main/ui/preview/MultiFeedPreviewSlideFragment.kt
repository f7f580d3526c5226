package com.mimenix.feedx.main.ui.preview

import android.os.Bundle
import android.view.View
import com.mimenix.feedx.base.FmProvider
import com.mimenix.feedx.base.ui.BaseContentFragment
import com.mimenix.feedx.homepage.HomePageFragment
import com.mimenix.feedx.main.model.FeedPageState

class MultiFeedPreviewSlideFragment : BaseFeedPreviewSlideFragment() {

    /**
     * This opens at the id passed to newInstance, or 0 when arguments are missing.
     */
    private val leftFragment: BaseContentFragment by lazy {
        FeedPreviewVerticalPagerFragment.newInstance(
            arguments?.getLong(ARG_KEY_SELECTED_FEED_ID) ?: 0L,
            this
        )
    }

    override fun getSlideFragment() = leftFragment

    override fun getHomePageFragment() = homePageFragment

    /**
     * This starts with id 0 and gets its real author through reloadWithId. Back press switches to
     * the left pager and returns true, so the event goes no further. Shown within the preview, it
     * has its way back to the preview (the back icon).
     */
    private val homePageFragment = HomePageFragment.newInstance(0L, this, haveBackIcon = true).apply {
        setBackPressHandler {
            selectFirstPage()
            true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listViewModel.subscribe(FeedPageState::currentFeed) {
            // Feeds or authors that fail isIllegal are skipped, so reloadWithId never receives an
            // illegal author's id.
            if (it.isIllegal() || it.author.isIllegal()) return@subscribe
            getHomePageFragment().reloadWithId(it.author.id)
        }
    }

    companion object {
        private const val ARG_KEY_SELECTED_FEED_ID = "ARG_KEY_SELECTED_FEED_ID"

        fun newInstance(
            selectedItemId: Long,
            fmProvider: FmProvider
        ): MultiFeedPreviewSlideFragment {
            val fragment = MultiFeedPreviewSlideFragment()
            val args = Bundle()
            args.putLong(ARG_KEY_SELECTED_FEED_ID, selectedItemId)
            fragment.arguments = args
            fragment.setFmProvider(fmProvider)
            return fragment
        }
    }
}
