/*
 * Backs one author item with follow, report and profile-update actions. Each action sends an
 * ApiRequest through AuthorItemRepository and observes the result on the Android main thread. It
 * then writes Loading, Success or Fail into AuthorItemState and shows a toast on failure. A
 * successful follow may open FollowDialog, whose callback chains a second request through
 * followDouyin. Subscriptions from follow, blockAuthor and updateInfo are handed to addDisposable.
 */
package com.mimenix.feedx.main.model

import android.annotation.SuppressLint
import android.content.Context
import android.widget.Toast
import com.bytedance.jedi.arch.Fail
import com.bytedance.jedi.arch.JediState
import com.bytedance.jedi.arch.Loading
import com.bytedance.jedi.arch.Success
import com.mimenix.feedx.FeedApiAction
import com.mimenix.feedx.Res
import com.mimenix.feedx.base.model.BaseItemViewModel
import com.mimenix.feedx.follow.FollowDialog
import com.mimenix.feedx.information.AuthorInfoType
import com.mimenix.feedx.information.InformationTracker
import com.mimenix.feedx.main.api.ApiRequest
import com.mimenix.feedx.main.repository.AuthorItemRepository
import com.mimenix.feedx.main.bean.Author
import com.lm.components.utils.ToastUtils as ToastUtil
import com.mimenix.infrastructure.base.ResourceUtil
import com.mimenix.infrastructure.network.NetworkMonitor
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

/**
 * The injected repository is both passed to BaseItemViewModel and used directly for every request
 * below.
 */
class AuthorItemViewModel @Inject constructor (
        private val authorItemRepository: AuthorItemRepository
): BaseItemViewModel<Author, AuthorItemState>(authorItemRepository) {
    /**
     * Ds returns a fresh default AuthorItemState through createInitialState.
     */
    override fun Ds() = createInitialState()

    protected fun createInitialState() = AuthorItemState()

    /**
     * Zero is ignored, so setId(0) leaves the current state, including any loaded item, unchanged.
     */
    fun setId(id: Long) {
        // A new id starts from a fresh state instead of copying the old one
        if (id != 0L)
            setState { AuthorItemState(id = id) }
    }

    fun follow(context: Context) {
        // it is the state snapshot at call time; the error branch below reads that snapshot's
        // relation, not the item written on success.
        withState {
            if (it.item.isIllegal()) return@withState
            val state = it.followState
            // A follow already in flight makes later calls return at once, so only one follow
            // request runs at a time.
            if (state is Loading) return@withState
            // The id is taken before the request, and the response later checks it with containsId
            // before any dialog is offered.
            val followId = FollowDialog.nextId()
            setState { copy(followState = Loading()) }
            val disposable = authorItemRepository
                    .request(ApiRequest(FeedApiAction.FOLLOW, it.item))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->
                        setState {
                            // The response's author replaces the item, so its relationInfo holds
                            // the relation returned by the server.
                            copy(
                                    followState = Success(response.item),
                                    item = response.item
                            )
                        }
                        // Offer following on Douyin too, once per session, when no dialog is showing yet
                        if (FollowDialog.containsId(followId)) {
                            val dialog = FollowDialog.instance
                            // An existing but hidden dialog is replaced by a new instance; a
                            // visible one is left untouched.
                            if (dialog == null || !dialog.isShowing) {
                                if (response.item.relationInfo.relation.isFollowed() && !response.item.relationInfo.hasFollowedAweme) {
                                    FollowDialog.instance =
                                            FollowDialog(context, response.item) {
                                                followDouyin(response.item)
                                            }
                                    
                                    FollowDialog.instance?.show()
                                }
                            }
                        }
                    }, { e ->
                        val resId = when (e.message) {
                            "1076" -> Res.StringIds.follow_exceed_daily_limit
                            "-1" -> Res.StringIds.connect_to_internet_retry
                            else -> if (it.item.relationInfo.relation.isFollowed()) Res.StringIds.unfollow_fail else Res.StringIds.follow_fail
                        }
                        // The error message is matched as a code: the two listed codes get their
                        // own text, and anything else picks unfollow_fail when the snapshot showed
                        // the author followed, otherwise follow_fail.
                        ToastUtil.show(resId)
                        setState { copy(followState = Fail(e)) }
                    })
            addDisposable(disposable)
        }
    }

    @SuppressLint("CheckResult")
    private fun followDouyin(author: Author) {
        // Runs from the dialog callback and updates whichever FollowDialog.instance is current
        // when each step runs, doing nothing if it is null.
        FollowDialog.instance?.showLoading()
        authorItemRepository.request(ApiRequest(FeedApiAction.FOLLOW_DOUYIN, author))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    FollowDialog.instance?.showFollowed(it.item)
                }, {
                    FollowDialog.instance?.onError(it)
                })
    }

    /**
     * Both cases send the same REPORT request; isBlackList only chooses the success toast.
     */
    fun blockAuthor(isBlackList: Boolean = false){
        withState {
            if (it.item.isIllegal()) return@withState
            val disposable = authorItemRepository.request(ApiRequest(FeedApiAction.REPORT, it.item))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe ({
                        ToastUtil.show(if(isBlackList) Res.StringIds.blacklist_success else Res.StringIds.report_success)
                    }, {
                        // Every failure shows the connection-retry text, whatever the error.
                        ToastUtil.show(Res.StringIds.connect_to_internet_retry)
                    })
            addDisposable(disposable)
        }
    }

    fun updateInfo(type: AuthorInfoType, author: Author){
        // key is used only as the tracking name for the success and fail reports; any other type
        // is tracked under an empty key.
        val key = when(type){
            AuthorInfoType.UPDATE_NAME -> "nickname"
            AuthorInfoType.UPDATE_DESCRIPTION -> "personal_profile"
            AuthorInfoType.UPDATE_AVATAR_URI -> "avatar"
            AuthorInfoType.UPDATE_UNIQUE_ID -> "videocut_id"
            else -> ""
        }

        withState {
            if(author.isIllegal()) return@withState

            // Connectivity is checked before updateState goes to Loading, so offline calls send
            // nothing and leave state unchanged.
            if (!NetworkMonitor.instance.isConnected()) {
                ToastUtil.show(Res.StringIds.connect_to_internet_retry)
                return@withState
            }

            setState { copy(updateState = Loading()) }
            val disposable = authorItemRepository.request(ApiRequest(FeedApiAction.INFO,author,updateType = type))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe ({
                        InformationTracker.instance.report(key, "success")
                        // The item becomes the author passed in, not data from the response, so
                        // callers pass the already-edited author.
                        setState { copy( updateState = Success(author), item = author ) }
                    }, {
                        // Same code-in-message scheme as follow; unlisted codes fall back to the
                        // connection-retry text.
                        val resId = when(it.message) {
                            "1068" -> Res.StringIds.information_toast_over
                            "1069" -> Res.StringIds.information_toast_last_in_check
                            "1070" -> Res.StringIds.information_toast_in_check
                            "1071" -> Res.StringIds.update_fail
                            "1081" -> Res.StringIds.uniqueid_already_registered
                            "1082" -> Res.StringIds.uniqueid_unavailable
                            "1083" -> Res.StringIds.special_characters_not_supported
                            "1084" -> Res.StringIds.uniqueid_only_support_length
                            "1085" -> Res.StringIds.uniqueid_recently_modified
                            else -> Res.StringIds.connect_to_internet_retry
                        }

                        ToastUtil.showToast(ResourceUtil.getString(resId))
                        setState { copy(updateState = Fail(it)) }
                        InformationTracker.instance.report(key, "fail")
                    })
            addDisposable(disposable)
        }
    }
}
