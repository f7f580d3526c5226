/*
 * Acts on a tapped share-menu position: 1, 2, 3 and 7 log a share event and then share to a
 * channel, while the other handled positions delete, block, report or remove the item.
 */
package com.mimenix.feedx.main.ui.preview

import androidx.fragment.app.FragmentActivity
import com.mimenix.feedx.R
import com.mimenix.feedx.base.ui.dialog.ConfirmCloseDialog
import com.mimenix.feedx.util.ShareChannel

/**
 * 点击分享
 */
internal class ShareMenuListener(
    private val activity: FragmentActivity,
    private val fragment: FeedPreviewFragment
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        // Positions with no branch, such as 0, match nothing and do nothing.
        when (position) {
            // Each share branch reports first, so the event is logged even if the share call
            // throws.
            1 -> {
                fragment.reportShare("wechat")
                fragment.shareTo(ShareChannel.WECHAT_FRIEND, activity)
            }
            2 -> {
                fragment.reportShare("wechat_moment")
                fragment.shareTo(ShareChannel.WECHAT_TIME_LINE, activity)
            }
            3 -> {
                fragment.reportShare("douyin")
                fragment.shareTo(ShareChannel.DOUYIN, activity)
            }

            7 -> {
                fragment.reportShare("link")
                fragment.shareTo(ShareChannel.COPY_LINK, activity)
            }
            // Deletion runs only from the dialog's second callback, and the first callback is
            // empty.
            6 -> {
                ConfirmCloseDialog(
                    activity,
                    {},
                    { fragment.deleteVideo() }
                ).apply {
                    setContent(fragment.getString(R.string.confirm_to_delete_selected_video))
                    qw(fragment.getString(R.string.sure))
                }.show()
            }
            5 -> fragment.getAuthorItemViewModel().blockAuthor(true)
            4 -> fragment.getFeedItemViewModel().reportItem()
            // The item is removed first, and then the feed refresh is requested.
            8 -> {
                fragment.removeFeedItem()
                fragment.refreshFeed()
            }
        }
    }
}
