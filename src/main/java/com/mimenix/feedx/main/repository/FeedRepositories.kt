package com.mimenix.feedx.main.repository

import com.bytedance.jedi.arch.ext.list.n
import com.google.gson.JsonObject
import com.mimenix.core.net.ApiRequest as Body
import com.mimenix.core.net.Response
import com.mimenix.feedx.FeedApiAction
import com.mimenix.feedx.ListType
import com.mimenix.feedx.api.AuthorApiService
import com.mimenix.feedx.api.FeedApiService
import com.mimenix.feedx.api.SearchApiService
import com.mimenix.feedx.base.repository.ItemRepository
import com.mimenix.feedx.base.repository.ItemUpdate
import com.mimenix.feedx.base.repository.ListRepository
import com.mimenix.feedx.base.repository.PageListRepository
import com.mimenix.feedx.base.repository.Pushed
import com.mimenix.feedx.follow.FollowPageListResponseData
import com.mimenix.feedx.information.AuthorInfoType
import com.mimenix.feedx.main.api.ApiRequest
import com.mimenix.feedx.main.api.FeedRequest
import com.mimenix.feedx.main.api.ItemPage
import com.mimenix.feedx.main.api.ItemResponse
import com.mimenix.feedx.main.bean.Author
import com.mimenix.feedx.main.bean.FeedCategoryItem
import com.mimenix.feedx.main.bean.FeedItem
import com.mimenix.feedx.main.bean.RelationInfo
import com.mimenix.feedx.main.model.AuthorItemState
import com.mimenix.feedx.main.model.AuthorPageState
import com.mimenix.feedx.main.model.FeedCategoryState
import com.mimenix.feedx.main.model.FeedItemState
import com.mimenix.feedx.main.model.FeedPageState
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.ConcurrentHashMap

/** The data of an answer whose ret is "0"; any other ret fails with ret as the message. */
internal fun <T> Response<T>.dataOrThrow(): T {
    if (ret != "0") throw IllegalStateException(ret)
    return data
}

internal fun body(vararg params: Pair<String, Any?>): Body {
    val json = JsonObject()
    for ((key, value) in params) {
        when (value) {
            is Number -> json.addProperty(key, value)
            is Boolean -> json.addProperty(key, value)
            null -> Unit
            else -> json.addProperty(key, value.toString())
        }
    }
    return Body(json.toString())
}

/** The page size the lists ask for. */
internal const val PAGE_COUNT = 20

/** A search for the keyword a result list was given. */
internal fun searchBody(params: Map<String, String>, cursor: Long) =
    body("keyword" to params["PARAMS_KEY_SEARCH_KEYWORD"].orEmpty(), "cursor" to cursor, "count" to PAGE_COUNT)

/** The feed's categories (collections). */
class FeedCategoryRepository(private val api: FeedApiService) : ListRepository<FeedCategoryItem, FeedCategoryState> {
    override val pages: (FeedCategoryState) -> Observable<List<FeedCategoryItem>> = {
        api.fetchCategoryList(body()).map { it.dataOrThrow().list }
    }
}

/**
 * The pages of template lists: a collection of the feed, or a creator's templates, tutorials or
 * likes. The pages loaded are kept by list (page key), and a list changed by savePage is pushed to
 * those observing it.
 */
class FeedPageRepository(private val api: FeedApiService, private val searchApi: SearchApiService) : PageListRepository<FeedItem, FeedPageState> {

