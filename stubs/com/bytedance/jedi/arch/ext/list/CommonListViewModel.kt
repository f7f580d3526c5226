/*
 * Stand-in for the Jedi framework (com.bytedance.jedi, the maker's internal MVVM library): view
 * models of a paged list. refresh() loads the first page, bF(position) the next one, and a(...)
 * tells a view when a load starts, fails or brings the list.
 */
package com.bytedance.jedi.arch.ext.list

import com.bytedance.jedi.arch.Fail
import com.bytedance.jedi.arch.IdentitySubscriber
import com.bytedance.jedi.arch.JediView
import com.bytedance.jedi.arch.JediViewModel
import com.bytedance.jedi.arch.Loading
import com.bytedance.jedi.arch.Success
import com.bytedance.jedi.arch.ext.list.differ.e.b_2
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

abstract class PagedListViewModel<T, S : ListStateOwner<T>> : JediViewModel<S>(), b_2 {

    protected abstract fun firstPage(state: S): Observable<Pair<List<T>, n>>

    protected open fun nextPage(state: S): Observable<Pair<List<T>, n>>? = null

    @Suppress("UNCHECKED_CAST")
    private fun setList(reducer: ListState<T, n>.() -> ListState<T, n>) =
        c { withListState(Dy().reducer()) as S }

    /** Loads the first page again, unless a load of it is running. */
    fun refresh() {
        if (state.Dy().refresh is Loading) return
        setList { copy(refresh = Loading()) }
        a(firstPage(state)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (items, page) ->
                setList { copy(payload = page, list = items, refresh = Success(items), loadMore = com.bytedance.jedi.arch.Uninitialized) }
            }, { error ->
                setList { copy(refresh = Fail(error)) }
            }))
    }

    /** Loads the page after the list, when the server said there is one and no load is running. */
    fun loadMore() {
        val listState = state.Dy()
        if (!listState.payload.hasMore || listState.refresh is Loading || listState.loadMore is Loading) return
        val next = nextPage(state) ?: return
        setList { copy(loadMore = Loading()) }
        a(next.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (items, page) ->
                setList { copy(payload = page, list = list + items, loadMore = Success(items)) }
            }, { error ->
                setList { copy(loadMore = Fail(error)) }
            }))
    }

    override fun bF(position: Int) = loadMore()

    /**
     * Tells owner when the first page (refresh) or a next page (loadMore) starts loading, fails or
     * arrives, for as long as owner lives.
     */
    fun a(owner: JediView, loadMore: e<T, IdentitySubscriber>?, refresh: e<T, IdentitySubscriber>?): Disposable {
        val refreshes = owner.subscribeWhileAlive(stateObservable.map { it.Dy().refresh }.distinctUntilChanged()) {
            dispatch(refresh, it, state.Dy().list, this)
        }
        if (loadMore != null) {
            a(owner.subscribeWhileAlive(stateObservable.map { it.Dy().loadMore }.distinctUntilChanged()) {
                dispatch(loadMore, it, state.Dy().list, this)
            })
        }
        return refreshes
    }

    private fun dispatch(callbacks: e<T, IdentitySubscriber>?, async: com.bytedance.jedi.arch.Async<List<T>>, list: List<T>, owner: IdentitySubscriber) {
        callbacks ?: return
        when (async) {
            is Loading -> callbacks.DQ()(owner)
            is Fail -> callbacks.DR()(owner, async.error)
            is Success -> callbacks.DS()(owner, list)
            else -> Unit
        }
    }
}

/** A list whose pages come with page info (n): DK loads the first page, DL the next. */
abstract class CommonListViewModel<T, S : ListStateOwner<T>> : PagedListViewModel<T, S>() {
    abstract fun DK(): (S) -> Observable<Pair<List<T>, n>>

    open fun DL(): ((S) -> Observable<Pair<List<T>, n>>)? = null

    override fun firstPage(state: S) = DK()(state)

    override fun nextPage(state: S) = DL()?.invoke(state)
}

/** A list loaded whole, without page info: DK loads it. */
abstract class NonPayloadCommonListViewModel<T, S : ListStateOwner<T>> : PagedListViewModel<T, S>() {
    abstract fun DK(): (S) -> Observable<List<T>>

    override fun firstPage(state: S): Observable<Pair<List<T>, n>> = DK()(state).map { it to n(hasMore = false) }
}
