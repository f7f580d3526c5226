package com.mimenix.feedx.main.model

import com.bytedance.jedi.arch.Async
import com.bytedance.jedi.arch.Uninitialized
import com.bytedance.jedi.arch.ext.list.ListState
import com.bytedance.jedi.arch.ext.list.ListStateOwner
import com.bytedance.jedi.arch.ext.list.n
import com.mimenix.feedx.FeedDataType
import com.mimenix.feedx.ListType
import com.mimenix.feedx.base.model.ItemState
import com.mimenix.feedx.base.model.PageListState
import com.mimenix.feedx.main.bean.Author
import com.mimenix.feedx.main.bean.FeedCategoryItem
import com.mimenix.feedx.main.bean.FeedItem
import com.mimenix.feedx.base.model.ListState as FeedListState

/** The feed's categories (collections), shown as its tabs. */
data class FeedCategoryState(
    val dataType: FeedDataType = FeedDataType.NONE,
    val listState: ListState<FeedCategoryItem, n> = ListState(n())
) : FeedListState<FeedCategoryItem> {
    override fun Dy() = listState

    override fun withListState(listState: ListState<FeedCategoryItem, n>): ListStateOwner<FeedCategoryItem> = copy(listState = listState)
}

/** A page list of templates, with the item picked and the state of the last deletion. */
data class FeedPageState(
    override val listType: ListType = ListType.DEFAULT,
    override val id: Long = 0L,
    override val params: Map<String, String> = emptyMap(),
    val listState: ListState<FeedItem, n> = ListState(n()),
    val loadState: Async<FeedItem> = Uninitialized,
    val selectedItem: FeedItem = FeedItem.getEmptyFeedItem(),
    val previousItem: FeedItem = FeedItem.getEmptyFeedItem()
) : PageListState<FeedItem> {
    override fun Dy() = listState

    override fun withListState(listState: ListState<FeedItem, n>): ListStateOwner<FeedItem> = copy(listState = listState)

    /** The template the preview shows (the item picked), under the names the preview reads it by. */
    val currentFeed: FeedItem get() = selectedItem
    val currentFeedItem: FeedItem get() = selectedItem
    val currentItem: FeedItem get() = selectedItem
    val template: FeedItem get() = selectedItem

    fun getList() = listState
    val fullList: List<FeedItem> get() = listState.list
    val refreshState: Async<List<FeedItem>> get() = listState.refresh
    val loadMoreState: Async<List<FeedItem>> get() = listState.loadMore
    val deletedFeedItem: Async<FeedItem> get() = loadState
}

/** A page list of creators. */
data class AuthorPageState(
    override val listType: ListType = ListType.DEFAULT,
    override val id: Long = 0L,
    override val params: Map<String, String> = emptyMap(),
    val listState: ListState<Author, n> = ListState(n())
) : PageListState<Author> {
    override fun Dy() = listState

    override fun withListState(listState: ListState<Author, n>): ListStateOwner<Author> = copy(listState = listState)
}

/** One creator, with the states of its last follow and profile edit. */
data class AuthorItemState(
    override val async: Async<Author> = Uninitialized,
    override val id: Long = 0L,
    override val item: Author = Author.getEmptyAuthor(),
    val followState: Async<Author> = Uninitialized,
    val updateState: Async<Author> = Uninitialized,
    val itemId: Long = id
) : ItemState<Author> {
    override fun copy(async: Async<Author>, id: Long, item: Author): AuthorItemState =
        copy(async = async, id = id, item = item, followState = followState)
}

/**
 * One template asked for by id (feedId), and the request of it: feed is the template once it came.
 */
data class FeedItemState(
    val feedId: Long = 0L,
    override val async: Async<FeedItem> = Uninitialized,
    override val item: FeedItem = FeedItem.getEmptyFeedItem()
) : ItemState<FeedItem> {
    override val id: Long get() = feedId

    val feed: Async<FeedItem> get() = async

    override fun copy(async: Async<FeedItem>, id: Long, item: FeedItem): FeedItemState =
        copy(feedId = id, async = async, item = item)
}

/**
 * What one list tells the others: a list to load again (listEvent: all lists when its flag is set,
 * else the list of listType and id), and the item to scroll to (itemEvent: list type, list id,
 * item id).
 */
class FeedEventPayload private constructor(val flag: Boolean, val listType: ListType, val id: Long, val position: Long) {
    constructor(flag: Boolean, listType: ListType, id: Long) : this(flag, listType, id, 0L)
    constructor(listType: ListType, id: Long, position: Long) : this(false, listType, id, position)

    override fun equals(other: Any?) = other is FeedEventPayload && flag == other.flag && listType == other.listType &&
        id == other.id && position == other.position

    override fun hashCode() = listOf(flag, listType, id, position).hashCode()
}

data class FeedEventState(
    val listEvent: FeedEventPayload = FeedEventPayload(false, ListType.DEFAULT, 0L),
    val itemEvent: FeedEventPayload = FeedEventPayload(ListType.DEFAULT, 0L, 0L)
) : com.bytedance.jedi.arch.State {
    val needRefresh: Triple<Boolean, ListType, Long> get() = Triple(listEvent.flag, listEvent.listType, listEvent.id)

    val needScroll: Triple<ListType, Long, Long> get() = Triple(itemEvent.listType, itemEvent.id, itemEvent.position)
}

/**
 * What the preview's pages share: whether the page shows and is active, the player's loading,
 * playing and mute flags, whether the loading indicator shows, whether the pages may be swiped
 * (sideways, and up and down) and the one-shot signal to go to the author's page.
 */
data class FeedSlideState(
    val pageVisible: Boolean = true,
    val isPageActive: Boolean = true,
    val isPlayerReady: Boolean = false,
    val isLoading: Boolean = false,
    val showLoading: Boolean = false,
    val isPlaying: Boolean = false,
    val isMuted: Boolean = false,
    val pageScrollEnable: Boolean = true,
    val isEnable: Boolean = true,
    val goFollowPage: com.bytedance.jedi.arch.ext.list.b_2 = com.bytedance.jedi.arch.ext.list.b_2(false)
) : com.bytedance.jedi.arch.State
