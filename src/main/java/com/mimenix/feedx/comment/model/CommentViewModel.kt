/*
 * Holds the comment screen's state and runs its network actions: paging the comment list,
 * expanding and collapsing reply threads, publishing, deleting, sticking and unsticking comments.
 * Most public methods take a state snapshot, build an RxJava chain from the repository on the io
 * scheduler, observe on the Android main thread and then write a new CommentState through
 * copy(...). List changes never edit state.list in place; they build a new list or a copied
 * ArrayList and put the whole list back. CommentCache, keyed by feed id, records the stuck comment
 * so a first page can show it at the head. Count changes go through updateTotalCount into the feed
 * item the repository holds.
 */
package com.mimenix.feedx.comment.model

import com.bytedance.jedi.arch.JediViewModel
import com.bytedance.jedi.arch.i
import com.bytedance.jedi.arch.s
import com.mimenix.feedx.EventReporter
import com.mimenix.feedx.FeedApiAction
import com.mimenix.feedx.R
import com.mimenix.feedx.comment.bean.CommentItem
import com.mimenix.feedx.comment.repository.CommentRepository
import com.mimenix.feedx.comment.ui.CommentCache
import com.mimenix.feedx.util.showToast
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * The injected repository supplies the comment and reply streams, the reply cache and the
 * feed-item updates used below.
 */
class CommentViewModel @Inject constructor(private val repository: CommentRepository) : JediViewModel<CommentState>() {

