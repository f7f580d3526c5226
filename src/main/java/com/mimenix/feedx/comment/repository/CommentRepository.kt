package com.mimenix.feedx.comment.repository

import com.mimenix.core.net.ApiRequest
import com.mimenix.core.net.Response
import com.mimenix.feedx.api.CommentApiService
import com.mimenix.feedx.base.bean.UpdateItem
import com.mimenix.feedx.comment.bean.CommentItem
import com.mimenix.feedx.comment.bean.CommentListResp
import com.mimenix.feedx.comment.bean.PublishCommentResp
import com.mimenix.feedx.comment.bean.ReplyListResp
import com.mimenix.feedx.main.bean.FeedItem
import com.mimenix.feedx.main.repository.FeedPageRepository
import com.google.gson.JsonObject
import io.reactivex.Observable
import java.util.concurrent.ConcurrentHashMap

/**
 * The comments of the feed's templates on the feed's server: pages of a template's comments and of
 * a comment's replies, publishing, liking, sticking and deleting. Replies folded away again are
 * kept (saveReplyCache) and paged from memory (fetchReplyCache) until the list is left.
 */
class CommentRepository(private val api: CommentApiService) {

    private val replyCache = ConcurrentHashMap<Long, List<CommentItem>>()

    fun fetchCommentList(feed: FeedItem, cursor: Long, count: Int, commentId: Long): Observable<Response<CommentListResp>> =
        api.fetchCommentList(body("id" to feed.id, "cursor" to cursor, "count" to count, "comment_id" to commentId.takeIf { it != 0L }))

    fun fetchReplyList(cursor: Long, count: Int, feed: FeedItem, commentId: Long): Observable<Response<ReplyListResp>> =
        api.fetchReplyList(body("id" to feed.id, "comment_id" to commentId, "cursor" to cursor, "count" to count))

    /** A page of the replies kept for commentId, as the server would page them. */
    fun fetchReplyCache(cursor: Long, count: Int, feed: FeedItem, commentId: Long): Observable<Response<ReplyListResp>> {
        val kept = replyCache[commentId] ?: return fetchReplyList(cursor, count, feed, commentId)
        val from = minOf(cursor, kept.size.toLong()).toInt()
        val to = minOf(from + count, kept.size)
        return Observable.just(Response("0", "", ReplyListResp(to.toLong(), kept.size.toLong(), to < kept.size, kept.subList(from, to))))
    }

    fun saveReplyCache(commentId: Long, replies: List<CommentItem>) {
        replyCache[commentId] = replies
    }

    /** A comment on feed, or, when replyTo is a comment, a reply to it. */
    fun publishComment(feed: FeedItem, replyTo: CommentItem, content: String): Observable<Response<PublishCommentResp>> =
        api.publishCommentOrReply(body("id" to feed.id, "content" to content, "reply_to_comment_id" to replyTo.id.takeIf { it != 0L }))

    fun likeComment(id: Long): Observable<Response<Void>> = api.likeComment(body("comment_id" to id))

    fun unlikeComment(id: Long): Observable<Response<Void>> = api.unlikeComment(body("comment_id" to id))

    fun stickComment(id: Long): Observable<Response<Void>> = api.stickComment(body("comment_id" to id))

    fun unstickComment(id: Long): Observable<Response<Void>> = api.unstickComment(body("comment_id" to id))

    fun deleteComment(feed: FeedItem, id: Long): Observable<Response<Void>> {
        replyCache.remove(id)
        return api.deleteComment(body("id" to feed.id, "comment_id" to id))
    }

    /** Hands a template changed here (its comment count) to the feed's lists that show it. */
    fun updateFeedItem(update: UpdateItem) {
        (update.item as? FeedItem)?.let { FeedPageRepository.updateItem(it) }
    }

    private fun body(vararg params: Pair<String, Any?>): ApiRequest {
        val json = JsonObject()
        for ((key, value) in params) {
            when (value) {
                is Number -> json.addProperty(key, value)
                null -> Unit
                else -> json.addProperty(key, value.toString())
            }
        }
        return ApiRequest(json.toString())
    }
}
