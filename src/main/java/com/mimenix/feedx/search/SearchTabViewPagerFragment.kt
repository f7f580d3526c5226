/*
 * Shows search results as three swipeable tabs for templates, tutorials and authors, each page a
 * list fragment built from the search parameters in a view model shared with the parent fragment.
 * onViewCreated submits the tabs, createFragment builds each tab's page, onPageSelected logs which
 * tab was chosen, and starting a drag dismisses any open follow dialog.
 */
package com.mimenix.feedx.search

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.bytedance.jedi.arch.b_2
import com.mimenix.feedx.ListType
import com.mimenix.feedx.Res
import com.mimenix.feedx.base.FmProvider
import com.mimenix.feedx.base.ui.BaseTabViewPagerFragment
import com.mimenix.feedx.follow.FollowDialog
import com.mimenix.feedx.main.ui.AuthorPageListFragment
import com.mimenix.feedx.main.ui.FeedPageListFragment
import com.mimenix.feedx.EventReporter
import com.mimenix.infrastructure.base.ResourceUtil

class SearchTabViewPagerFragment : BaseTabViewPagerFragment<SearchTab>() {

    // Shared with the parent fragment, keyed by the view model's class name
    private val searchViewModel by lazy {
        // The view model is resolved lazily on first use, so a parent fragment must exist by then
        // or the !! throws.
        ViewModelProviders.of(parentFragment!!, b_2.Dc())
            .get(SearchViewModel::class.java.name, SearchViewModel::class.java)
    }

    companion object Factory {
        fun create(fmProvider: FmProvider): SearchTabViewPagerFragment {
            return SearchTabViewPagerFragment().apply {
                // The fragment provider is set on the new instance before it is returned.
                setFmProvider(fmProvider)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This list's order fixes the page positions that onPageSelected maps to event names:
        // template is 0, tutorial 1 and author 2.
        submitList(
            listOf(
                SearchTab(
                    ResourceUtil.getString(Res.StringIds.template),
                    ListType.FeedListKind.TEMPLATE
                ),
                SearchTab(
                    ResourceUtil.getString(Res.StringIds.tutorial),
                    ListType.FeedListKind.TUTORIAL
                ),
                SearchTab(
                    ResourceUtil.getString(Res.StringIds.search_tab_author),
                    ListType.FeedListKind.AUTHOR
                )
            )
        )
    }

    override fun createFragment(tab: SearchTab): Fragment {
        // Author tabs get an author list, and every other kind gets a feed list tagged "search".
        // Both take the search request parameters from the state passed to the lambda.
        return a(searchViewModel) { state ->
            when (tab.listType) {
                ListType.FeedListKind.AUTHOR ->
                    AuthorPageListFragment.newInstance(8888L, tab.listType, this, state.searchRequest.params)
                else ->
                    FeedPageListFragment.newInstance(
                        8888L,
                        tab.listType,
                        this,
                        "search",
                        8888L,
                        state.searchRequest.params
                    )
            }

        }
    }

    override fun hide() {
        super.hide()
    }

    override fun onPageScrollStateChanged(state: Int) {
        super.onPageScrollStateChanged(state)
        // Only the start of a drag dismisses the dialog, and the ?. call does nothing when no
        // follow dialog instance exists.
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            FollowDialog.instance?.dismiss()
        }
    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        // Position 1 is the tutorial tab but is reported as "video". Position 2, and any higher
        // one, is reported as "user".
        val slideTo = when (position) {
            0 -> "template"
            1 -> "video"
            else -> "user"
        }
        EventReporter.onEvent(
            "click_search_result_tab", mapOf(
                "click" to slideTo
            )
        )
    }

    override fun isTabSwipeEnabled(): Boolean {
        return true
    }

    override fun isTabLayoutVisible(): Boolean {
        return true
    }

    override fun isRefreshEnabled(): Boolean {
        return false
    }
}
