/*
 * Binds one Author row in an author list: it loads the avatar and name, shows the follower count
 * and unique id for AUTHOR lists, and drives a follow button. Each holder gets its own
 * AuthorItemViewModel, whose state starts from the bound item; onCreate subscribes to its item and
 * followState so the views redraw on every state change. Tapping the row opens the user homepage,
 * and tapping follow either asks the view model to follow or, when logged out, sets awaitingLogin
 * so that onResume retries. Both taps first report a search-result click read from a shared
 * AuthorPageListViewModel. DJ returns the lateinit factory that only the injection in EP sets, so
 * reading it before EP runs throws.
 */
package com.mimenix.feedx.main.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.bytedance.jedi.arch.JediViewModel
import com.bytedance.jedi.arch.b_2
import com.bytedance.jedi.arch.y
import com.bytedance.jedi.ext.adapter.JediViewHolder
import com.bytedance.jedi.ext.adapter.N
import com.bytedance.router.h
import com.mimenix.feedx.EventReporter
import com.mimenix.feedx.FeedInjector
import com.mimenix.feedx.FeedxStore
import com.mimenix.feedx.ListType
import com.mimenix.feedx.ListType.FeedListKind
import com.mimenix.feedx.ListType.FollowTabType
import com.mimenix.feedx.Res
import com.mimenix.feedx.di.FeedInjectable
import com.mimenix.feedx.di.FeedViewModelFactory
import com.mimenix.feedx.main.bean.Author
import com.mimenix.feedx.main.bean.RelationInfo
import com.mimenix.feedx.main.model.AuthorItemState
import com.mimenix.feedx.main.model.AuthorItemViewModel
import com.mimenix.feedx.main.model.AuthorPageListViewModel
import com.mimenix.feedx.main.widget.FollowButton
import com.lm.components.utils.ToastUtils as ToastUtil
import com.mimenix.feedx.util.dp
import com.mimenix.feedx.util.formatCount
import com.mimenix.feedx.util.setDebounceClick
import com.mimenix.feedx.util.setSize
import com.mimenix.infrastructure.base.ApplicationHolder
import com.mimenix.infrastructure.base.getString
import com.lemon.faceu.common.units.hide
import com.lemon.faceu.common.units.show
import javax.inject.Inject

/**
 * listType picks both the layout variant and the labels sent with every tracking event.
 */