    private fun fetch(state: FeedPageState, cursor: Long): Observable<Pair<List<FeedItem>, n>> {
        val request = when (state.listType) {
            ListType.Collection.TEMPLATE -> api.fetchTemplateFeedItemsOfUser(body("uid" to state.id, "cursor" to cursor, "count" to PAGE_COUNT))
            ListType.Collection.TUTORIAL -> api.fetchTutorialFeedItemsOfUser(body("uid" to state.id, "cursor" to cursor, "count" to PAGE_COUNT))
            ListType.Collection.LIKE -> api.fetchLikeFeedItemsOfUser(body("uid" to state.id, "cursor" to cursor, "count" to PAGE_COUNT))
            ListType.FeedListKind.TEMPLATE -> searchApi.searchTemplate(searchBody(state.params, cursor))
            ListType.FeedListKind.TUTORIAL -> searchApi.searchTutorial(searchBody(state.params, cursor))
            else -> api.fetchFeedItemList(body("collection_id" to state.id, "cursor" to cursor, "count" to PAGE_COUNT))
        }
        return request.map { response ->
            val page = (response.dataOrThrow() as ItemPage.Response<FeedItem>).asSimpleResponse(cursor, FeedApiAction.NONE, response.logId.orEmpty())
            val key = state.pageKey(cursor == 0L).key
            val kept = if (cursor == 0L) page else store[key]?.let { it.copy(newCursor = page.newCursor, hasMore = page.hasMore, list = it.list + page.list) } ?: page
            store[key] = kept
            page.list to n(page.hasMore, page.newCursor.toLongOrNull() ?: 0L)
        }
    }

    override val pages: (FeedPageState) -> Observable<Pair<List<FeedItem>, n>> = { fetch(it, 0L) }

    override val nextPages: ((FeedPageState) -> Observable<Pair<List<FeedItem>, n>>)? = { fetch(it, it.listState.payload.cursor) }

    override fun observeList(state: FeedPageState): Observable<Pushed<Pair<List<FeedItem>, n>>> =
        subject(state.pageKey(true).key).map { page ->
            Pushed(page.list to n(page.hasMore, page.newCursor.toLongOrNull() ?: 0L))
        }

    /** The page kept for key (nothing when none is kept). */
    fun loadPage(key: String): Observable<Pushed<ItemPage<FeedItem>>> = Observable.fromCallable { Pushed(store[key]) }

    /** Keeps page for key and pushes it to the lists observing key. */
    fun savePage(key: String, page: ItemPage<FeedItem>) {
        store[key] = page
        subject(key).onNext(page)
    }

    fun deleteFeed(request: FeedRequest<FeedItem>): Observable<Long> =
        api.deleteFeedItem(body("id" to request.item.id)).map { it.dataOrThrow() }

    companion object {
        private val store = ConcurrentHashMap<String, ItemPage<FeedItem>>()
        private val subjects = ConcurrentHashMap<String, BehaviorSubject<ItemPage<FeedItem>>>()

        private fun subject(key: String) = subjects.getOrPut(key) { BehaviorSubject.create() }

        /** Puts item in place of the template of its id in every page kept, and pushes the pages changed. */
        fun updateItem(item: FeedItem) {
            for ((key, page) in store) {
                if (page.list.any { it.id == item.id }) {
                    val updated = page.copy(list = page.list.map { if (it.id == item.id) item else it })
                    store[key] = updated
                    subject(key).onNext(updated)
                }
            }
        }
    }
}

/** One template by its id, and what is asked of it (a report). */
class FeedItemRepository(private val api: FeedApiService) : ItemRepository<FeedItem, FeedItemState> {

    override fun refreshItem(state: FeedItemState): Observable<FeedItem> {
        val ids = com.google.gson.JsonArray().apply { add(state.feedId) }
        val request = JsonObject().apply { add("ids", ids) }
        return api.fetchFeedItemsByIds(Body(request.toString())).map { it.dataOrThrow().item }
    }

    override fun observeItem(item: FeedItem): Observable<Pushed<ItemUpdate<FeedItem>>> = Observable.never()

    fun request(request: FeedRequest<FeedItem>): Observable<ItemResponse<FeedItem>> = when (request.action) {
        FeedApiAction.REPORT -> api.reportTemplateIllegal(body("id" to request.item.id)).map { it.dataOrThrow(); ItemResponse(request.item) }
        else -> Observable.error(IllegalArgumentException("no template request ${request.action}"))
    }
}

/** The pages of a creator's followings or followers. */
class AuthorPageRepository(private val api: AuthorApiService, private val searchApi: SearchApiService) : PageListRepository<Author, AuthorPageState> {

