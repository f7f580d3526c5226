/*
 * Decides for the list differ when two beans are the same entry and when their shown data is
 * unchanged, with one branch per bean kind. Beans of different kinds, or of kinds not listed, are
 * never the same item and never the same content. The adapter also calls areItemsTheSame and
 * areContentsTheSame directly to decide whether a new banner or footer needs a resubmission.
 */
package com.mimenix.feedx.main.adapter

import androidx.annotation.CallSuper
import androidx.recyclerview.widget.DiffUtil
import com.mimenix.feedx.base.bean.BaseBean
import com.mimenix.feedx.main.bean.Author
import com.mimenix.feedx.main.bean.BannerListData
import com.mimenix.feedx.main.bean.FeedItem
import com.mimenix.feedx.main.bean.FooterState

open class SimpleItemListDiff : DiffUtil.ItemCallback<BaseBean>() {

    override fun areContentsTheSame(oldItem: BaseBean, newItem: BaseBean) =
        isSameContent(oldItem, newItem)

    override fun areItemsTheSame(oldItem: BaseBean, newItem: BaseBean) =
        isSameItem(oldItem, newItem)

    @CallSuper
    open fun isSameItem(oldItem: BaseBean, newItem: BaseBean): Boolean =
        if (oldItem is BannerListData && newItem is BannerListData) {
            // A banner is identified by its list id and its whole banner list, the same test used
            // for content. So a changed banner list counts as a new item rather than an updated
            // one.
            oldItem.listId() == newItem.listId() && oldItem.bannerList() == newItem.bannerList()
        } else if (oldItem is FeedItem && newItem is FeedItem) {
                // Feed items, authors and footers are matched by id alone, so changes under the
                // same id are left to isSameContent.
                oldItem.id == newItem.id
            } else if (oldItem is Author && newItem is Author) {
                oldItem.id == newItem.id
            } else if (oldItem is FooterState && newItem is FooterState) {
                oldItem.id == newItem.id
            } else
                false

    @CallSuper
    open fun isSameContent(oldItem: BaseBean, newItem: BaseBean): Boolean =
        if (oldItem is BannerListData && newItem is BannerListData) {
            oldItem.listId() == newItem.listId() && oldItem.bannerList() == newItem.bannerList()
        } else if (oldItem is FooterState && newItem is FooterState) {
                // Footer content compares status() and footerConfig, since isSameItem has already
                // matched the id.
                oldItem.status() == newItem.status() && oldItem.footerConfig == newItem.footerConfig
            } else if (oldItem is FeedItem && newItem is FeedItem) {
                // Any difference in these fields, including the author's name and avatar fields,
                // marks the feed row as changed. Fields not listed here are ignored.
                oldItem.status == newItem.status
                        && oldItem.title == newItem.title
                        && oldItem.author.name == newItem.author.name
                        && oldItem.author._avatarUrl == newItem.author._avatarUrl
                        && oldItem.author.avatarUrls == newItem.author.avatarUrls
                        && oldItem.coverUrl == newItem.coverUrl
                        && oldItem.coverWidth == newItem.coverWidth
                        && oldItem.coverHeight == newItem.coverHeight
                        && oldItem.extra == newItem.extra
                        && oldItem.usage == newItem.usage
                        && oldItem.likeCount == newItem.likeCount
                        && oldItem.itemType == newItem.itemType
            } else if (oldItem is Author && newItem is Author) {
                // Author content uses getAvatarUrl() rather than the raw avatar fields compared
                // for a feed item's author.
                oldItem.name == newItem.name
                        && oldItem.getAvatarUrl() == newItem.getAvatarUrl()
                        && oldItem.relationInfo == newItem.relationInfo
            } else
                false
}
