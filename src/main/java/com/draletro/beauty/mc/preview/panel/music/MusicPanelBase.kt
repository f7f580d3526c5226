/*
 * Shows and hides a bottom panel whose content is a fragment placed into containerView. The
 * subclass's createFragment builds that fragment on the first attach or show. It is committed with
 * state loss allowed and removed again by destroy. The container's visibility is switched
 * separately, with slide animations.
 */
package com.draletro.beauty.mc.preview.panel.music

import android.view.View
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.lorsavia.liteinternational.R
import com.draletro.beauty.mc.preview.music.control.MusicPlayer

/**
 * Music Panel Base
 */
abstract class MusicPanelBase<T : Fragment>(
    open val containerView: View,
    private val fragmentManager: FragmentManager
) {


    open var fragment: T? = null
    open var editorTool: MusicPlayer? = null

    abstract fun createFragment(): T

    fun attachFragment() {
        // Stops a repeated attach call from replacing the existing fragment with a new one.
        if (fragment == null) {
            fragment = createFragment()

            fragment?.let {
                fragmentManager
                    .beginTransaction()
                    .replace(containerView.id, it)
                    .commitAllowingStateLoss()
            }
        }
    }

    open fun destroy() {
        fragment?.let {
            fragmentManager
                .beginTransaction()
                .remove(it)
                .commitAllowingStateLoss()
        }
        // Cleared even when no fragment existed, so a later show or attach builds a new one.
        fragment = null
    }

    /**
     * Hide panel
     */
    open fun hide() {
        // Skips a container that is already hidden, so repeated hides play no animation.
        if (containerView.visibility == View.VISIBLE) {
            containerView.animation = AnimationUtils.loadAnimation(containerView.context, R.anim.anim_bottom_hide)
            containerView.visibility = View.GONE
        }
    }

    /**
     * Show panel
     */
    fun show(animate: Boolean) {
        if (fragment == null)
            attachFragment()
        containerView.run {
            if (animate) {
                animation = AnimationUtils.loadAnimation(context, R.anim.anim_bottom_show)
            }
            if (visibility != View.VISIBLE)
                visibility = View.VISIBLE
        }
    }
}
