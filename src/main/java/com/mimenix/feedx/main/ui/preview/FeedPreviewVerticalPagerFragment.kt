/*
 * Shows a vertically swiped pager of feed item previews, one FeedPreviewFragment per page, fed by
 * the activity-scoped FeedPageListViewModel. The first onVisible triggers a single refresh. Each
 * later fullList emission replaces feedItems, jumps once to the feed id passed in the arguments,
 * and notifies the adapter. Selecting a page selects that item and reports an event, and selecting
 * the last page starts loading more. Pulling past the bottom of the overscroll layout also loads
 * more, while the shared FeedSlideViewModel carries mute and scroll-enable state between this
 * pager and its pages.
 */
package com.mimenix.feedx.main.ui.preview

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bytedance.article.common.monitor.exception.ExceptionMonitor
import com.bytedance.common.utility.NetworkUtils
import com.bytedance.jedi.arch.JediView
import com.bytedance.jedi.arch.ViewModelFactories as ViewModelFactoryHolder
import com.mimenix.feedx.EventReporter
import com.mimenix.feedx.FeedLogger
import com.mimenix.feedx.R
import com.mimenix.feedx.base.FmProvider
import com.mimenix.feedx.base.ui.BaseContentFragment
import com.mimenix.feedx.base.ui.OverScrollViewPagerLayout
import com.mimenix.feedx.base.ui.VerticalViewPager
import com.mimenix.feedx.follow.FollowDialog
import com.mimenix.feedx.main.bean.FeedItem
import com.mimenix.feedx.main.model.FeedPageListViewModel
import com.mimenix.feedx.main.model.FeedPageState
import com.mimenix.feedx.main.model.FeedSlideState
import com.mimenix.feedx.main.model.FeedSlideViewModel
import com.mimenix.feedx.preference
import com.mimenix.feedx.util.cancelToast
import com.mimenix.feedx.util.showToast
import com.mimenix.infrastructure.base.ApplicationHolder
import com.lemon.faceu.common.units.hide
import com.mimenix.infrastructure.extensions.runDelayed
import com.lemon.faceu.common.units.show

class FeedPreviewVerticalPagerFragment : BaseContentFragment(), JediView {

    companion object {
        /**
         * The selected id goes into the arguments bundle, while fmProvider is only set on the
         * instance.
         */
        fun newInstance(selectedFeedId: Long, fmProvider: FmProvider): FeedPreviewVerticalPagerFragment {
            val fragment = FeedPreviewVerticalPagerFragment()
            val args = Bundle()
            args.putLong("ARG_KEY_SELECTED_FEED_ID", selectedFeedId)
            fragment.arguments = args
            fragment.setFmProvider(fmProvider)
            return fragment
        }
    }

    /**
     * Both view models are fetched from the activity's store under their class name, so every
     * fragment of that activity using the same key shares one instance; first access needs an
     * attached activity.
     */
    private val listViewModel: FeedPageListViewModel by lazy {
        ViewModelProviders.of(requireActivity(), ViewModelFactoryHolder.defaultFactory())
            .get(FeedPageListViewModel::class.java.name, FeedPageListViewModel::class.java)
    }

    private val feedSlideViewModel: FeedSlideViewModel by lazy {
        ViewModelProviders.of(requireActivity(), ViewModelFactoryHolder.defaultFactory())
            .get(FeedSlideViewModel::class.java.name, FeedSlideViewModel::class.java)
    }
    /**
     * Persisted flag in the "kv_feed" preferences; once set to true, the scroll tips never show
     * again.
     */
    private var isShowedScrollTips by preference(ApplicationHolder.application,
            "kv_feed", "is_showed_scroll_tips", false)
    /**
     * Despite its name, this holds the list size from before the latest fullList update;
     * getItemPosition compares it with the new size.
     */
    private var selectedIndex = 0

    /**
     * Until the first refresh runs from onVisible, fullList emissions are ignored entirely.
     */
    private var hasRefreshed = false
    private var feedItems: List<FeedItem> = emptyList()
    override fun getLayoutId() = R.layout.fragment_feed_preview_vertical_pager

    val fragmentDestroyed: Boolean
        get() = true

    override fun onBackPressed(): Boolean {
        // Elvis binds tighter than ||, so this is (child result ?: false) || super, and super only
        // runs when the current page did not consume the back press.
        return findResumedChildFragment()?.onBackPressed() ?: false || super.onBackPressed()
    }

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the displayed page reaches RESUMED, so this
     * yields the visible page, or null if it is not a BaseContentFragment.
     */
    private fun findResumedChildFragment(): BaseContentFragment? {
        return childFragmentManager.fragments.firstOrNull {
            it.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
        } as? BaseContentFragment
    }

