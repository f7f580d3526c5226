/*
 * Stand-in for the Jedi framework (com.bytedance.jedi, the maker's internal MVVM library, which no
 * registry serves): a list view holder with a lifecycle of its own. Each bind of an item creates
 * it (EP, then onCreate), the holder resumes while its view is attached and its host is resumed,
 * pauses when the view leaves, and is destroyed when the next item is bound or the adapter goes.
 * View models it makes live in its own store, cleared with each new item.
 */
package com.bytedance.jedi.ext.adapter

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.jedi.arch.JediView
import com.bytedance.jedi.arch.JediViewModel
import com.bytedance.jedi.arch.State
import com.bytedance.jedi.arch.b_2
import com.bytedance.jedi.arch.d
import kotlin.reflect.KClass

abstract class JediViewHolder<H : d, out T>(itemView: View) : RecyclerView.ViewHolder(itemView), JediView, d, ViewModelStoreOwner {

    private var registry = LifecycleRegistry(this)
    private var store = ViewModelStore()
    private var item: Any? = null
    private var host: LifecycleOwner? = null
    private var attached = false

    override fun getLifecycle(): Lifecycle = registry

    override fun getViewModelStore(): ViewModelStore = store

    /** The factory of this holder's own view models. */
    open val DJ: ViewModelProvider.Factory?
        get() = null

    override fun DJ(): ViewModelProvider.Factory = DJ ?: b_2.Dc()

    /** The item bound. */
    @Suppress("UNCHECKED_CAST")
    fun FT(): T = item as T

    /** The lifecycle owner of the list (its fragment or activity). */
    fun ET(): LifecycleOwner = host!!

    /** Called once per bound item, before onCreate. */
    open fun EP() {
    }

    open fun onCreate() {
    }

    open fun onResume() {
    }

    open fun onPause() {
    }

    open fun onDestroy() {
    }

    /** A view model of this holder, built by its factory under key and seeded by initializer. */
    fun <S : State, VM : JediViewModel<S>> a(viewModelClass: KClass<VM>, keyFactory: () -> String = { viewModelClass.java.name },
                                             initializer: S.() -> S = { this }): Lazy<VM> = lazy {
        ViewModelProvider(this, DJ()).get(keyFactory(), viewModelClass.java).also { it.a(initializer) }
    }

    internal fun bind(owner: LifecycleOwner, newItem: Any?) {
        destroy()
        host = owner
        item = newItem
        registry = LifecycleRegistry(this)
        store = ViewModelStore()
        EP()
        registry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        onCreate()
        if (attached) resumeIfHostResumed()
    }

    internal fun attached() {
        attached = true
        resumeIfHostResumed()
    }

    internal fun detached() {
        attached = false
        pauseIfResumed()
    }

    internal fun hostResumed() = resumeIfHostResumed()

    internal fun hostPaused() = pauseIfResumed()

    private fun resumeIfHostResumed() {
        val owner = host ?: return
        if (registry.currentState == Lifecycle.State.CREATED && owner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
            registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
            onResume()
        }
    }

    private fun pauseIfResumed() {
        if (registry.currentState == Lifecycle.State.RESUMED) {
            onPause()
            registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        }
    }

    internal fun destroy() {
        if (host == null || registry.currentState == Lifecycle.State.DESTROYED) return
        pauseIfResumed()
        onDestroy()
        registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        store.clear()
    }
}

/** A holder that binds its item in O. */
abstract class JediSimpleViewHolder<T>(itemView: View) : JediViewHolder<JediSimpleViewHolder<T>, T>(itemView) {

    abstract fun O(item: T)

    override fun onCreate() {
        super.onCreate()
        O(FT())
    }
}

/** The fragment or activity that owner is. */
fun N(owner: LifecycleOwner): Any = when (owner) {
    is Fragment, is FragmentActivity -> owner
    else -> throw IllegalStateException("$owner is neither a fragment nor an activity")
}

object a_2 {
    @JvmStatic
    fun N(owner: LifecycleOwner): Any = com.bytedance.jedi.ext.adapter.N(owner)
}
