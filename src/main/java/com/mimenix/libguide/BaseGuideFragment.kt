/*
 * Provides the shared full-screen guide overlay that subclasses fill in by supplying an animation
 * size, a top-left position, a Lottie animation resource and a tip string. onCreateView wraps the
 * inflated layout in a focusable frame so a released back key closes the guide; onActivityCreated
 * then sizes the animation, applies the position as margins and binds the resources. The state
 * callback receives the guide type with 0 on each resume and 1 on dismiss. Target rect and
 * callback survive recreation through the companion map keyed by type, which onSaveInstanceState
 * writes and onCreate reads back.
 */
package com.mimenix.libguide

import android.graphics.Rect
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView

abstract class BaseGuideFragment : Fragment(), Guide {

    companion object {
        // Keeps rect and callback per guide type across recreation, since the callback can't go into a Bundle
        private val savedStates = mutableMapOf<String, GuideState>()
    }

    open val layoutRes: Int
        get() = R.layout.fragment_guide

    override var type: String = ""

    /**
     * Receives the guide type plus a state code: 0 from onResume and 1 from dismiss. It defaults
     * to a no-op, so calls made before a subclass assigns one do nothing.
     */
    protected var stateCallback: (String, Int) -> Unit = { _, _ -> }

    abstract fun getGuideSize(): Pair<Int, Int>

    abstract fun getGuidePosition(): Pair<Int, Int>

    abstract fun getAnimationRes(): Int

    abstract fun getTipsRes(): Int

    protected var targetRect: Rect? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the Bundle holds only the type, which selects the entry written by
        // onSaveInstanceState. If the Bundle or the entry is missing, the elvis fallbacks keep the
        // values the constructor set.
        stateCallback = savedStates[savedInstanceState?.getString("guide.type") ?: ""]?.stateCallback ?: stateCallback
        targetRect = savedStates[savedInstanceState?.getString("guide.type") ?: ""]?.targetRect ?: targetRect
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Focusable wrapper so the back key closes the guide
        val layout = object : FrameLayout(context!!) {
            override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
                // Only ACTION_UP is consumed, so the matching down event still goes to the default
                // dispatch. This path passes notifyCallback = false, while the clickView tap
                // handler uses the default.
                return if (event != null && event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    GuideLog.d("GuideManager", "点击返回键")
                    GuideManager.dismissGuide(notifyCallback = false)
                    true
                } else {
                    super.dispatchKeyEvent(event)
                }
            }
        }
        // dispatchKeyEvent sees key events only while this frame has focus, so it must be
        // focusable in touch mode and take focus right away.
        layout.isFocusableInTouchMode = true
        layout.isFocusable = true
        layout.requestFocus()
        layout.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Passing container with attachToRoot = false gives the inflated view layout params suited
        // to container without adding it there; it is added to the wrapper instead.
        layout.addView(inflater.inflate(layoutRes, container, false))
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (findCachedView(R.id.clickView) as RelativeLayout).setOnClickListener {
            GuideLog.d("BaseGuideFragment", "退出:$this")
            GuideManager.dismissGuide()
        }
    }

    override fun onResume() {
        super.onResume()
        stateCallback(type, 0)
    }

    /**
     * Runs after onViewCreated, so findCachedView can already resolve views. A size pair (w, h)
     * becomes the animation's width and height, and a position pair (x, y) becomes guideRoot's
     * leftMargin x and topMargin y. The cast requires guideRoot's params to be
     * RelativeLayout.LayoutParams.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val guideSize = getGuideSize()
        val animationLayoutParams = (findCachedView(R.id.lavGuideAnimation) as LottieAnimationView).layoutParams
        animationLayoutParams.height = guideSize.second
        animationLayoutParams.width = guideSize.first
        (findCachedView(R.id.lavGuideAnimation) as LottieAnimationView).layoutParams = animationLayoutParams

        val guidePosition = getGuidePosition()
        val rootLayoutParams = (findCachedView(R.id.guideRoot) as LinearLayout).layoutParams as RelativeLayout.LayoutParams
        rootLayoutParams.topMargin = guidePosition.second
        rootLayoutParams.leftMargin = guidePosition.first
        (findCachedView(R.id.guideRoot) as LinearLayout).layoutParams = rootLayoutParams

        // The arguments Bundle uses the same "guide.type" key that onSaveInstanceState writes.
        // setupGuide stores the value in type, which GuideManager, the callback and savedStates
        // all use as their key.
        val guideType = arguments?.getString("guide.type") ?: ""
        setupGuide(guideType)
    }

    private fun setupGuide(type: String) {
        this.type = type

        (findCachedView(R.id.lavGuideAnimation) as LottieAnimationView).setAnimation(getAnimationRes())
        (findCachedView(R.id.lavGuideAnimation) as LottieAnimationView).K()
        (findCachedView(R.id.tvGuideTips) as TextView).setText(getTipsRes())
    }

    override fun onStart() {
        super.onStart()
        (findCachedView(R.id.lavGuideAnimation) as LottieAnimationView).K()
    }

    override fun onPause() {
        super.onPause()
        (findCachedView(R.id.lavGuideAnimation) as LottieAnimationView).N()
    }

    override fun onDestroy() {
        super.onDestroy()
        GuideManager.removeGuide(type)
    }

    /**
     * The fragment is removed with commitAllowingStateLoss, so this also works after state is
     * saved. The type is then unregistered, state 1 is reported, and the saved entry is dropped so
     * a later recreation finds no stale data.
     */
    override fun dismiss() {
        fragmentManager?.beginTransaction()?.remove(this)?.commitAllowingStateLoss()
        GuideManager.removeGuide(type)
        stateCallback(type, 1)
        savedStates.remove(type)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The Bundle carries only the key; onCreate uses it to read this entry back.
        savedStates[type] = GuideState(targetRect, stateCallback)
        outState.putString("guide.type", type)
    }

    /**
     * Lazily created id-to-view map. onDestroyView clears it so that views from a destroyed
     * hierarchy are never returned.
     */
    private var viewCache: HashMap<Int, View?>? = null

    fun clearViewCache() {
        viewCache?.clear()
    }

    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // On a miss the current view is searched. A null result (no view yet, or the id is absent)
        // is not cached, so later calls try again.
        return viewCache!![id] ?: run {
            view?.findViewById<View?>(id)?.also { viewCache!![id] = it }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
