/*
 * Feeds a list adapter with beans of four kinds and wraps each non-empty submission with a banner
 * at the front and a footer at the end. submitList keeps the raw list in items. setBanner and
 * setFooter resubmit that raw list when their value changes, so the banner and footer are rebuilt
 * rather than stacked. Changes are detected with the same differ given to the base adapter, which
 * is SimpleItemListDiff by default. registerItemTypes maps each bean kind to a holder built from
 * that kind's own layout.
 */
package com.mimenix.feedx.main.adapter

import android.view.LayoutInflater
import androidx.annotation.CallSuper
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import com.bytedance.jedi.arch.ext.list.differ.e
import com.bytedance.jedi.ext.adapter.JediViewHolder
import com.bytedance.jedi.ext.adapter.multitype.d
import com.mimenix.feedx.Res
import com.mimenix.feedx.ListType
import com.mimenix.feedx.base.adapter.BaseItemListAdapter
import com.mimenix.feedx.base.bean.BaseBean
import com.mimenix.feedx.main.bean.Author
import com.mimenix.feedx.main.bean.BannerListData
import com.mimenix.feedx.main.bean.FeedItem
import com.mimenix.feedx.main.bean.FooterState
import com.mimenix.feedx.main.holder.AuthorItemHolder
import com.mimenix.feedx.main.holder.BannerItemHolder
import com.mimenix.feedx.main.holder.FeedItemHolder
import com.mimenix.feedx.main.holder.FooterItemHolder
import com.mimenix.feedx.main.widget.listener.LikeChangeListener

open class SimpleItemListAdapter(
    owner: LifecycleOwner,
    private val listType: ListType,
    val fetcher: e.b_2,
    private val feedListener: LikeChangeListener<FeedItem>? = null,
    private val differ: DiffUtil.ItemCallback<BaseBean> = SimpleItemListDiff()
) : BaseItemListAdapter<BaseBean>(owner, differ, null) {

    private var banner = BannerListData.empty()
    private var footer = FooterState.empty()
    /**
     * Holds the list exactly as submitted, without banner or footer, so a resubmit starts from
     * clean data.
     */
    private var items: List<BaseBean> = emptyList()

    override fun submitList(list: List<BaseBean>, commitCallback: (() -> Unit)?) {
        items = list
        // A non-empty list gets the banner in front and the footer at the end
        val ls = list.takeIf { it.isNotEmpty() }?.run {
            // Example: a list [A, B] with a legal banner and footer becomes [banner, A, B,
            // footer]. An empty list is passed on as it is, so a banner or footer never shows
            // alone.
            val ls = toMutableList()
            if (!banner.isIllegal()) ls.add(0, banner)
            if (!footer.isIllegal()) ls.add(footer)
            ls
        } ?: list
        super.submitList(ls, commitCallback)
    }

    @CallSuper
    override fun registerItemTypes(registry: d<JediViewHolder<out com.bytedance.jedi.arch.d, BaseBean>>) {
        // Each factory inflates its layout without attaching it to the parent. Only the footer
        // holder receives fetcher, and only the feed holder receives feedListener.
        registry.a({ a(it) is FooterState }) { parent ->
            LayoutInflater.from(parent.context).inflate(Res.layout.holder_footer_item, parent, false).let {
                FooterItemHolder(it, listType, fetcher)
            }
        }.a({ a(it) is FeedItem }) { parent ->
            LayoutInflater.from(parent.context).inflate(Res.layout.holder_feed_item, parent, false).let {
                FeedItemHolder(it, listType, feedListener)
            }
        }.a({ a(it) is Author }) { parent ->
            LayoutInflater.from(parent.context).inflate(Res.layout.holder_author_item, parent, false).let {
                AuthorItemHolder(it, listType)
            }
        }.a({ a(it) is BannerListData }) { parent ->
            LayoutInflater.from(parent.context).inflate(Res.layout.holder_banner_item, parent, false).let {
                BannerItemHolder(it, listType)
            }
        }
    }

    fun setBanner(item: BannerListData) {
        // The differ compares the banner's listId and bannerList here, so an equal banner returns
        // early and causes no resubmission.
        if (differ.areItemsTheSame(banner, item)) return
        banner = item
        // The items last submitted are shown again with the new banner: the list shown may still be
        // an older one while the differ works on the last submission.
        items.takeIf {
            it.isNotEmpty()
        }?.run {
            submitList(this)
        }
    }

    fun setFooter(item: FooterState) {
        // The footer needs both checks. A footer with the same id but a new status or footerConfig
        // passes the item check, fails the content check, and is stored and resubmitted.
        if (differ.areItemsTheSame(footer, item) && differ.areContentsTheSame(footer, item)) return
        footer = item
        // With no items yet, the new footer is only stored and appears with the next non-empty
        // submission.
        items.takeIf {
            it.isNotEmpty()
        }?.run {
            submitList(this)
        }
    }

    companion object
}
