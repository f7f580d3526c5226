/*
 * Hosts a two-page horizontal pager: page 0 is the preview fragment and page 1 the home page
 * fragment, both supplied by subclasses. Both view models come from the host activity's store, so
 * they are shared with other fragments of that activity. The slide view model's state switches
 * paging on and off and can ask for a jump to page 1. The list view model's current item fills the
 * event reported when page 1 is selected. Back presses and activity results are passed to the
 * child fragments.
 */
package com.mimenix.feedx.main.ui.preview

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bytedance.jedi.arch.JediView
import com.mimenix.feedx.R
import com.mimenix.feedx.EventReporter
import com.mimenix.feedx.base.ui.BaseContentFragment
import com.mimenix.feedx.follow.FollowDialog
import com.mimenix.feedx.homepage.HomePageFragment
import com.mimenix.feedx.main.model.FeedPageListViewModel
import com.mimenix.feedx.main.model.FeedSlideState
import com.mimenix.feedx.main.model.FeedSlideViewModel
import kotlinx.android.synthetic.main.fragment_two_way_slide.*

abstract class BaseFeedPreviewSlideFragment : BaseContentFragment(), JediView {

    // Lazy, so the activity store is only touched on first read; that read needs the fragment
    // attached, since the factory calls requireActivity.
    protected val listViewModel: FeedPageListViewModel by lazy {
        PageListViewModelFactory(this, FeedPageListViewModel::class, FeedPageListViewModel::class)() as FeedPageListViewModel
    }
    private val feedSlideViewModel: FeedSlideViewModel by lazy {
        SlideViewModelFactory(this, FeedSlideViewModel::class, FeedSlideViewModel::class)() as FeedSlideViewModel
    }

    // 是否正在拖动翻页
    private var pagerDragging = false

    override fun getLayoutId(): Int {
        return R.layout.fragment_two_way_slide
    }

    protected abstract fun getSlideFragment(): BaseContentFragment

    protected abstract fun getHomePageFragment(): HomePageFragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches RESUMED and the
        // other stays STARTED. The adapter calls getItem only when it has no fragment stored for
        // that position.
        viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            // Page 0 is the preview, page 1 the author's home page.
            override fun getCount(): Int = 2
            override fun getItem(position: Int): Fragment = if (position == 0) getSlideFragment() else getHomePageFragment()
        }

        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // During a swipe, DRAGGING arrives before onPageSelected and pagerDragging stays
                // true until IDLE, so a swipe reports "template_slide". A jump made through
                // selectSecondPage never sets the flag and reports "template".
                if (position == 1) {
                    withState(listViewModel) {
                        val logId = it.currentItem.logId
                        // The value comes from the list state's params map; when that key is
                        // absent, "9999" is sent instead.
                        val categoryId = it.params["PARAMS_KEY_REPORT_ID"]
                        EventReporter.reportEvent("click_template_personal_page",
                            mapOf("is_own" to if (it.currentItem.author.isMe) "1" else "0",
                                "page_enter_from" to if (pagerDragging) "template_slide" else "template",
                                "enter_from" to "user",
                                "request_id" to if (logId.isEmpty()) "unknown" else logId,
                                "template_id" to it.currentItem.id.toString(),
                                "category_id" to (categoryId ?: "9999")))
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // The follow dialog is hidden as soon as a drag starts, before the page actually
                // changes.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    FollowDialog.hideDialog()
                    pagerDragging = true
                }
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    pagerDragging = false
                }
            }
        })
        // Each time pageScrollEnable changes in the slide state, it is pushed to the pager to
        // allow or block swiping.
        feedSlideViewModel.selectSubscribe(FeedSlideState::pageScrollEnable) {
            viewPager.setPageScrollEnable(it)
        }
        // When the goFollowPage value passes the DP() check, the pager switches to page 1 with
        // animation.
        feedSlideViewModel.selectSubscribe(FeedSlideState::goFollowPage) {
            if (it.DP()) {
                selectSecondPage()
            }
        }
    }

    protected fun selectFirstPage() {
        viewPager.setCurrentItem(0, true)
    }

    protected fun selectSecondPage() {
        viewPager.setCurrentItem(1, true)
    }

    // On page 1 the home page fragment may consume back itself; otherwise the pager returns to
    // page 0 and the press is still consumed. On page 0, or when the view is gone, the slide
    // fragment gets the first chance before the base class.
    override fun onBackPressed(): Boolean {
        if (viewPager != null && viewPager.currentItem == 1) {
            return if (getHomePageFragment().onBackPressed()) {
                true
            } else {
                selectFirstPage()
                true
            }
        } else {
            return if (getSlideFragment().onBackPressed()) {
                true
            } else {
                super.onBackPressed()
            }
        }
    }

    // Every result is passed to both children whichever page is showing, so each child must ignore
    // request codes it did not start.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        getSlideFragment().onActivityResult(requestCode, resultCode, data)
        getHomePageFragment().onActivityResult(requestCode, resultCode, data)
    }

    fun isOptionEnabled(): Boolean = false

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
