/*
 * Binds one comment row (avatar, name, author badge, pin button, like icon and count, content) and
 * turns taps into CommentActionListener callbacks. The row's data goes through a per-holder
 * CommentItemViewModel, and its item changes redraw the views. A CommentViewModel, looked up from
 * the hosting fragment chain or activity, pushes new and edited items, which reach the row's model
 * only when their id matches FT().id. Like taps animate the icon and call toggleLike, and each
 * like outcome goes to EventReporter, while resume and pause bracket a display-duration report to
 * the listener.
 */
package com.mimenix.feedx.comment

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

import com.bytedance.jedi.arch.Dc
import com.bytedance.jedi.arch.x
import com.bytedance.jedi.arch.y
import com.bytedance.jedi.ext.adapter.JediViewHolder
import com.bytedance.jedi.ext.adapter.N
import com.draletro.beauty.uiwidget.view.CircleImageView
import com.mimenix.feedx.comment.bean.CommentItem
import com.mimenix.feedx.comment.model.CommentItemState
import com.mimenix.feedx.comment.model.CommentItemViewModel
import com.mimenix.feedx.comment.model.CommentState
import com.mimenix.feedx.comment.model.CommentViewModel
import com.mimenix.feedx.comment.widget.CommentContentTextView
import com.mimenix.feedx.di.FeedInjectable
import com.mimenix.feedx.di.FeedViewModelFactory
import com.mimenix.feedx.EventReporter
import com.mimenix.feedx.FeedInjector
import com.mimenix.feedx.FeedxStore
import com.mimenix.feedx.Res
import com.mimenix.infrastructure.base.ApplicationHolder
import com.mimenix.feedx.comment.CommentActionListener.CommentActionType
import com.mimenix.infrastructure.extensions.setVisible
import com.mimenix.feedx.util.NumberFormatUtil as Numbers

import javax.inject.Inject

