/*
 * Ties a paged list view model to a repository, returning its pages and nextPages functions from
 * DK() and DL(). When it starts for a non-default list type with a nonzero id, it also follows the
 * repository's list stream for that state. Each change goes to the subclass through onDataChange.
 * The repository is released when the view model is cleared.
 */
package com.mimenix.feedx.base.model

import com.bytedance.article.common.monitor.exception.ExceptionMonitor
import com.bytedance.jedi.arch.ext.list.CommonListViewModel
import com.bytedance.jedi.arch.ext.list.n
import com.mimenix.feedx.base.bean.BaseBean
import com.mimenix.feedx.base.repository.PageListRepository
import com.mimenix.feedx.ListType
import com.mimenix.infrastructure.thread.postDelayed
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

abstract class BasePageListViewMode<T : BaseBean, STATE : PageListState<T>>(private val repository: PageListRepository<T, STATE>) : CommonListViewModel<T, STATE>() {
    override fun DK(): ((STATE) -> Observable<Pair<List<T>, n>>) {
        return repository.pages
    }

    override fun DL(): ((STATE) -> Observable<Pair<List<T>, n>>)? {
        return repository.nextPages
    }

    override fun onStart() {
        super.onStart()
        withState { state ->
            if (state.listType != ListType.DEFAULT && state.id != 0L) {
                postDelayed {
                    // The subscription starts inside postDelayed and is tracked with a(); a null
                    // get() result is ignored.
                    val disposable = repository.observeList(state)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            it.get()?.let { onDataChange(it) }
                        }, {
                            // On an error only the message is reported, and the stream ends with
                            // no retry.
                            ExceptionMonitor.ensureNotReachHere(it.message)
                        })
                    a(disposable)
                }
            }
        }
    }

    /**
     * Because of observeOn above, this is called on the main thread with each list and its n
     * value.
     */
    protected abstract fun onDataChange(data: Pair<List<T>, n>)

    override fun onCleared() {
        super.onCleared()
        repository.release()
    }
}
