package com.mimenix.feedx.base.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.mimenix.feedx.FeedInjector
import com.mimenix.feedx.base.DebounceTimer
import com.mimenix.feedx.base.FmProvider
import com.mimenix.infrastructure.base.ApplicationHolder

/**
 * A content fragment of the feed: its view is the layout of getLayoutId, its host (FmProvider) is
 * set by whoever creates it, and a FeedInjectable one gets its @Inject fields when attached. It
 * hosts its own child fragments (their FmProvider).
 */
abstract class BaseContentFragment : Fragment(), FmProvider {

    private var fmProvider: FmProvider? = null
    private val debounceTimers = mutableListOf<DebounceTimer>()

    abstract fun getLayoutId(): Int

    fun setFmProvider(provider: FmProvider) {
        fmProvider = provider
    }

    /** The host (FmProvider) under the name some fragments set it by. */
    var mFmProvider: FmProvider?
        get() = fmProvider
        set(value) {
            fmProvider = value
        }

    /** Whether the page shows a title bar of its own. */
    open fun needTitleBar(): Boolean = true

    /** The colour behind the page's layout (0 leaves the layout's own). */
    open fun getBackgroundColor(): Int = 0

    /** The page came into view (resumed). */
    open fun onVisible() {
    }

    /** The page left the view (paused). */
    open fun onInvisible() {
    }

    override fun onResume() {
        super.onResume()
        onVisible()
    }

    override fun onPause() {
        onInvisible()
        super.onPause()
    }

    fun getFmProvider(): FmProvider? = fmProvider

    override fun provideFragmentManager(): FragmentManager? = childFragmentManager

    override fun onAttach(context: Context) {
        FeedInjector.injector.inject(ApplicationHolder.application, this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false).also { view -> getBackgroundColor().takeIf { it != 0 }?.let { view.setBackgroundColor(it) } }

    /** Cancelled when the view goes. */
    fun registerDebounceTimer(timer: DebounceTimer) {
        debounceTimers.add(timer)
    }

    open fun findCachedView(resId: Int): View? = view?.findViewById(resId)

    open fun clearViewCache() {
    }

    open fun show() {
        view?.visibility = View.VISIBLE
    }

    /** Shows this fragment in container (in place of the fragment shown there), through its host's fragment manager. */
    fun show(container: ViewGroup, tag: String? = null) {
        val manager = fmProvider?.provideFragmentManager() ?: return
        manager.beginTransaction().replace(container.id, this, tag).commitNowAllowingStateLoss()
    }

    open fun hide() {
        view?.visibility = View.GONE
    }

    open fun updateSearchText() {
    }

    /** True when the fragment handled the back press. */
    open fun onBackPressed(): Boolean = false

    open fun isHeaderEnabled(): Boolean = false

    open fun isTabEnabled(): Boolean = false

    open fun isRefreshable(): Boolean = false

    open fun isRefreshEnabled(): Boolean = false

    open fun isTabSwipeEnabled(): Boolean = false

    open fun isTabLayoutVisible(): Boolean = true

    open fun isSwipeEnabled(): Boolean = true

    /** The title of the screen (the host activity's). */
    var title: CharSequence?
        get() = activity?.title
        set(value) {
            activity?.title = value
        }

    override fun onDestroyView() {
        debounceTimers.forEach { it.cancel() }
        debounceTimers.clear()
        super.onDestroyView()
    }
}