class CommentItemHolder(itemView: View, private val listener: CommentActionListener?) :
    JediViewHolder<CommentItemHolder, CommentItem>(itemView), x, FeedInjectable {

    /**
     * EP fills this through FeedInjector and DJ hands it out, so reading it before that injection
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: FeedViewModelFactory

    override fun DJ(): ViewModelProvider.Factory {
        return viewModelFactory
    }

    /**
     * Set on resume and subtracted on pause; it stays 0 until the first resume.
     */
    private var resumeTimeMillis: Long = 0

    /**
     * The key joins the holder's class name and the view-model class name, e.g.
     * "com.mimenix.feedx.comment.CommentItemHolder_com.mimenix.feedx.comment.model.CommentItemViewModel";
     * the initial state is a copy whose item comes from FT().
     */
    private val commentItemViewModelDelegate =
        a(CommentItemViewModel::class, { javaClass.name + "_" + CommentItemViewModel::class.java.name }) {
            copy(item = FT())
        }

    // Looks up the view model from the closest hosting fragment, falling back to its activity
    private val commentViewModelDelegate = lazy {
        val host = N(ET())
        // Because the block is lazy, the lookup runs on first access of commentViewModel, not at
        // construction; the key is the class name alone, so rows under the same store share one
        // instance.
        val key = CommentViewModel::class.java.name
        if (host is Fragment) {
            var viewModel: CommentViewModel? = null
            var fragment: Fragment? = host
            // Walks up through parent fragments: a get that throws y moves the search one level
            // up, and a successful get breaks out with the model.
            while (fragment != null) {
                try {
                    viewModel = ViewModelProviders.of(fragment, Dc()).get(key, CommentViewModel::class.java)
                    break
                } catch (e: y) {
                    fragment = fragment.parentFragment
                }
            }
            // If no fragment in the chain yields a model, falls back to the host fragment's
            // activity; requireActivity throws when the fragment is detached.
            viewModel ?: ViewModelProviders.of(host.requireActivity(), Dc()).get(key, CommentViewModel::class.java)
        } else if (host is FragmentActivity) {
            ViewModelProviders.of(host, Dc()).get(key, CommentViewModel::class.java)
        } else {
            // Hosts that are neither Fragment nor FragmentActivity end the lookup with an
            // exception.
            throw IllegalStateException()
        }
    }

    private val commentItemViewModel by commentItemViewModelDelegate

    private val commentViewModel by commentViewModelDelegate

    private val avatarIv: CircleImageView = itemView.findViewById(Res.id.avatar)

    private val nameTv: TextView = itemView.findViewById(Res.id.name)

    private val isAuthorBtn: Button = itemView.findViewById(Res.id.isAuthor)

    private val contentView: CommentContentTextView = itemView.findViewById(Res.id.content)

    /**
     * Nullable because the layout may lack this view, in which case findViewById returns null and
     * the ?. calls below skip it.
     */
    private val stickButton: Button? = itemView.findViewById(Res.id.stick)

    private val likeIcon: ImageView = itemView.findViewById(Res.id.like)

    private val likeNum: TextView = itemView.findViewById(Res.id.likeNum)

    /**
     * Loaded in onCreate, so until then it is null and clicks skip the animation.
     */
    private var likeAnimation: Animation? = null

    override fun onCreate() {
        super.onCreate()
        initLikeAnimation()

        a(commentItemViewModel, CommentItemState::item, null) {
            // Items flagged illegal leave the views as they were.
            if (it.isIllegal().not()) {
                bindViews(it)
            }
        }
        //如果点赞失败就恢复样式
        a(commentItemViewModel, CommentItemState::async, null,
            {
                bindViews(FT())
            }, {
                bindLikeState()
            }, {
                // Only replies notify the listener with LIKE_TYPE, while every run of this block
                // sends the like report.
                if (it.isReply) {
                    listener?.onCommentAction(CommentActionType.LIKE_TYPE, mapOf("comment_item" to it))
                }
                reportCommentLike(it)
            }
        )

        a(commentViewModel, CommentState::item, null, {

        }, { }, {
            // Items for other comments are ignored, because the CommentViewModel is shared by
            // every row under the host.
            if (it.id == FT().id) {
                commentItemViewModel.setCommentItem(it)
            }
        })

        a(commentViewModel, CommentState::updatedItem, null,
            {
            }, {
            },
            {
                // Same id filter for edited items, so only this row's model is replaced.
                if (it.id == FT().id) {
                    commentItemViewModel.setCommentItem(it)
                }
            })
    }

    override fun onResume() {
        super.onResume()
        trackDisplayDuration(true)
    }

    override fun onPause() {
        super.onPause()
        trackDisplayDuration(false)
    }

    override fun EP() {
        super.EP()
        // Runs after the superclass step and fills viewModelFactory, which DJ needs.
        FeedInjector.instance.inject(ApplicationHolder.application, this)
    }

    /**
     * Example: resume at 1000 ms and pause at 4500 ms sends display_duration as the string "3500".
     */
    private fun trackDisplayDuration(isResume: Boolean) {
        if (isResume) {
            resumeTimeMillis = System.currentTimeMillis()
        } else {
            // on pause
            listener?.onCommentAction(CommentActionType.REPORT_TYPE,
                mapOf("comment_item" to FT(),
                    "display_duration" to ((System.currentTimeMillis() - resumeTimeMillis).toString())))
        }
    }

    private fun bindViews(commentItem: CommentItem) {
        // Each bind reassigns every listener below, so clicks always carry the most recently bound
        // commentItem.
        FeedxStore.dependencies().imageLoader().load(itemView.context, commentItem.user.getAvatarUrl(),
            Res.drawable.placeholder_avatar, avatarIv)
        nameTv.text = commentItem.user.name
        isAuthorBtn.visibility = if (commentItem.user.isAuthor) View.VISIBLE else View.GONE
        stickButton?.visibility = if (commentItem.isStick) View.VISIBLE else View.GONE
        likeIcon.setImageResource(if (commentItem.stats.isLiked) Res.drawable.ic_like else Res.drawable.feed_ic_unlike)
        likeNum.text = Numbers.format(commentItem.stats.likeCount)
        // The count shows only from one like up: likeCount 0 hides it, 1 shows "1" as formatted by
        // Numbers.
        likeNum.setVisible(commentItem.stats.likeCount >= 1)

        contentView.setComment(commentItem)

        val userActionListener = View.OnClickListener {
            listener?.onCommentAction(CommentActionType.USER_TYPE, mapOf("author_id" to commentItem.user.id))
        }
        avatarIv.setOnClickListener(userActionListener)
        nameTv.setOnClickListener(userActionListener)

        //点击评论内容进行回复
        itemView.setOnClickListener {
            listener?.onCommentAction(CommentActionType.REPLY_TYPE, mapOf("comment_item" to commentItem))
        }

        itemView.setOnLongClickListener {
            listener?.onCommentAction(CommentActionType.MORE_TYPE, mapOf("comment_item" to commentItem))
            // Returning true consumes the long press, so the plain click listener does not also
            // fire.
            true
        }

        val clickListener = View.OnClickListener {
            // With the flag off, neither the animation nor the toggle runs.
            if (FeedxStore.dependencies().featureFlags().isEnabled()) {
                likeAnimation?.let {
                    likeIcon.startAnimation(it)
                }
                commentItemViewModel.toggleLike()
            } else {
                onLikeDisabled()
            }
        }
        likeIcon.setOnClickListener(clickListener)
        likeNum.setOnClickListener(clickListener)
    }

    private fun initLikeAnimation() {
        likeAnimation = AnimationUtils.loadAnimation(itemView.context, Res.anim.scale_click_comment_like)
    }

    private fun reportCommentLike(
        commentItem: CommentItem
    ) {
        a(commentViewModel) {
            // Maps comment depth to the report's type string.
            val type = when (commentItem.commentType) {
                CommentItem.CommentType.FIRST_COMMENT -> "first"
                CommentItem.CommentType.SECOND_COMMENT -> "second"
                CommentItem.CommentType.THIRD_COMMENT -> "third"
                else -> ""
            }
            // Status follows isLiked on the item handed to this method.
            val status = if (commentItem.stats.isLiked) "like" else "cancel_like"
            val reportMap =
                hashMapOf(
                    "status" to status,
                    "comment_item_id" to commentItem.id.toString(),
                    "type" to type,
                    "uid" to commentItem.user.id.toString(),
                    "request_id" to it.feed.logId.ifEmpty {
                        "unknown"
                    },
                    "template_id" to it.feed.id.toString(),
                    "category_id" to it.categoryId
                )
            EventReporter.report("click_comment_like", reportMap)
        }
    }

    private fun onLikeDisabled() {
    }

    /**
     * Shows the opposite of the model's current like state without changing the model: liked with
     * 5 likes shows 4 and the unlike icon, and not liked with 5 shows 6 and the like icon.
     */
    private fun bindLikeState() {
        a(commentItemViewModel) {
            val likeCount = if (it.item.stats.isLiked) {
                it.item.stats.likeCount - 1
            } else {
                it.item.stats.likeCount + 1
            }
            likeNum.text = Numbers.format(likeCount)
            // Same visibility rule as bindViews: a result of 0 hides the number.
            likeNum.setVisible(likeCount >= 1)
            likeIcon.setImageResource(if (it.item.stats.isLiked) Res.drawable.feed_ic_unlike else Res.drawable.ic_like)
        }
    }
}
