/*
 * Base fragment that shows and hides itself through a fragment manager it looks up at call time,
 * caches looked-up views, and reposts queued delayed tasks each time it resumes. Both show and
 * hide adjust the maximum lifecycle: a hide caps it at STARTED and fires ON_PAUSE, and the next
 * show raises it to RESUMED, which fires ON_RESUME and reposts the pending tasks. The visible flag
 * is set by these two calls and gates back handling. The view cache is cleared together with the
 * view.
 */
package com.mimenix.feedx.base

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.mimenix.feedx.FeedLogger
import com.mimenix.infrastructure.extensions.DelayedRunner
import com.mimenix.feedx.FeedInjector
import com.mimenix.feedx.base.FmProvider as IFragmentManagerProvider
import com.mimenix.feedx.di.FeedInjectable
import com.mimenix.infrastructure.base.ApplicationHolder
import android.content.Context
import androidx.fragment.app.FragmentManager

abstract class BaseFragment : Fragment(), IFragmentManagerProvider {
    /**
     * Id-to-View cache, filled lazily by findCachedView and emptied in onDestroyView.
     */
    private var viewCache: HashMap<Int, View>? = null

    /**
     * With 0 for both animations, setCustomAnimations plays no custom animation.
     */
    protected open val enterAnim = 0
    protected open val exitAnim = 0
    /**
     * Records the last show or hide request, set while the transaction is built rather than when
     * it commits.
     */
    var visible: Boolean = false
        private set
    protected open val isReplaceOnShow = false
    protected open val isHideOnHide = true
    protected open val isCommitImmediately = false
    private var fragmentManagerProvider: IFragmentManagerProvider? = null
    protected open val isBackPressEnabled = true
    private val holder = com.bytedance.common.utility.b.c<Any>()

    /**
     * Tasks are replayed on every ON_RESUME; a task whose method is null is removed on the next
     * pass.
     */
    private val tasks = mutableListOf<DelayedTask>()

    private val lifecycleObserver = object : LifecycleObserver {
        @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
        fun onResume() {
            // The explicit iterator lets spent tasks be removed during the loop without a
            // ConcurrentModificationException.
            val taskIterator = tasks.iterator()
            while (taskIterator.hasNext()) {
                val task = taskIterator.next()
                val method = task.method
                if (method != null) {
                    DelayedRunner.postDelayed(task.delay) {
                        task.method?.invoke()
                        // One-shot tasks drop their action after running once.
                        if (!task.isRepeating) {
                            task.method = null
                        }
                    }
                } else {
                    taskIterator.remove()
                }
            }
            logResumed()
        }

        @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
        fun onPause() {
            logPaused()
        }

    }

    /**
     * An explicit provider wins. Otherwise the parent fragment, then the activity, is used if it
     * implements the provider interface; this is re-checked on each call and never stored. With
     * neither, null is returned and show and hide do nothing.
     */
    private fun getFragmentManagerProvider(): IFragmentManagerProvider? {
        if (fragmentManagerProvider == null) {
            return when {
                parentFragment is IFragmentManagerProvider -> parentFragment as IFragmentManagerProvider
                activity is IFragmentManagerProvider -> activity as IFragmentManagerProvider
                else -> fragmentManagerProvider
            }
        }
        return fragmentManagerProvider
    }

    fun setFragmentManagerProvider(fmProvider: IFragmentManagerProvider) {
        this.fragmentManagerProvider = fmProvider
    }

    /** Fragments shown from this one go into its own child fragments. */
    override fun provideFragmentManager(): FragmentManager? = childFragmentManager

    /** A FeedInjectable one gets its @Inject fields when attached. */
    override fun onAttach(context: Context) {
        if (this is FeedInjectable) FeedInjector.injector.inject(ApplicationHolder.application, this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(lifecycleObserver)
    }

    override fun onDestroy() {
        lifecycle.removeObserver(lifecycleObserver)
        super.onDestroy()
    }

    protected fun addTask(task: DelayedTask) {
        tasks.add(task)
    }

    protected open fun logResumed() {
        FeedLogger.i("BaseFragment", "$this ${this.lifecycle.currentState}")
    }

    protected open fun logPaused() {
        FeedLogger.i("BaseFragment", "$this ${this.lifecycle.currentState}")
    }

    @CallSuper
    open fun show(container: ViewGroup, tag: String? = null) {
        // If no manager is found, the whole block is skipped and visible stays unchanged.
        getFragmentManagerProvider()?.provideFragmentManager()?.beginTransaction()?.apply {
            visible = true
            setCustomAnimations(enterAnim, exitAnim)
            if (!this@BaseFragment.isAdded) {
                if (getFragmentManagerProvider()?.provideFragmentManager()?.findFragmentByTag(tag) == null) {
                    val containerId = container.id
                    // isReplaceOnShow swaps out whatever is in the container; otherwise this
                    // fragment is added alongside it.
                    if (isReplaceOnShow)
                        replace(containerId, this@BaseFragment, tag)
                    else
                        add(containerId, this@BaseFragment, tag)
                } else {
                    show(this@BaseFragment)
                }
            } else {
                show(this@BaseFragment)
            }
            // Raising the max lifecycle to RESUMED lets ON_RESUME reach the observer, which
            // reposts queued tasks.
            setMaxLifecycle(this@BaseFragment, Lifecycle.State.RESUMED)
            // commitNow runs the transaction before returning, while the default only schedules
            // it. Both allow state loss, so a call after onSaveInstanceState does not throw.
            if (isCommitImmediately) {
                commitNowAllowingStateLoss()
            } else {
                commitAllowingStateLoss()
            }
        }
    }

    @CallSuper
    protected open fun hide() {
        getFragmentManagerProvider()?.provideFragmentManager()?.beginTransaction()?.apply {
            visible = false
            setCustomAnimations(enterAnim, exitAnim)
            // Capping at STARTED pauses the fragment while hidden, so logPaused runs and no tasks
            // are posted until the next show.
            setMaxLifecycle(this@BaseFragment, Lifecycle.State.STARTED)
            // hide keeps the fragment and its view in the manager; remove takes it out, so the
            // next show adds it again.
            if (isHideOnHide)
                hide(this@BaseFragment)
            else
                remove(this@BaseFragment)
            commitAllowingStateLoss()
        }
    }

    @CallSuper
    open fun onBackPressed(): Boolean {
        // Back is consumed only when shown and enabled; returning false lets the caller handle it.
        return if (visible && isBackPressEnabled) {
            hide()
            true
        } else
            false
    }

    open fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return onBackPressed()
        }
        return false
    }

    open fun clearViewCache() {
        viewCache?.clear()
    }

    open fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        return if (view == null) {
            // On a miss the current view tree is searched. If there is no view or no match, null
            // is returned and nothing is cached, so a later call tries again.
            view = this.view?.findViewById<View>(id) ?: return null
            viewCache!![id] = view
            view
        } else
            view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed view tree and must not be returned for the next
        // one.
        clearViewCache()
    }
}
