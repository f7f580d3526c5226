/*
 * Ties a list view model to a repository: DK() returns the repository's pages function, and the
 * repository is released when the view model is cleared.
 */
package com.mimenix.feedx.base.model

import com.bytedance.jedi.arch.ext.list.NonPayloadCommonListViewModel
import com.mimenix.feedx.base.bean.BaseBean
import com.mimenix.feedx.base.repository.ListRepository
import io.reactivex.Observable

abstract class BaseListViewModel<T : BaseBean, STATE : ListState<T>>(private val repository: ListRepository<T, STATE>) : NonPayloadCommonListViewModel<T, STATE>() {
    override fun DK(): (STATE) -> Observable<List<T>> {
        return repository.pages
    }

    override fun onCleared() {
        super.onCleared()
        repository.release()
    }
}
