/*
 * Keeps the state of one comment and toggles its like status through CommentRepository.
 * setCommentItem stores the comment, and toggleLike sends an unlike or like request based on its
 * isLiked flag. The request runs on the io scheduler, and its result is handled on the main
 * thread, where the updated comment or an error is written into async.
 */
package com.mimenix.feedx.comment.model

import com.bytedance.jedi.arch.JediViewModel
import com.bytedance.jedi.arch.i
import com.bytedance.jedi.arch.s
import com.mimenix.core.net.Response
import com.mimenix.feedx.Res
import com.mimenix.feedx.comment.bean.CommentItem
import com.mimenix.feedx.comment.repository.CommentRepository
import com.lm.components.utils.ToastUtils as ToastUtil
import javax.inject.Inject

class CommentItemViewModel @Inject constructor(private val repository: CommentRepository): JediViewModel<CommentItemState>() {
    override fun Ds() = createInitialState()

    protected fun createInitialState(): CommentItemState {
        return CommentItemState()
    }

    fun setCommentItem(item: CommentItem) {
        c {
            copy(item = item)
        }
    }

    fun toggleLike() {
        b { state ->
            // Ignore the request while a previous like/unlike is still loading
            if (state.async is i<*>) {
                return@b
            }

            c {
                copy(async = com.bytedance.jedi.arch.i())
            }

            // The request is chosen from the captured state: a liked comment gets unliked, and any
            // other comment gets liked.
            val singleObservable = if (state.item.stats.isLiked) {
                repository.unlikeComment(state.item.id)
            } else {
                repository.likeComment(state.item.id)
            }

            a(singleObservable
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({
                    // Only a ret of "0" counts as success; any other value stores a new Throwable
                    // and shows the same retry toast as a stream error.
                    if (it.ret == "0") {
                        // The flag and count are flipped from the captured state, e.g. liked with
                        // likeCount 5 becomes not liked with 4, and unliked with 5 becomes liked
                        // with 6.
                        val newStats = state.item.stats.withLike(
                            !state.item.stats.isLiked,
                            if (state.item.stats.isLiked) state.item.stats.likeCount - 1 else state.item.stats.likeCount + 1
                        )
                        // The new comment is stored both as item and wrapped in async.
                        val newItem = state.item.copy(stats = newStats)
                        c {
                            copy(async = s(newItem), item = newItem)
                        }
                    } else {
                        c {
                            copy(async = com.bytedance.jedi.arch.c(Throwable()))
                        }
                        ToastUtil.show(Res.StringIds.connect_to_internet_retry)
                    }
                }, {
                    c {
                        copy(async = com.bytedance.jedi.arch.c(it))
                    }
                    ToastUtil.show(Res.StringIds.connect_to_internet_retry)
                }))
        }
    }
}
