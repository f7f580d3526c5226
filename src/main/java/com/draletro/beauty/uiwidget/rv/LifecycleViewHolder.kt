/*
 * Gives each RecyclerView holder its own lifecycle, driven by its item view being attached to or
 * detached from a window. Subclasses hook in through onAttached and onDetached.
 */
package com.draletro.beauty.uiwidget.rv

import android.view.View
import androidx.annotation.CallSuper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView

abstract class LifecycleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), LifecycleOwner {
    /**
     * Created lazily on first getLifecycle call, with this holder as owner.
     */
    private val lifecycleRegistry by lazy { LifecycleRegistry(this) }
    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }

    init {
        // Registered once per holder, so every later attach or detach of the same item view
        // updates the state.
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                (lifecycle as LifecycleRegistry).currentState = Lifecycle.State.STARTED
                // The hook runs after the state change, so overrides already see STARTED here
                // (DESTROYED in onDetached).
                onAttached()
            }

            override fun onViewDetachedFromWindow(v: View) {
                (lifecycle as LifecycleRegistry).currentState = Lifecycle.State.DESTROYED
                onDetached()
            }
        })
    }

    @CallSuper
    open fun onAttached() {

    }

    @CallSuper
    open fun onDetached() {

    }

}