    override fun getBackgroundColor(): Int = Color.BLACK

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view.context)
        bindViewModels()
    }

    override fun onVisible() {
        super.onVisible()
        if (hasRefreshed.not()) {
            listViewModel.refresh()
            hasRefreshed = true
        }
    }

    /**
     * Called before super so the overscroll snaps back and the loading label hides while the view
     * can still be found.
     */
    override fun onDestroyView() {
        resetLoading()
        super.onDestroyView()
    }

    private fun initView(context: Context) {
        requireView().findViewById<OverScrollViewPagerLayout>(R.id.viewPagerLayout).apply {
            // Pulling up past the last page loads more only if the current request reports more
            // data; otherwise a toast shows and the layout snaps back.
            setLoadMoreListener {
                withState(listViewModel) {
                    if (it.getList().getRequest().hasMore()) {
                        listViewModel.loadMore()
                    } else {
                        showToast(R.string.no_more_content2)
                        resetLoading()
                    }
                }
            }
            setOverTopListener { showToast(R.string.no_more_content2) }
            // While the overscroll layout is being moved, the loading label shows and playback is
            // muted through the shared slide view model.
            setIsMoveListener { isMove ->
                requireView().findViewById<TextView>(R.id.loading).show()
                feedSlideViewModel.setMuted(isMove)
            }
        }

        requireView().findViewById<VerticalViewPager>(R.id.viewPager).apply {
            adapter = object : FragmentStatePagerAdapter(childFragmentManager,
                    FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                // Only the first page this adapter instance creates gets isFirst = true; every
                // later getItem call passes false.
                private var isFirst = true
                override fun getItem(position: Int): Fragment {
                    val feedItem = feedItems[position]
                    val isFirst = this.isFirst
                    this.isFirst = false
                    return FeedPreviewFragment.newInstance(feedItem, this@FeedPreviewVerticalPagerFragment,
                            isSingle = false, isFirst = isFirst)
                }

                override fun getCount(): Int = feedItems.size

                // Returning POSITION_NONE makes notifyDataSetChanged rebuild every page; that
                // happens only when the list shrank. For example, going from 10 items to 8 gives
                // 10 > 8 and all pages are recreated. Going from 10 to 20 falls through to super,
                // so existing pages are kept and the new ones are appended.
                override fun getItemPosition(`object`: Any): Int {
                    return if (selectedIndex > feedItems.size) {
                        PagerAdapter.POSITION_NONE
                    } else {
                        super.getItemPosition(`object`)
                    }
                }

            }

            addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                // Dragging mutes playback, cancels any toast and dismisses an open follow dialog;
                // once the pager settles, sound is restored.
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    when (state) {
                        ViewPager.SCROLL_STATE_DRAGGING -> {
                            feedSlideViewModel.setMuted(true)
                            cancelToast()
                            FollowDialog.dismissCurrent()
                        }
                        ViewPager.SCROLL_STATE_SETTLING -> {
                            feedSlideViewModel.setMuted(false)
                        }
                    }
                }

                // Reaching the last index starts loadMore before the user pulls up. The position
                // is checked against the state's list rather than feedItems, and an index outside
                // that list throws; the exception is reported here instead of crashing.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    withState(listViewModel) {
                        try {
                            if (position == it.getList().list.size - 1) {
                                listViewModel.loadMore()
                                FeedLogger.i("FEED-TAG",
                                        "${this@FeedPreviewVerticalPagerFragment}  select -> $position  ${it.getList().list.size - 1}")
                            }
                            listViewModel.selectItem(it.getList().list[position])
                            reportSlideTemplate()
                        } catch (e: Exception) {
                            ExceptionMonitor.ensureNotReachHere(e)
                        }
                    }
                }

            })
        }

        // The toast only appears when a network is available and it is not wifi.
        if (NetworkUtils.isNetworkAvailable(context)
                && !NetworkUtils.isWifi(context)) {
            showToast(R.string.no_wifi_care_network_usage)
        }

        showScrollTipsIfNeeded(context)
    }

    /**
     * Refresh and load-more share the same handling: loading shows the label, and both success and
     * error clear it and snap the layout back, with error also showing a retry toast.
     */
    private fun bindViewModels() {
        listViewModel.asyncSubscribe(FeedPageState::refreshState, onError = {
            showToast(R.string.failed_try_again)
            resetLoading()
        }, onLoading = {
            requireView().findViewById<TextView>(R.id.loading).show()
        }, onSuccess = {
            resetLoading()
        })

        listViewModel.asyncSubscribe(FeedPageState::loadMoreState, onError = {
            showToast(R.string.failed_try_again)
            resetLoading()
        }, onLoading = {
            requireView().findViewById<TextView>(R.id.loading).show()
        }, onSuccess = {
            resetLoading()
        })

        // Only toasts report the delete result; the list change itself arrives through the
        // fullList subscription.
        listViewModel.asyncSubscribe(FeedPageState::deletedFeedItem, onError = {
            showToast(R.string.connect_to_internet_retry, Toast.LENGTH_SHORT)
        }, onLoading = {
        }, onSuccess = {
            showToast(R.string.delete_success, Toast.LENGTH_SHORT)
        })

        // An empty list finishes the activity, but the rest of the block still runs against the
        // empty list.
        listViewModel.selectSubscribe(FeedPageState::fullList) { list ->
            if (hasRefreshed) {
                FeedLogger.i("FEED-TAG", "FeedPreviewVerticalPagerFragment $listViewModel ${list.size}}")
                if (list.isEmpty()) {
                    activity?.finish()
                }
                // previous size; the adapter recreates its pages when the list got shorter
                selectedIndex = feedItems.size
                this@FeedPreviewVerticalPagerFragment.feedItems = list
                // The one-time jump runs only while a non-zero id is stored and the list is not
                // empty. An id that is not found falls back to index 0. The argument is removed
                // afterwards, so later updates keep the user's current page.
                arguments?.getLong("ARG_KEY_SELECTED_FEED_ID", 0)
                        ?.takeIf { it != 0L && list.isNotEmpty() }?.apply {
                            var index = this@FeedPreviewVerticalPagerFragment.feedItems
                                    .indexOfFirst { it.id == this }
                            if (index < 0) {
                                index = 0
                            }
                            requireView().findViewById<VerticalViewPager>(R.id.viewPager)
                                    .setDefaultItem(index)
                            listViewModel.selectItem(this@FeedPreviewVerticalPagerFragment.feedItems[index])
                        }
                arguments?.remove("ARG_KEY_SELECTED_FEED_ID")
                requireView().findViewById<VerticalViewPager>(R.id.viewPager).adapter?.notifyDataSetChanged()
            }
        }

        // Disabling turns off both pager swiping and the overscroll layout's touch interception,
        // so neither can move.
        feedSlideViewModel.selectSubscribe(FeedSlideState::isEnable) { enabled ->
            view?.findViewById<VerticalViewPager>(R.id.viewPager)?.setDisableScroll(!enabled)
            view?.findViewById<OverScrollViewPagerLayout>(R.id.viewPagerLayout)?.canIntercept = enabled
            FeedLogger.i("FeedPreviewVerticalPagerFragment", "vScrollable $enabled")
        }
    }

    /**
     * Both lookups go through view?., so this does nothing when there is no view, for example when
     * an async callback arrives after the view is gone.
     */
    private fun resetLoading() {
        view?.findViewById<OverScrollViewPagerLayout>(R.id.viewPagerLayout)?.snapBack()
        view?.findViewById<TextView>(R.id.loading)?.hide()
    }

    /**
     * The tips view is inflated with rootLayout as parent only for its layout params and then
     * added by hand.
     */
    private fun showScrollTipsIfNeeded(context: Context) {
        if (isShowedScrollTips) {
            return
        }
        val tips = LayoutInflater.from(context)
                .inflate(R.layout.layout_feed_preview_scroll_tips,
                        requireView().findViewById<ConstraintLayout>(R.id.rootLayout),
                        false).apply {
                    requireView().findViewById<ConstraintLayout>(R.id.rootLayout).addView(this)
                }
        // Both the 3000 ms timer and a tap run hideTips, so it can run twice; each run sets the
        // flag, and any exception while removing the view is reported rather than thrown.
        val hideTips = {
            isShowedScrollTips = true
            try {
                view?.findViewById<ConstraintLayout>(R.id.rootLayout)?.run {
                    removeView(tips)
                }
            } catch (e: Exception) {
                ExceptionMonitor.ensureNotReachHere(e)
            }
        }
        runDelayed(3000L) {
            hideTips()
        }
        tips.setOnClickListener {
            hideTips()
        }
    }

    /**
     * Sends the current selected item's id together with the report name and id from the state
     * params, using an empty string for a missing param.
     */
    private fun reportSlideTemplate() {
        withState(listViewModel) {
            with(EventReporter) {
                onEvent("slide_template",
                        mapOf("template_id" to "${it.selectedItem.id}",
                                "category" to (it.params["PARAMS_KEY_REPORT_NAME"] ?: ""),
                                "category_id" to (it.params["PARAMS_KEY_REPORT_ID"] ?: "")
                        )
                )
            }
        }
    }

}
