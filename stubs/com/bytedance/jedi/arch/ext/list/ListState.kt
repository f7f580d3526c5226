/*
 * Stand-in for the Jedi framework (com.bytedance.jedi, the maker's internal MVVM library): the
 * paged list kept in a list view model's state, with its page info (n) and the state of its
 * refresh and load-more requests.
 */
package com.bytedance.jedi.arch.ext.list

import com.bytedance.jedi.arch.Async
import com.bytedance.jedi.arch.State
import com.bytedance.jedi.arch.Uninitialized

/** Page info: whether the server has more, and the cursor of the next page. */
data class n(val hasMore: Boolean = false, val cursor: Long = 0L) {
    fun hasMore(): Boolean = hasMore
}

data class ListState<T, P : n>(
    val payload: P,
    @get:JvmName("items")
    val list: List<T> = emptyList(),
    val refresh: Async<List<T>> = Uninitialized,
    val loadMore: Async<List<T>> = Uninitialized
) {
    /** A copy with the page info and items given. */
    fun a(payload: P = this.payload, list: List<T> = this.list) = copy(payload = payload, list = list)

    fun getList(): List<T> = list

    /** The page info of the last page loaded. */
    fun getRequest(): P = payload
}

/** A state that holds a paged list. */
interface ListStateOwner<T> : State {
    fun Dy(): ListState<T, n>

    /** A copy of this state with listState in place of its list. */
    fun withListState(listState: ListState<T, n>): ListStateOwner<T>
}

/** The callbacks of a list subscription: a load started, failed, or brought the list. */
interface e<T, R> {
    fun DQ(): (R) -> Unit
    fun DR(): (R, Throwable) -> Unit
    fun DS(): (R, List<T>) -> Unit
}
