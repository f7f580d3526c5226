package com.mimenix.feedx.base.repository

import com.bytedance.jedi.arch.ext.list.n
import com.mimenix.feedx.base.bean.BaseBean
import com.mimenix.feedx.base.bean.UpdateItem
import io.reactivex.Observable

/** A value pushed to a list or item that may carry nothing. */
class Pushed<T>(private val value: T?) {
    fun get(): T? = value
}

/** Loads a whole list for a state. */
interface ListRepository<T : BaseBean, STATE> {
    val pages: (STATE) -> Observable<List<T>>

    fun release() {}
}

/**
 * Loads the pages of a list (pages the first, nextPages the one after the list) and pushes later
 * changes of the list kept for a state (observeList).
 */
interface PageListRepository<T : BaseBean, STATE> {
    val pages: (STATE) -> Observable<Pair<List<T>, n>>
    val nextPages: ((STATE) -> Observable<Pair<List<T>, n>>)?

    fun observeList(state: STATE): Observable<Pushed<Pair<List<T>, n>>>

    fun release() {}
}

/** Loads one item again (refreshItem) and pushes the updates of it (observeItem). */
interface ItemRepository<T : BaseBean, STATE> {
    fun refreshItem(state: STATE): Observable<T>

    fun observeItem(item: T): Observable<Pushed<ItemUpdate<T>>>

    fun release() {}
}

/** An update of an item: applied to the item held, it gives the item to hold now. */
class ItemUpdate<T : BaseBean>(private val update: UpdateItem) {
    @Suppress("UNCHECKED_CAST")
    fun update(item: T): T = if (update.item.id == item.id && update.item.javaClass == item.javaClass) update.item as T else item
}