class AuthorItemHolder(itemView: View, private val listType: ListType) :
    JediViewHolder<AuthorItemHolder, Author>(itemView), FeedInjectable {

    @Inject
    lateinit var viewModelFactory: FeedViewModelFactory

    override val DJ: ViewModelProvider.Factory?
        get() = viewModelFactory

    /**
     * Maps the list type to an analytics label, for example FOLLOWER gives "fan_list"; any type
     * not listed gives "other".
     */
    private val pageEnterFrom: String
        get() = when (listType) {
            FollowTabType.FOLLOWING -> "follow_list"
            FollowTabType.FOLLOWER -> "fan_list"
            FeedListKind.AUTHOR -> "search"
            else -> "other"
        }

    override fun EP() {
        super.EP()
        // Injection runs after super.EP() and fills viewModelFactory, which DJ hands out.
        FeedInjector.injector.inject(ApplicationHolder.application, this)
    }

    /**
     * The key joins the holder class name with the view model class name, and the state
     * initializer copies itemId and item from FT() into the starting state.
     */
    private val authorItemViewModel: AuthorItemViewModel by a(
        AuthorItemViewModel::class,
        { this@AuthorItemHolder.javaClass.name + "_" + AuthorItemViewModel::class.java.name },
        { copy(itemId = FT().id, item = FT()) }
    )

    // Looks the list view model up through the parent fragments, falling back to the activity.
    private val listViewModel: AuthorPageListViewModel by lazy {
        // A container that is neither a Fragment nor a FragmentActivity throws
        // IllegalStateException.
        val containerContext = N(ET())
        when (containerContext) {
            is Fragment -> {
                var viewModel: JediViewModel<*>? = null
                var fragment: Fragment? = containerContext
                // Walks from the innermost fragment outwards and stops at the first fragment whose
                // lookup does not throw y; a throw moves the walk to parentFragment.
                while (fragment != null) {
                    try {
                        viewModel = ViewModelProviders.of(fragment, b_2.Dc())[AuthorPageListViewModel::class.java.name, AuthorPageListViewModel::class.java]
                        break
                    } catch (e: y) {
                        fragment = fragment.parentFragment
                    }
                }

                // Only reached when the whole parent chain failed. This activity lookup has no
                // catch, so a failure here propagates.
                if (viewModel == null) {
                    viewModel = ViewModelProviders.of(containerContext.requireActivity(), b_2.Dc())[AuthorPageListViewModel::class.java.name, AuthorPageListViewModel::class.java]
                }
                viewModel as AuthorPageListViewModel
            }
            is FragmentActivity -> {
                ViewModelProviders.of(containerContext, b_2.Dc())[AuthorPageListViewModel::class.java.name, AuthorPageListViewModel::class.java]
            }
            else -> throw IllegalStateException()
        }
    }

    private val avatarView = itemView.findViewById<ImageView>(Res.id.avatar)
    private val nameView = itemView.findViewById<TextView>(Res.id.name)
    private val fansView = itemView.findViewById<TextView>(Res.id.fans)
    private val levelCodeView = itemView.findViewById<TextView>(Res.id.lvCode)
    private val followButton = itemView.findViewById<FollowButton>(Res.id.follow)
    // Set when follow was tapped while logged out; the follow is retried on resume.
    private var awaitingLogin = false

    override fun onCreate() {
        super.onCreate()
        // Items whose isIllegal() returns true are skipped, so the views keep their previous
        // content.
        authorItemViewModel.a(AuthorItemState::item) {
            if (!it.isIllegal()) {
                bindAuthor(it)
            }
        }
        // On error the button reverts to the relation still stored in the item state. The
        // click_follow event is sent only on success, carrying the new relation, and not at tap
        // time.
        authorItemViewModel.a(AuthorItemState::followState, onError = {
            followButton.state = a(authorItemViewModel) { it.item.relationInfo.relation }
        }, onLoading = {
            followButton.state = RelationInfo.FollowState.FOLLOW_LOADING
        }, onSuccess = {
            followButton.state = it.relationInfo.relation
            reportFollowClick(it)
        })
    }

    override fun onResume() {
        super.onResume()
        // The retry needs both the flag and a logged-in account now. The flag is cleared on every
        // resume, so a login that is still missing drops the pending follow.
        if (awaitingLogin && FeedxStore.instance.dependencies().accountService().isLogin()) {
            authorItemViewModel.follow(itemView.context)
        }
        awaitingLogin = false
    }

    private fun bindAuthor(author: Author) {
        FeedxStore.instance.dependencies().imageLoader().load(itemView.context, author.getAvatarUrl(), Res.drawable.placeholder_avatar, avatarView)
        nameView.text = author.name
        // Each branch both shows and hides its views because holders are reused across items.
        // AUTHOR rows use a 54dp avatar; other rows hide the fans and id views and use a 40dp
        // avatar.
        if (listType == FeedListKind.AUTHOR) {
            fansView.show()
            fansView.text = getString(Res.string.fans_colon, author.relationInfo.statistics.followerCount.formatCount())
            levelCodeView.show()
            levelCodeView.text = getString(Res.string.uniqueid_colon, author.uniqueId)
            avatarView.setSize(dp(54), dp(54))
        } else {
            fansView.hide()
            levelCodeView.hide()
            avatarView.setSize(dp(40), dp(40))
        }

        // The follow button is hidden for the user's own profile.
        if (author.isMe) {
            followButton.hide()
        } else {
            followButton.show()
            followButton.state = author.relationInfo.relation
        }

        // Listeners are set again on every bind so that they capture the current author.
        itemView.setDebounceClick {
            trackSearchResultClick()
            h.p(it.context, "//user/homepage")
                .aj("page_enter_from", pageEnterFrom)
                .aj("enter_from", "user")
                .aj("user_id", author.id.toString())
                .aj("category_id", if (listType == FeedListKind.AUTHOR) "8888" else "9999")
                .open()
        }
        // A logged-out tap only sets awaitingLogin; the follow itself waits for onResume.
        followButton.setOnClickListener {
            trackSearchResultClick()
            if (FeedxStore.instance.dependencies().accountService().isLogin()) {
                // Guards against following oneself even if the button was visible.
                if (author.isMe) {
                    ToastUtil.show(getString(Res.string.follow_myself_error))
                    followButton.hide()
                    return@setOnClickListener
                }
                authorItemViewModel.follow(itemView.context)
            } else {
                awaitingLogin = true
            }
        }
    }


    /**
     * status reflects the relation after a successful follow: isFollowed() true gives "follow",
     * otherwise "cancel_follow".
     */
    private fun reportFollowClick(author: Author) {
        EventReporter.reporter.report("click_follow", mapOf(
            "enter_from" to pageEnterFrom,
            "uid" to author.id.toString(),
            "aweme_uid" to author.awemeInfo.uid.toString(),
            "status" to if (author.relationInfo.relation.isFollowed()) "follow" else "cancel_follow",
            "request_id" to "unknown",
            "category_id" to if (listType == FeedListKind.AUTHOR) "8888" else "9999",
            "tips" to "no"
        ))
    }

    /**
     * Only FeedListKind list types report anything, so follow and fan tabs send nothing here.
     */
    private fun trackSearchResultClick() {
        if (listType is FeedListKind) {
            a(listViewModel) {
                val keyword = it.params["PARAMS_KEY_SEARCH_KEYWORD"]
                // position is one-based, so adapterPosition 0 is sent as "1". A missing keyword is
                // sent as an empty string.
                val params = mapOf(
                    "type" to "user",
                    "position" to (adapterPosition + 1).toString(),
                    "search_keyword" to (keyword ?: "")
                )
                EventReporter.reporter.report("click_search_result", params)
            }
        }
    }
}
