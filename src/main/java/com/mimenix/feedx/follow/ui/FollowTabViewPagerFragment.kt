/*
 * Shows an author's following and follower lists as two pager tabs. newInstance stores the author
 * and the starting tab in the arguments, and the view model is seeded from that author. Once its
 * item is legal, the title and both tabs are set. Each page fragment gets the stored author id and
 * its tab's list type, and tab titles append the matching count. Starting to drag the pager
 * dismisses any open FollowDialog.
 */
package com.mimenix.feedx.follow.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.bytedance.jedi.arch.lifecycleAwareLazy
import com.bytedance.jedi.arch.x
import com.mimenix.feedx.ListType
import com.mimenix.feedx.R
import com.mimenix.feedx.base.FmProvider
import com.mimenix.feedx.base.ui.BaseTabViewPagerFragment
import com.mimenix.feedx.follow.FollowDialog
import com.mimenix.feedx.main.bean.Author
import com.mimenix.feedx.main.model.AuthorItemState
import com.mimenix.feedx.main.model.AuthorItemViewModel
import com.mimenix.feedx.main.ui.AuthorPageListFragment
import com.mimenix.feedx.util.NumberFormatUtil
import com.mimenix.infrastructure.base.ResourceUtil

class FollowTabViewPagerFragment : BaseTabViewPagerFragment<FollowTab>() {

    /**
     * Fetched from the provider under the view model's class name as key, so each access returns
     * the same instance.
     */
    private val authorItemViewModel: AuthorItemViewModel by lifecycleAwareLazy(this,
        { AuthorItemViewModel::class.java.name },
        {
            ViewModelProviders
                .of(this, (this as x).DJ())
                .get(AuthorItemViewModel::class.java.name, AuthorItemViewModel::class.java)
                .also {
                    it.Dp().x(AuthorItemViewModel::class.java)?.b(it)
                    // Seeds the state with the author passed in the arguments
                    it.a {
                        // Falls back to the empty author when the arguments are missing or hold no
                        // Author, so id and item still get a value.
                        val author = arguments?.getSerializable(ARG_KEY_AUTHOR_ITEM) as? Author ?: Author.getEmptyAuthor()
                        copy(
                            id = author.id,
                            item = author
                        )
                    }
                }
        })

    /**
     * Reads the index stored by newInstance, defaulting to 0 if absent; the parent's value is used
     * only when arguments are null.
     */
    override val initialPageIndex: Int
        get() = arguments?.getInt(ARG_KEY_DEFAULT_INDEX, 0) ?: super.initialPageIndex

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        a(authorItemViewModel, AuthorItemState::item) {
            // Illegal items leave the title and tabs untouched; the FOLLOWING then FOLLOWER order
            // is what getPageName's position check relies on.
            if (it.isIllegal().not()) {
                title = it.name
                submitList(
                    listOf(
                        FollowTab(ResourceUtil.getString(R.string.follow), ListType.FollowTabType.FOLLOWING),
                        FollowTab(ResourceUtil.getString(R.string.fans), ListType.FollowTabType.FOLLOWER)
                    )
                )
            }
        }
        authorItemViewModel.refresh()
    }

    override fun createFragment(tab: FollowTab): Fragment {
        // Each page is built from the author id in the view model state and the tab's list type.
        return AuthorPageListFragment.newInstance(
            a(authorItemViewModel) { it.id },
            tab.listType, this)
    }

    override fun getPageName(position: Int): String {
        return super.getPageName(position) +
                " " + NumberFormatUtil.formatCount(a(authorItemViewModel) {
            // Position 0 is the following tab and any other position is the follower tab, so page
            // 1 reads as the super name, a space, then the formatted followerCount.
            if (position == 0) {
                it.item.relationInfo.statistics.followingCount
            } else {
                it.item.relationInfo.statistics.followerCount
            }
        }.toLong())
    }

    override fun onPageScrollStateChanged(state: Int) {
        super.onPageScrollStateChanged(state)
        // Only the start of a drag closes the dialog; settling or idle states leave it open.
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            FollowDialog.instance?.dismiss()
        }
    }

    companion object {

        private const val ARG_KEY_AUTHOR_ITEM = "ARG_KEY_AUTHOR_ITEM"

        private const val ARG_KEY_DEFAULT_INDEX = "ARG_KEY_DEFAULT_INDEX"

        fun newInstance(
            author: Author,
            fmProvider: FmProvider,
            defaultTabIndex: Int
        ): FollowTabViewPagerFragment {
            return FollowTabViewPagerFragment().apply {
                // The author and tab index go into the arguments so they survive fragment
                // recreation, while the provider is set directly on the instance.
                arguments = Bundle().apply {
                    putSerializable(ARG_KEY_AUTHOR_ITEM, author)
                    putInt(ARG_KEY_DEFAULT_INDEX, defaultTabIndex)
                }
                setFmProvider(fmProvider)
            }
        }
    }

    override fun isSwipeEnabled(): Boolean = false

    override fun isRefreshable(): Boolean = true
}
