/*
 * Stand-in for the Jedi framework (com.bytedance.jedi, the maker's internal MVVM library, which no
 * registry serves): a view model that holds one immutable state, replaces it with reduced copies and
 * hands each new state to its subscribers.
 */
package com.bytedance.jedi.arch

import androidx.lifecycle.ViewModel
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

abstract class JediViewModel<S : State> : ViewModel() {

    private val lock = Any()
    private var current: S? = null
    private val subject = BehaviorSubject.create<S>().toSerialized()
    private val disposables = CompositeDisposable()
    @Volatile
    private var started = false

    /** The initial state. */
    abstract fun Ds(): S

    /** The current state (the initial one until something replaced it). */
    val state: S
        get() = synchronized(lock) {
            current ?: Ds().also {
                current = it
                subject.onNext(it)
            }
        }

    /** Every state from the current one on. */
    val stateObservable: Observable<S>
        get() {
            state
            start()
            return subject.hide().distinctUntilChanged()
        }

    /** Seeds the state (from a view's arguments) and starts the view model. */
    fun a(initializer: S.() -> S) {
        c(initializer)
        start()
    }

    /** Replaces the state with reducer's copy of it. */
    fun c(reducer: S.() -> S) {
        var changed: S? = null
        synchronized(lock) {
            val old = state
            val new = old.reducer()
            if (new != old) {
                current = new
                changed = new
            }
        }
        changed?.let { subject.onNext(it) }
    }

    fun setState(reducer: S.() -> S) = c(reducer)

    fun initialize(initializer: S.() -> S) = a(initializer)

    /** Runs block with the current state and answers its result. */
    fun <R> b(block: (S) -> R): R = block(state)

    fun <R> withState(block: (S) -> R): R = b(block)

    /** Keeps disposable until the view model is cleared. */
    fun a(disposable: Disposable): Disposable {
        disposables.add(disposable)
        return disposable
    }

    fun addDisposable(disposable: Disposable) = a(disposable)

    /** The binders registered for view model classes. */
    fun Dp(): ViewModelBinders = ViewModelBinders

    private fun start() {
        if (started) return
        synchronized(lock) {
            if (started) return
            started = true
        }
        onStart()
    }

    /** Called once, when the view model is first seeded or subscribed to. */
    protected open fun onStart() {
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}

/** A hook run on each view model of one class when a view creates it. */
interface ViewModelBinder {
    fun b(viewModel: JediViewModel<*>)
}

/** The binders, by view model class. */
object ViewModelBinders {
    private val binders = java.util.concurrent.ConcurrentHashMap<Class<*>, ViewModelBinder>()

    fun register(viewModelClass: Class<*>, binder: ViewModelBinder) {
        binders[viewModelClass] = binder
    }

    /** The binder of viewModelClass, or null when none is registered. */
    fun x(viewModelClass: Class<*>): ViewModelBinder? = binders[viewModelClass]
}