    /**
     * Loads the next page of comments from state.cursor, ten at a time, and adds only comments not
     * already listed.
     */
    fun startRequest() {
        // Flags a first load and takes isRefresh from canRefresh.
        c {
            copy(
                isRefresh = canRefresh,
                isFirstLoading = true
            )
        }
        // Everything below is combined with this snapshot: state.list, state.cursor and
        // state.commentId are read from it, not from later state.
        b { state ->
            c {
                // request is set to i() ahead of the fetch; it later becomes s(...) with the page,
                // or c(...) with an error.
                copy(
                    request = i()
                )
            }
            // state.commentId is sent with the request and is reset to 0 after a successful page,
            // so later pages send 0.
            repository.fetchCommentList(
                state.feed, state.cursor, 10, state.commentId
            ).flatMap { response ->
                when (response.ret) {
                    "1063" -> {
                        // For ret "1063" a comment_deleted toast is shown and the same page is
                        // fetched again with commentId 0; that second response replaces the first.
                        // Any other response passes through unchanged.
                        showToast(R.string.comment_deleted)
                        repository.fetchCommentList(
                            state.feed, state.cursor, 10, 0
                        )
                    }
                    else -> Observable.just(response)
                }
            }
                .map {
                    // Example: with ids 5 and 6 already listed and a page of 6 and 7, only 7
                    // survives. A response whose ret is not "0" passes through untouched.
                    if (it.ret == "0") {
                        // keep only the items that are not in the current list yet
                        val newComments = it.data.commentList.filter { fetched ->
                            state.list.none { current ->
                                current.id == fetched.id
                            }
                        }.toList()
                        return@map it.copy(
                            data = it.data.copy(
                                commentList = newComments
                            )
                        )
                    }
                    it
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (response.ret == "0") {
                        // top is the comment recorded in CommentCache as stuck for this feed, or
                        // null.
                        val top = CommentCache[state.feed.id]
                        // On a first load with no commentId and an empty list, top is put at the
                        // head whether or not the page held it, and any copy of it in the page is
                        // dropped. Otherwise the filtered page is appended to the snapshot's list.
                        val commentList =
                            if (state.commentId == 0L && state.list.isEmpty() && top != null) {
                                response.data.commentList.moveItemToTop(top)
                            } else {
                                state.list + response.data.commentList
                            }
                        // totalCount comes from the response only for the first page (cursor 0);
                        // later pages keep the current value. commentId is cleared here.
                        c {
                            copy(
                                request = s(response.data.commentList),
                                list = commentList,
                                hasMore = response.data.hasMore,
                                cursor = response.data.newCursor,
                                totalCount = if (state.cursor == 0L) response.data.totalCount else totalCount,
                                commentId = 0
                            )
                        }
                        // The first page's total is also written into the feed's comment count and
                        // passed to the repository.
                        if (state.cursor == 0L) {
                            updateTotalCount(response.data.totalCount)
                        }
                    } else {
                        // A ret other than "0" becomes a Throwable carrying ret and errmsg, so
                        // this path and the stream-error path store the same kind of error value.
                        val error = Throwable("ret: ${response.ret}  msg: ${response.errmsg}")
                        // isFirstLoading falls back to isFirstPage.
                        c {
                            copy(
                                request = com.bytedance.jedi.arch.c(error),
                                isFirstLoading = isFirstPage
                            )
                        }
                    }
                }, { error ->
                    c {
                        copy(
                            request = com.bytedance.jedi.arch.c(error),
                            isFirstLoading = isFirstPage
                        )
                    }
                })
                .let { a(it) }
        }
    }

    /**
     * Toggles a reply thread. An expanded thread is collapsed to its first reply. Otherwise the
     * next replies are loaded: from the reply cache when the thread was collapsed before, or else
     * from the network.
     */
    fun expandReply(itemId: Long) {
        b { state ->
            val pos = state.list.indexOfFirst { it.id == itemId }
            // itemId is expected to be in state.list; pos indexes the list directly, and the same
            // pos is reused in every callback below.
            val item = state.list[pos]
            // hasExpand() decides whether this call collapses the thread.
            if (item.reply.hasExpand()) {
                // The shown replies are saved before being cut to one, so a later expand pages
                // through them again from the cache.
                repository.saveReplyCache(item.id, item.reply.replyList)
                val newList = state.list.toMutableList()
                // The collapsed form keeps only the first reply, so subList(0, 1) needs at least
                // one reply. hasMore is set true, cursor is reset to 0 and fromCache is marked so
                // the next expand reads from the cache.
                newList[pos] = item.copy(
                    reply = item.reply.copy(
                        hasMore = true,
                        replyList = item.reply.replyList.subList(0, 1),
                        cursor = 0,
                        fromCache = true,
                        isLoading = false
                    )
                )
                c {
                    copy(
                        list = newList
                    )
                }
                // Collapsing needs no request, so the method ends here.
                return@b
            }
            // In both branches the first page of a thread (cursor 0) asks for 3 replies and later
            // pages ask for 10.
            val source =
                if (item.reply.fromCache) {
                    if (item.reply.cursor == 0L) {
                        repository.fetchReplyCache(item.reply.cursor, 3, state.feed, itemId)
                    } else {
                        repository.fetchReplyCache(item.reply.cursor, 10, state.feed, itemId)
                    }
                } else {
                    // Only network loads mark the item isLoading before the request; cache reads
                    // skip the flag.
                    val newList = state.list.toMutableList()
                    newList[pos] = item.copy(
                        reply = item.reply.copy(
                            isLoading = true
                        )
                    )
                    c {
                        copy(
                            list = newList
                        )
                    }
                    if (item.reply.cursor == 0L) {
                        repository.fetchReplyList(item.reply.cursor, 3, state.feed, itemId)
                    } else {
                        repository.fetchReplyList(item.reply.cursor, 10, state.feed, itemId)
                    }
                }
            source
                .map {
                    // Example: a collapsed thread showing reply 1, refetched from the cache as 1,
                    // 2, 3, keeps only 2 and 3 and so does not show reply 1 twice.
                    if (it.ret == "0") {
                        // keep only the replies that are not shown yet
                        val newReplies = it.data.commentList.filter { fetched ->
                            item.reply.replyList.none { current ->
                                current.id == fetched.id
                            }
                        }.toList()

                        return@map it.copy(
                            data = it.data.copy(
                                commentList = newReplies
                            )
                        )
                    }
                    it
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    if (response.ret == "0") {
                        // Built from the snapshot's list and item, so the write-back at pos also
                        // clears the isLoading set earlier. hasMore and cursor come from the
                        // response and drive the next expand.
                        val newList = state.list.toMutableList()
                        newList[pos] = item.copy(
                            reply = item.reply.copy(
                                replyList = item.reply.replyList + response.data.commentList,
                                isLoading = false,
                                hasMore = response.data.hasMore,
                                cursor = response.data.newCursor
                            )
                        )
                        c {
                            copy(
                                list = newList
                            )
                        }
                    } else {
                        // A ret other than "0" clears isLoading and shows a toast asking the user
                        // to connect and retry.
                        val newList = state.list.toMutableList()
                        newList[pos] =
                            item.copy(
                                reply = item.reply.copy(
                                    isLoading = false
                                )
                            )
                        c {
                            copy(
                                list = newList
                            )
                        }
                        showToast(R.string.connect_to_internet_retry)
                    }
                }, {
                    // Stream errors get the same handling as a ret other than "0".
                    val newList = state.list.toMutableList()
                    newList[pos] =
                        item.copy(
                            reply = item.reply.copy(
                                isLoading = false
                            )
                        )
                    c {
                        copy(
                            list = newList
                        )
                    }
                    showToast(R.string.connect_to_internet_retry)
                })
                .let { a(it) }
        }
    }

    /**
     * Publishes content in reply to replyTo. On success it inserts the returned item locally,
     * raises the total and hands the item to publishListener.
     */
    fun publishComment(content: String, replyTo: CommentItem, publishListener: (CommentItem) -> Unit) {
        b { state ->
            repository.publishComment(state.feed, replyTo, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.ret == "0") {
                        val newList = ArrayList(state.list)
                        // insertComment returns how many entries it added (1 or 0), and that
                        // number is added to the snapshot's totalCount.
                        val count = newList.insertComment(it.data.commentItem)
                        updateTotalCount(state.totalCount + count)
                        c {
                            copy(
                                list = newList
                            )
                        }
                        showToast(R.string.comment_success)
                        publishListener.invoke(it.data.commentItem)
                    } else {
                        // Known ret codes map to specific toasts and any other code to
                        // comment_fail; the code is then reported.
                        showToast(
                            when (it.ret) {
                                "1056" -> R.string.repeat_content
                                "1057" -> R.string.over_comments
                                "1096" -> R.string.post_too_frequently
                                "1015" -> R.string.comment_failed_please_relogin
                                "1066" -> R.string.comment_failed_please_retry
                                else -> R.string.comment_fail
                            }
                        )
                        reportCommentFail(it.ret)
                    }
                }, {
                    // Stream errors only show a toast and are not reported.
                    showToast(R.string.comment_fail)
                })
                .let { a(it) }
        }
    }

    /**
     * Deletes a comment or a reply on the server, then removes it locally and lowers the total by
     * the number of comments removed.
     */
    fun deleteComment(commentItem: CommentItem) {
        b { state ->
            repository.deleteComment(state.feed, commentItem.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.ret == "0") {
                        val latestStickItem = CommentCache[state.feed.id]
                        // If the deleted comment is the one recorded as stuck, the record is
                        // dropped so a later first page does not put it back at the head.
                        if (latestStickItem != null && latestStickItem.id == commentItem.id) {
                            CommentCache.remove(state.feed.id)
                        }
                        val newList = ArrayList(state.list)
                        // Example: a top-level comment with reply.totalCount 4 gives 5, a loaded
                        // reply gives 1 and an unknown id gives 0.
                        val count = newList.removeComment(commentItem.id)
                        updateTotalCount(state.totalCount - count)
                        c {
                            copy(
                                list = newList
                            )
                        }
                        showToast(R.string.delete_success)
                    } else {
                        showToast(R.string.delete_fail)
                    }
                }, {
                    showToast(R.string.connect_to_internet_retry)
                })
                .let { a(it) }
        }
    }

    /**
     * Finds the top-level comment whose loaded replies contain commentItem.id and puts commentItem
     * in that reply's place. No request is made and counts don't change; nothing happens when no
     * parent holds the id.
     */
    fun deleteReply(commentItem: CommentItem) {
        b { state ->
            val parentCommentPos = state.list.indexOfFirst { comment ->
                comment.reply.replyList.any { reply -> reply.id == commentItem.id }
            }
            if (parentCommentPos != -1) {
                val parentComment = state.list[parentCommentPos]
                val replyList = parentComment.reply.replyList.toMutableList()

                val replyPos = replyList.indexOfFirst { it.id == commentItem.id }
                // replyPos cannot be -1 here, because the parent was chosen for containing this
                // id.
                replyList[replyPos] = commentItem

                val newList = ArrayList(state.list)
                newList[parentCommentPos] =
                    parentComment.copy(
                        reply = parentComment.reply.copy(
                            replyList = replyList
                        )
                    )
                c {
                    copy(
                        list = newList
                    )
                }
            }
        }
    }

    /**
     * Sends a stick request for the comment and tracks it in stickRequest, from i() to s(...) or
     * c(...).
     */
    fun stickComment(commentItem: CommentItem) {
        b { state ->
            c {
                copy(
                    stickRequest = i()
                )
            }
            repository.stickComment(commentItem.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.ret == "0") {
                        reportTopStatus("top", "success")
                        // isStick is flipped from the passed item's value, not set to true.
                        val newComment =
                            commentItem.copy(isStick = !commentItem.isStick)
                        // Recording it lets startRequest put it at the head on a later first page
                        // of this feed.
                        CommentCache.put(state.feed.id, newComment)
                        // list here is the copy receiver's list, not the snapshot's; the item is
                        // moved to the head by id and replaces any older copy.
                        c {
                            copy(
                                stickRequest = s(newComment),
                                list = list.moveItemToTop(newComment)
                            )
                        }
                    } else {
                        reportTopStatus("top", "fail")
                        // A ret other than "0" stores c(...) of a bare Throwable and shows no
                        // toast; only stream errors show one.
                        c {
                            copy(
                                stickRequest = com.bytedance.jedi.arch.c(Throwable())
                            )
                        }
                    }
                }, {
                    reportTopStatus("top", "fail")
                    showToast(R.string.connect_to_internet_retry)
                    c {
                        copy(
                            stickRequest = com.bytedance.jedi.arch.c(it)
                        )
                    }
                })
                .let { a(it) }
        }
    }

    /**
     * Mirrors stickComment for stickComment's undo, tracked in unstickRequest.
     */
    fun unstickComment(commentItem: CommentItem) {
        b { state ->
            c {
                copy(
                    unstickRequest = i()
                )
            }
            repository.unstickComment(commentItem.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.ret == "0") {
                        reportTopStatus("cancel_top", "success")
                        val newComment = commentItem.copy(isStick = !commentItem.isStick)
                        // Drops the stuck record so first pages stop putting this comment first.
                        CommentCache.remove(state.feed.id)
                        // clearStickFlags leaves the order as it is, so the formerly stuck comment
                        // stays where it is, only unflagged.
                        c {
                            copy(
                                list = list.clearStickFlags(),
                                unstickRequest = s(newComment)
                            )
                        }
                    } else {
                        reportTopStatus("cancel_top", "fail")
                        c {
                            copy(
                                unstickRequest = com.bytedance.jedi.arch.c(Throwable())
                            )
                        }
                    }
                }, {
                    reportTopStatus("cancel_top", "fail")
                    showToast(R.string.connect_to_internet_retry)
                    c {
                        copy(
                            unstickRequest = com.bytedance.jedi.arch.c(it)
                        )
                    }
                })
                .let { a(it) }
        }
    }

    /**
     * Inserts a published item into this list and returns how many entries it added.
     */
    private fun ArrayList<CommentItem>.insertComment(commentItem: CommentItem): Long {
        // A reply goes into its parent's loaded replies right after the one whose id is sibId.
        // Example: [a, b, c] with sibId b gives [a, b, new, c]. If sibId is not found,
        // indexOfFirst gives -1 and the reply goes to index 0.
        if (commentItem.isReply) {
            val parentPos = indexOfFirst {
                it.id == commentItem.parentId
            }
            if (parentPos >= 0) {
                val parent = this[parentPos]
                val replyList = parent.reply.replyList.toMutableList()
                val parentReply = parent.reply
                replyList.add(
                    replyList.indexOfFirst { it.id == commentItem.sibId } + 1,
                    commentItem
                )
                this[parentPos] = parent.copy(
                    reply = parentReply.copy(
                        totalCount = parentReply.totalCount + 1,
                        replyList = replyList
                    )
                )
                return 1
            }
        } else {
            // A top-level comment goes right after the first stuck item, or at index 0 when none
            // is stuck (-1 + 1).
            val position = indexOfFirst { it.isStick }
            this.add(position + 1, commentItem)
            return 1
        }
        // Reached only by a reply whose parent is not in the list; nothing is added.
        return 0
    }

    /**
     * Removes a top-level comment, or a loaded reply, by id and returns how many comments went
     * away.
     */
    private fun ArrayList<CommentItem>.removeComment(id: Long): Long {
        val itemToRemove = find { item: CommentItem -> item.id == id }
        if (itemToRemove == null) {
            // The id is not top-level, so the loaded replies of each parent are searched; only
            // that parent's reply totalCount drops by one.
            val parentPos = indexOfFirst {
                it.reply.replyList.any { reply -> reply.id == id }
            }
            if (parentPos >= 0) {
                val parent = this[parentPos]
                val reply = parent.reply
                this[parentPos] = parent.copy(
                    reply = reply.copy(
                        totalCount = reply.totalCount - 1,
                        replyList = reply.replyList.filter { it.id != id }.toList()
                    )
                )
                return 1
            }
        } else {
            remove(itemToRemove)
            // A top-level comment counts itself plus all its replies, loaded or not.
            return 1 + itemToRemove.reply.totalCount
        }
        return 0
    }

    /**
     * Returns a new list with commentItem first and every other item after it in the original
     * order. Example: [1, 2, 3] with 2 gives [2, 1, 3]; with 9 it gives [9, 1, 2, 3].
     */
    private fun List<CommentItem>.moveItemToTop(commentItem: CommentItem): List<CommentItem> {
        return listOf(commentItem) + this.filter { it.id != commentItem.id }
    }

    /**
     * Copies the list and sets isStick to false on the first stuck item only.
     */
    private fun List<CommentItem>.clearStickFlags(): List<CommentItem> {
        val stickIndex = withIndex().find { it.value.isStick }?.index ?: -1
        return mutableListOf<CommentItem>().also {
            it.addAll(this)
            it[stickIndex] = get(stickIndex).copy(isStick = false)
        }
    }

    /**
     * Writes count into totalCount and the feed's interaction.commentCount and clears needRefresh.
     * The updated feed, copied from the snapshot's feed, is then passed to the repository as a
     * COMMENT update.
     */
    private fun updateTotalCount(count: Long) {
        b { state ->
            val newItem = state.feed.copy(
                interaction = state.feed.interaction.copy(
                    commentCount = count
                )
            )
            c {
                copy(
                    totalCount = count,
                    feed = newItem,
                    needRefresh = false
                )
            }
            repository.updateFeedItem(newItem.asUpdateItem(FeedApiAction.COMMENT))
        }
    }

    override fun Ds() = CommentState()

    /**
     * Logs comment_top_status with type "top" or "cancel_top" and status "success" or "fail".
     */
    private fun reportTopStatus(type: String, status: String) {
        EventReporter.onEvent("comment_top_status", mapOf("type" to type, "status" to status))
    }

    /**
     * Only publishComment's path for a ret other than "0" calls this, passing the server ret as
     * error_code.
     */
    private fun reportCommentFail(errorCode: String) {
        EventReporter.onEvent("comment_fail", mapOf("error_code" to errorCode))
    }
}
