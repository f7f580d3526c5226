/*
 * Loads one item through the repository into view-model state, then keeps it current by following
 * the repository's update stream for that item. refresh() sets Loading, fetches, and stores a
 * legal result. refresh(), updateItem() and onStart() can each start following a legal item. The
 * disposable field holds only one update subscription, and each new one replaces the last.
 * onCleared releases the repository and ends that subscription.
 */
package com.mimenix.feedx.base.model

import com.bytedance.article.common.monitor.exception.ExceptionMonitor
import com.bytedance.jedi.arch.Fail
import com.bytedance.jedi.arch.JediViewModel
import com.bytedance.jedi.arch.Loading
import com.bytedance.jedi.arch.Success
import com.mimenix.feedx.base.bean.BaseBean
import com.mimenix.feedx.base.repository.ItemRepository
import com.mimenix.infrastructure.thread.postDelayed
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

abstract class BaseItemViewModel<T : BaseBean, STATE : ItemState<T>>(private val repository: ItemRepository<T, STATE>) : JediViewModel<STATE>() {

    private var disposable: Disposable? = null

    fun refresh() = withState { state ->
        setState { copy(async = Loading()) as STATE }
        val disposable = repository.refreshItem(state)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ item ->
                if (!item.isIllegal()) {
                    setState { copy(async = Success(item), id = item.id, item = item) as STATE }
                    subscribeItem(item)
                } else {
                    // An illegal item becomes a failure whose message is the item's string form,
                    // and no update subscription starts.
                    setState { copy(async = Fail(Throwable(item.toString()))) as STATE }
                }
            }, { error ->
                setState { copy(async = Fail(error)) as STATE }
            })
        // close() does not end this refresh subscription, because it only disposes the disposable
        // field.
        a(disposable)
        Unit
    }

    // Replaces any running item subscription with one for the given item.
    private fun subscribeItem(item: T) {
        // The old subscription is swapped out inside the postDelayed block, not at call time.
        postDelayed {
            if (disposable?.isDisposed == false) {
                disposable?.dispose()
            }
            disposable = repository.observeItem(item)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    result.get()?.let { update -> setState { copy(item = update.update(this.item)) as STATE } }
                }, {
                    ExceptionMonitor.ensureNotReachHere(it)
                })
        }
    }

    /** Stops following the item's updates. */
    fun close() {
        disposable?.dispose()
    }

    fun updateItem(item: T) {
        if (!item.isIllegal()) {
            setState { copy(id = item.id, item = item) as STATE }
            subscribeItem(item)
        }
    }

    override fun onStart() {
        super.onStart()
        withState { state ->
            if (!state.item.isIllegal() && state.id != 0L) {
                subscribeItem(state.item)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        repository.release()
        disposable?.dispose()
    }
}
