package com.mimenix.feedx.base.model

import com.bytedance.jedi.arch.Async
import com.bytedance.jedi.arch.ext.list.ListStateOwner
import com.mimenix.feedx.ListType
import com.mimenix.feedx.base.bean.BaseBean

/** The state of a whole (unpaged) list of the feed. */
interface ListState<T : BaseBean> : ListStateOwner<T> {
    val list: List<T> get() = Dy().list
}

/**
 * The state of a paged list of the feed: which list it is (listType and id), the parameters its
 * screen gave (report name and id, search keyword), and the list.
 */
interface PageListState<T : BaseBean> : ListStateOwner<T> {
    val listType: ListType
    val id: Long
    val params: Map<String, String>
    val list: List<T> get() = Dy().list

    /** The key the pages of this list are kept under. */
    fun pageKey(refresh: Boolean): PageKey = PageKey("${listType.sign}:$id")
}

data class PageKey(val key: String)

/**
 * The state of one item of the feed: the item, its id and the state of its last request.
 */
interface ItemState<T : BaseBean> : com.bytedance.jedi.arch.State {
    val async: Async<T>
    val id: Long
    val item: T

    fun copy(async: Async<T> = this.async, id: Long = this.id, item: T = this.item): ItemState<T>
}
