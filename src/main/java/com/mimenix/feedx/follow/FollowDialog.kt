/*
 * Shows a dialog with an author's avatar and name, a follow button and a cancel button, and
 * reports show, follow and cancel as events. A follow click only calls onFollow. The owner then
 * sets the button through showLoading, onError or showFollowed, and showFollowed closes the dialog
 * after 500 ms. The companion holds a static instance slot, which is cleared on dismiss, and a
 * synchronized id counter. Views are looked up only after setContentView in onCreate, so the
 * public state methods need the dialog to have been created.
 */
package com.mimenix.feedx.follow

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.ss.android.ugc.inject.android.register.Injectable
import com.mimenix.feedx.EventReporter
import com.mimenix.feedx.FeedLogger
import com.mimenix.feedx.FeedxStore
import com.mimenix.feedx.R
import com.draletro.beauty.uiwidget.view.CircleImageView
import com.mimenix.feedx.main.bean.Author
import com.mimenix.feedx.main.bean.RelationInfo
import com.mimenix.feedx.main.widget.FollowButton
import com.lm.components.utils.ToastUtils as ToastUtil
import com.mimenix.feedx.util.click
import com.mimenix.infrastructure.extensions.DelayedRunner
import com.mimenix.infrastructure.base.ResourceUtil
import com.mimenix.ui.dialog.BaseDialog

class FollowDialog(context: Context,
                   private val author: Author,
                   private val onFollow: (() -> Unit)?)
    : BaseDialog(context), Injectable {

    companion object {

        /**
         * hideDialog reads this without locking, so Volatile keeps writes from other threads
         * visible.
         */
        @Volatile
        var instance: FollowDialog? = null

        private var idCounter = 0L

        private val idSet = mutableSetOf<Long>()

        /**
         * The post-increment hands out the old value, so ids start at 0. Each id is recorded in
         * idSet before it is returned.
         */
        @Synchronized
        fun nextId() = idCounter++.also { idSet.add(it) }

        @Synchronized
        fun containsId(id: Long) = idSet.contains(id)

        /** Dismisses the dialog that is showing, if one is. */
        fun hideDialog() {
            instance?.let { if (it.isShowing) it.dismiss() }
        }

        fun dismissCurrent() = hideDialog()

        /**
         * Unlike hideDialog, this also clears the slot and forgets every issued id. idCounter
         * keeps counting, so later ids never repeat earlier ones.
         */
        @Synchronized
        fun reset() {
            instance?.let {
                if (it.isShowing) it.dismiss()
                instance = null
            }
            idSet.clear()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.dialog_user_follow)
        bindViews()
        initListener()
    }

    override fun show() {
        super.show()
        trackAction("show")
    }

    private fun bindViews() {
        setCanceledOnTouchOutside(false)
        FeedxStore.getFeedDepends().getImageLoader().load(
            context,
            author.awemeInfo.avatarUrl,
            0,
            view = findViewById<CircleImageView>(R.id.avatar))
        findViewById<TextView>(R.id.name).text = author.awemeInfo.name
    }

    private fun initListener() {
        findViewById<FollowButton>(R.id.follow).click {
            // Clicks while the button already shows a followed state are ignored. The check reads
            // the button's current state, not the author data.
            if (!findViewById<FollowButton>(R.id.follow).state.isFollowed()) {
                onFollow?.invoke()
                trackAction("follow")
            }
        }

        findViewById<TextView>(R.id.cancel).click {
            dismiss()
            trackAction("cancel")
        }

        // Clicks on the avatar and the name are consumed without any action
        val doNothing = View.OnClickListener {

        }
        findViewById<CircleImageView>(R.id.avatar).click(onClick = doNothing::onClick)
        findViewById<TextView>(R.id.name).setOnClickListener(doNothing::onClick)

        // Clears the static slot whichever way the dialog closes, including cancel and the delayed
        // close in showFollowed.
        setOnDismissListener {
            instance = null
        }
    }

    private fun trackAction(action: String) {
        EventReporter.reporter.report("follow_aweme_popup", mapOf("action" to action))
    }

    fun showLoading() {
        findViewById<FollowButton>(R.id.follow).state = RelationInfo.FollowState.FOLLOW_LOADING
    }

    fun onError(e: Throwable) {
        FeedLogger.info("FollowViewModel", "${e.message}")
        findViewById<FollowButton>(R.id.follow).state = RelationInfo.FollowState.FOLLOW_NONE
        ToastUtil.show(ResourceUtil.getString(R.string.follow_tiktok_fail))
    }

    fun showFollowed(item: Author) {
        FeedLogger.info("FollowViewModel", "${item.id}")
        findViewById<FollowButton>(R.id.follow).state = RelationInfo.FollowState.FOLLOW_ME
        // The delayed close checks isShowing first, because the user may have cancelled within the
        // 500 ms.
        DelayedRunner.postDelayed(500) {
            if (isShowing) dismiss()
        }
    }
}
