/*
 * Shows a single content view inside a container, creating it lazily and finding it again by its
 * "contentView" tag. It can show, hide, fade in, or fade out and remove that view. bind or
 * initialize sets owner and viewModel, then calls onCreate. attachTo must set the container before
 * any view method runs, since container is lateinit. resume, pause and destroy are final and only
 * forward to the open hooks.
 */
package com.draletro.beauty.assist.fragment2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

import com.lorsavia.liteinternational.R
import com.lemon.faceu.common.core.FuCore
import com.lm.components.log.Logger

/**
 * Fragment-bound component that shows a single content view, tagged "contentView", inside a container.
 */
abstract class BaseComponent<VM : ViewModel> : FragmentController<Fragment, VM> {

    /**
     * Assigned in initialize; reading it before bind throws.
     */
    lateinit var viewModel: VM

    lateinit var owner: Fragment
        private set
    protected lateinit var container: ViewGroup

    private var fadeInAnimation: Animation? = null
    private var fadeOutAnimation: Animation? = null

    open fun onCreate() {
    }

    open fun onResume() {
    }


    open fun onPause() {
    }

    open fun onDestroy() {
    }

    abstract fun createViewModel(fragment: Fragment): VM

    abstract fun createContentView(inflater: LayoutInflater, container: ViewGroup): View

    /**
     * Does nothing if the content view has not been created yet.
     */
    open fun showView() {
        container.findViewWithTag<View>("contentView")?.let { child ->
            child.visibility = View.VISIBLE
            child.isClickable = true
        }
    }

    open fun hideContentView() {
        container.findViewWithTag<View>("contentView")?.let { child ->
            child.visibility = View.GONE
            child.isClickable = false
        }
    }

    /**
     * The tag lookup makes repeated calls return the same child. The first call inflates the view,
     * tags it, adds it at full width with wrap-content height and calls onContentViewAdded.
     */
    fun getOrCreateContentView():View{
        return container.findViewWithTag("contentView") ?: run {
            val inflater = LayoutInflater.from(container.context)
            val contentView = createContentView(inflater, container)

            contentView.tag = "contentView"
            container.addView(contentView, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ))
            onContentViewAdded(container, contentView)
            contentView
        }
    }



    fun fadeInContentView() {
        val contentView = getOrCreateContentView()
        // One Animation object is loaded once and reused; a running instance is cancelled before
        // it is restarted.
        if (fadeInAnimation == null) {
            fadeInAnimation = AnimationUtils.loadAnimation(FuCore.getCore().context, R.anim.fadein)
        } else {
            fadeInAnimation?.cancel()
        }
        contentView.startAnimation(fadeInAnimation)
    }

    fun fadeOutAndRemove(listener: Animation.AnimationListener?) {
        container.findViewWithTag<View>("contentView")?.let { contentView ->
            if (fadeOutAnimation == null) {
                fadeOutAnimation = AnimationUtils.loadAnimation(FuCore.getCore().context, R.anim.fadeout)
            } else {
                fadeOutAnimation?.cancel()
            }
            // The listener is replaced on every call, so only the most recent caller's listener is
            // notified.
            fadeOutAnimation!!.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(anim: Animation) {
                    listener?.onAnimationStart(anim)
                }

                override fun onAnimationEnd(anim: Animation) {
                    Logger.d("hgd", "onAnimationEnd")
                    container.removeView(contentView)
                    // Once the view is removed and untagged, the next getOrCreateContentView
                    // inflates a fresh view.
                    contentView.tag = null
                    listener?.onAnimationEnd(anim)
                }

                override fun onAnimationRepeat(anim: Animation?) {
                }
            })

            contentView.startAnimation(fadeOutAnimation)
        }
    }

    override fun bind(t: Fragment) {
        initialize(t)
    }

    final override fun resume() {
        onResume()
    }

    final override fun pause() {
        onPause()
    }

    final override fun destroy() {
        onDestroy()
    }

    companion object {

    }

    open fun onContentViewAdded(container: ViewGroup, content: View) {}

    /**
     * With byDefault false, creation waits for the first getOrCreateContentView or
     * fadeInContentView call.
     */
    open fun attachTo(container: ViewGroup, byDefault: Boolean) {
        this.container = container
        if (byDefault) {
            getOrCreateContentView()
        }
    }

    /**
     * The owner is assigned first so createViewModel overrides can use it, and onCreate runs only
     * after both fields are set.
     */
    fun initialize(owner: Fragment) {
        this.owner = owner
        this.viewModel = createViewModel(owner)
        onCreate()
    }
}