    private fun fetch(state: AuthorPageState, cursor: Long): Observable<Pair<List<Author>, n>> {
        val request = body("uid" to state.id, "cursor" to cursor, "count" to PAGE_COUNT)
        val call: Observable<out Response<out ItemPage.Response<Author>>> = when (state.listType) {
            ListType.FeedListKind.AUTHOR -> searchApi.searchAuthor(searchBody(state.params, cursor))
            ListType.FollowTabType.FOLLOWER -> api.getFansList(request)
            else -> api.getFollowList(request)
        }
        return call.map { response ->
            val page: ItemPage<Author> = response.dataOrThrow().asSimpleResponse(cursor, FeedApiAction.NONE, response.logId.orEmpty())
            page.list to n(page.hasMore, page.newCursor.toLongOrNull() ?: 0L)
        }
    }

    override val pages: (AuthorPageState) -> Observable<Pair<List<Author>, n>> = { fetch(it, 0L) }

    override val nextPages: ((AuthorPageState) -> Observable<Pair<List<Author>, n>>)? = { fetch(it, it.listState.payload.cursor) }

    override fun observeList(state: AuthorPageState): Observable<Pushed<Pair<List<Author>, n>>> = Observable.never()
}

/**
 * One creator: its profile, and the changes asked for it (follow or unfollow, follow on the
 * partner app, block, profile edit), each answered with the creator as it is now.
 */
class AuthorItemRepository(private val api: AuthorApiService) : ItemRepository<Author, AuthorItemState> {

    private val updates = BehaviorSubject.create<Author>()

    override fun refreshItem(state: AuthorItemState): Observable<Author> =
        api.getUserProfile(body("uid" to (if (state.id != 0L) state.id else state.itemId).takeIf { it != 0L })).map { it.dataOrThrow().item }

    override fun observeItem(item: Author): Observable<Pushed<ItemUpdate<Author>>> =
        updates.filter { it.id == item.id }.map { Pushed(ItemUpdate<Author>(it.asUpdateItem(FeedApiAction.INFO))) }

    fun request(request: ApiRequest<Author>): Observable<ItemResponse<Author>> {
        val author = request.item
        val call: Observable<Author> = when (request.action) {
            FeedApiAction.FOLLOW -> {
                val answer = if (author.relationInfo.relation.isFollowed()) api.cancelFollow(body("uid" to author.id))
                else api.follow(body("uid" to author.id))
                answer.map { response ->
                    val relation = response.dataOrThrow()
                    author.copy(relationInfo = RelationInfo(relation.relation, author.relationInfo.statistics, relation.hasFollowedAweme))
                }
            }
            FeedApiAction.FOLLOW_DOUYIN -> api.followAweme(body("uid" to author.id)).map { response ->
                val relation = response.dataOrThrow()
                author.copy(relationInfo = RelationInfo(relation.relation, author.relationInfo.statistics, relation.hasFollowedAweme))
            }
            FeedApiAction.REPORT -> api.addUserToBlacklist(body("uid" to author.id)).map { it.dataOrThrow(); author }
            FeedApiAction.INFO -> {
                val field = when (request.updateType) {
                    AuthorInfoType.UPDATE_NAME -> "name" to author.name
                    AuthorInfoType.UPDATE_DESCRIPTION -> "description" to author.description
                    AuthorInfoType.UPDATE_AVATAR_URI -> "avatar_uri" to author.avatarUri
                    AuthorInfoType.UPDATE_UNIQUE_ID -> "unique_id" to author.uniqueId
                    AuthorInfoType.NONE -> "uid" to author.id
                }
                api.modifyInformation(body(field)).map { response ->
                    if (response.ret != "0") throw IllegalStateException(response.ret)
                    author
                }
            }
            else -> Observable.error(IllegalArgumentException("no author request ${request.action}"))
        }
        return call.doOnNext { updates.onNext(it) }.map { ItemResponse(it) }
    }
}
