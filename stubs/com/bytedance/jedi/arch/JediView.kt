/*
 * Stand-in for the Jedi framework (com.bytedance.jedi, the maker's internal MVVM library): a view
 * (fragment, activity or view holder) that reads view model states and subscribes to their
 * changes for as long as its lifecycle lasts.
 */
package com.bytedance.jedi.arch

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import kotlin.reflect.KProperty1

interface JediView : x, IdentitySubscriber, LifecycleOwner {

    override fun DJ(): ViewModelProvider.Factory = b_2.Dc()

    /** withState: block's answer for vm's current state. */
    fun <S : State, R> a(vm: JediViewModel<S>, block: (S) -> R): R = vm.b(block)

    fun <S : State, R> withState(vm: JediViewModel<S>, block: (S) -> R): R = vm.b(block)

    /** Calls subscriber with prop1 of vm's state now and whenever it changes. */
    fun <S : State, A> a(vm: JediViewModel<S>, prop1: KProperty1<S, A>, subscriber: IdentitySubscriber.(A) -> Unit): Disposable =
        subscribeWhileAlive(vm.stateObservable.map { Holder(prop1.get(it)) }.distinctUntilChanged()) { subscriber(it.value) }

    fun <S : State, A> JediViewModel<S>.a(prop1: KProperty1<S, A>, subscriber: (A) -> Unit): Disposable =
        a(this, prop1) { subscriber(it) }

    fun <S : State, A> JediViewModel<S>.selectSubscribe(prop1: KProperty1<S, A>, subscriber: (A) -> Unit): Disposable =
        a(this, prop1) { subscriber(it) }

    fun <S : State, A> JediViewModel<S>.subscribe(prop1: KProperty1<S, A>, subscriber: (A) -> Unit): Disposable =
        a(this, prop1) { subscriber(it) }

    /** Calls subscriber with prop1 and prop2 of the state now and whenever either changes. */
    fun <S : State, A, B> JediViewModel<S>.selectSubscribe(prop1: KProperty1<S, A>, prop2: KProperty1<S, B>, subscriber: (A, B) -> Unit): Disposable =
        subscribeWhileAlive(stateObservable.map { Holder(prop1.get(it) to prop2.get(it)) }.distinctUntilChanged()) {
            subscriber(it.value.first, it.value.second)
        }

    /** Calls onLoading, onSuccess or onError as the request kept in prop1 changes. */
    fun <S : State, T> JediViewModel<S>.a(
        prop1: KProperty1<S, Async<T>>,
        onError: (IdentitySubscriber.(Throwable) -> Unit)? = null,
        onLoading: (IdentitySubscriber.() -> Unit)? = null,
        onSuccess: (IdentitySubscriber.(T) -> Unit)? = null
    ): Disposable = a(this, prop1) { async ->
        when (async) {
            is Loading -> onLoading?.invoke(this)
            is Success -> onSuccess?.invoke(this, async.value)
            is Fail -> onError?.invoke(this, async.error)
            else -> Unit
        }
    }

    /** asyncSubscribe: the same as a(prop1, onError, onLoading, onSuccess). */
    fun <S : State, T> JediViewModel<S>.asyncSubscribe(
        prop1: KProperty1<S, Async<T>>,
        onError: (IdentitySubscriber.(Throwable) -> Unit)? = null,
        onLoading: (IdentitySubscriber.() -> Unit)? = null,
        onSuccess: (IdentitySubscriber.(T) -> Unit)? = null
    ): Disposable = a(prop1, onError, onLoading, onSuccess)

    /** a(vm, prop1, subscriber) with a subscription config (config is not used here). */
    fun <S : State, A> a(vm: JediViewModel<S>, prop1: KProperty1<S, A>, config: Any?, subscriber: IdentitySubscriber.(A) -> Unit): Disposable =
        a(vm, prop1, subscriber)

    /** Calls onLoading, onSuccess or onError as the request kept in prop1 of vm changes (config is not used here). */
    fun <S : State, T> a(
        vm: JediViewModel<S>,
        prop1: KProperty1<S, Async<T>>,
        config: Any?,
        onError: (IdentitySubscriber.(Throwable) -> Unit)?,
        onLoading: (IdentitySubscriber.() -> Unit)?,
        onSuccess: (IdentitySubscriber.(T) -> Unit)?
    ): Disposable = vm.a(prop1, onError, onLoading, onSuccess)

    /** Delivers each value on the main thread until this view's lifecycle ends. */
    fun <V> subscribeWhileAlive(values: Observable<V>, onValue: IdentitySubscriber.(V) -> Unit): Disposable {
        val main = Handler(Looper.getMainLooper())
        val disposable = values.subscribe { value ->
            if (Looper.myLooper() == Looper.getMainLooper()) {
                if (lifecycle.currentState != Lifecycle.State.DESTROYED) onValue(value)
            } else {
                main.post { if (lifecycle.currentState != Lifecycle.State.DESTROYED) onValue(value) }
            }
        }
        val lifecycle = lifecycle
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            disposable.dispose()
        } else {
            val observer = object : LifecycleEventObserver {
                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        disposable.dispose()
                        source.lifecycle.removeObserver(this)
                    }
                }
            }
            if (Looper.myLooper() == Looper.getMainLooper()) lifecycle.addObserver(observer)
            else main.post { lifecycle.addObserver(observer) }
        }
        return disposable
    }

    /** A value that may be null, for distinctUntilChanged. */
    data class Holder<V>(val value: V)
}

/**
 * A lazy view model of owner: built by initializer on first use, or when owner is created,
 * whichever comes first.
 */
fun <T> lifecycleAwareLazy(owner: LifecycleOwner, keyFactory: (() -> String)? = null, initializer: () -> T): Lazy<T> =
    LifecycleAwareLazy(owner, initializer)

private class LifecycleAwareLazy<T>(owner: LifecycleOwner, initializer: () -> T) : Lazy<T> {
    private var initializer: (() -> T)? = initializer
    private var holder: Any? = Unset

    init {
        owner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_CREATE) {
                    if (!isInitialized()) value
                    source.lifecycle.removeObserver(this)
                }
            }
        })
    }

    @Suppress("UNCHECKED_CAST")
    override val value: T
        get() {
            if (holder === Unset) {
                holder = initializer!!()
                initializer = null
            }
            return holder as T
        }

    override fun isInitialized() = holder !== Unset

    private object Unset
}
