/*
 * Hosts a tab bar over a ViewPager whose pages are built from a list of tab items supplied by a
 * subclass. onViewCreated wires the layout, adapter and TabLayout, after which subclasses call
 * submitList to fill the pages and selectPage to switch tabs. The list is held in items, which the
 * adapter reads for page count, fragments and titles. A lazily created FeedEventViewModel receives
 * the list event decoded from an activity result.
 */
package com.mimenix.feedx.base.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.bytedance.article.common.a.a.b_2
import com.bytedance.jedi.arch.JediView
import com.bytedance.jedi.arch.lifecycleAwareLazy
import com.google.android.material.tabs.TabLayout
import com.mimenix.feedx.ListType
import com.mimenix.feedx.R
import com.mimenix.feedx.base.FmProvider
import com.mimenix.feedx.base.bean.FeedTabItem
import com.mimenix.feedx.di.FeedInjectable
import com.mimenix.feedx.di.FeedViewModelFactory
import com.mimenix.feedx.main.model.FeedEventViewModel
import com.lemon.faceu.common.units.hide
import com.lemon.faceu.common.units.show
import javax.inject.Inject

abstract class BaseTabViewPagerFragment<T : FeedTabItem> : BaseContentFragment(),
    ViewPager.OnPageChangeListener, JediView, FmProvider, FeedInjectable {

    private lateinit var tabLayout: TabLayout

    private lateinit var viewPager: ViewPager

    private var tabLine: View ? = null

    @Inject
    lateinit var viewModelFactory: FeedViewModelFactory

    protected open val isIndicatorBgEnabled: Boolean = true

    protected open val isTabModeFixed: Boolean = true

    protected open val isTabLineVisible: Boolean = true

    protected open val needsRefresh: Boolean = false

    /**
     * A getter, so it is evaluated again on each read and follows any override of getDefaultIndex.
     */
    protected open val initialPageIndex: Int get() = getDefaultIndex()

    /** The tab shown first. */
    protected open fun getDefaultIndex(): Int = 0

    /** Whether the page shows a back icon. */
    protected open fun showBackIcon(): Boolean = false

    /** With lazy loading on, [onLazyLoad] runs each time the page comes to the front. */
    protected open fun useLazyLoad(): Boolean = false

    protected open fun onLazyLoad() {
    }

    /**
     * Ensures the initial page is forced only once; it stays false when initialPageIndex is 0,
     * because the pager already starts there.
     */
    private var hasSetInitialPage: Boolean = false

    private var items: List<T> = emptyList()

    // Obtained lazily from this fragment's ViewModelProvider, keyed by the view model's class name
    protected val feedEventViewModel: FeedEventViewModel by lifecycleAwareLazy(this, { FeedEventViewModel::class.java.name }) {
        // Built with the factory from DJ(), so viewModelFactory must already be injected when this
        // is first read.
        val viewModel = ViewModelProviders.of(this, DJ())
            .get(FeedEventViewModel::class.java.name, FeedEventViewModel::class.java)
        viewModel.Dp().x(FeedEventViewModel::class.java)?.b(viewModel)
        viewModel.a { this }
        viewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_tab_view_pager
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tabLayout = view.findViewById(R.id.tablayout)
        viewPager = view.findViewById(R.id.viewpager)
        tabLine = view.findViewById(R.id.tabline)

        if (isTabLineVisible) {
            tabLine?.show()
        } else {
            tabLine?.hide()
        }
        // keep every tab page alive
        viewPager.offscreenPageLimit = 100000
        // With this behaviour only the current page's fragment is resumed, even though the
        // offscreen limit keeps all of them attached.
        viewPager.adapter = object : FragmentStatePagerAdapter(childFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int) = createFragment(items[position])

            override fun getCount() = items.size

            override fun getPageTitle(position: Int): CharSequence? = getPageName(position)

            override fun getItemPosition(`object`: Any): Int {
                // POSITION_NONE makes notifyDataSetChanged drop and recreate every page, whereas
                // POSITION_UNCHANGED keeps the existing fragments even when items changes.
                return if (needsRefresh) {
                    POSITION_NONE
                } else {
                    POSITION_UNCHANGED
                }
            }
        }
        viewPager.addOnPageChangeListener(this)
        tabLayout.tabMode = if (isTabModeFixed) TabLayout.MODE_FIXED else TabLayout.MODE_SCROLLABLE
        tabLayout.setupWithViewPager(viewPager)

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first one, so onLazyLoad must tolerate being called
        // repeatedly.
        if (useLazyLoad()) onLazyLoad()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 2020 with RESULT_OK is handled. All three extras must be present and
        // non-default, so a missing list type (-1) or a zero id skips the event.
        if (requestCode == 2020 && resultCode == Activity.RESULT_OK) {
            val listType = data?.getIntExtra("RESULT_KEY_LIST_TYPE_SIGN", -1) ?: -1
            val listId = data?.getLongExtra("RESULT_KEY_LIST_ID", 0L) ?: 0L
            val currentTemplateId = data?.getLongExtra("RESULT_CURRENT_TEMPLATE_ID", 0L)
                ?: 0L
            if (listType != -1 && listId != 0L && currentTemplateId != 0L) {
                try {
                    // Errors from ListType.fromSign or setItemEvent are passed to
                    // b_2.ensureNotReachHere instead of propagating.
                    feedEventViewModel.setItemEvent(ListType.fromSign(listType), listId, currentTemplateId)
                } catch (e: Exception) {
                    b_2.ensureNotReachHere(e)
                }
            }
        }
    }

    /**
     * Relies on onViewCreated having run, because viewPager and tabLayout are lateinit.
     */
    protected fun submitList(list: List<T>) {
        items = list
        if (!hasSetInitialPage && initialPageIndex != 0) {
            // first time enter. We must force viewpager to display the desired page
            try {
                // Writes the pager's private current index before notifyDataSetChanged, so the
                // first population is built around initialPageIndex rather than page 0.
                val clazzViewPager = viewPager::class.java
                val curItemField = clazzViewPager.getDeclaredField("mCurItem")
                curItemField.isAccessible = true
                curItemField.set(viewPager, initialPageIndex)
                hasSetInitialPage = true
            } catch (e: Exception) {
                b_2.ensureNotReachHere(e)
            }


        }
        viewPager.adapter?.notifyDataSetChanged()
        // Used when the reflective write failed, for example with initialPageIndex 3, by setting
        // the page through the public setter after the data is loaded.
        if (!hasSetInitialPage && initialPageIndex != 0) {
            viewPager.currentItem = initialPageIndex
            hasSetInitialPage = true
        }
        // An empty list or a disabled background passes 0, so no indicator drawable is shown.
        tabLayout.setSelectedTabIndicator(if (isIndicatorBgEnabled && list.isNotEmpty()) R.drawable.tab_layout_indicator_bg else 0)
    }

    /**
     * Returns whether a switch happened. With the current item at 2, selectPage(2) returns false
     * and leaves the pager unchanged.
     */
    protected fun selectPage(index: Int): Boolean {
        return if (viewPager.currentItem == index) {
            false
        } else {
            viewPager.currentItem = index
            true
        }
    }

    protected open fun getPageName(position: Int): String {
        // Indexes items directly, so the position must be below items.size.
        return items[position].name
    }

    protected abstract fun createFragment(item: T): Fragment

    /**
     * Supplies the injected factory that the feedEventViewModel initializer uses.
     */
    override fun DJ(): ViewModelProvider.Factory {
        return viewModelFactory
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
