package com.mimenix.feedx.main.banner.page

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.mimenix.feedx.EventReporter
import com.mimenix.feedx.FeedServices
import com.mimenix.feedx.R
import com.mimenix.feedx.main.bean.BannerItem

/** One page of a banner: makes its view and shows an item in it. */
interface BannerPage {
    fun createView(context: Context): View

    fun bind(view: View, item: BannerItem)
}

/** Makes the pages of a banner. */
interface BannerPageFactory {
    fun createPage(): BannerPage
}

/**
 * A banner page that shows the item's picture and, when tapped, opens its link and reports the
 * click under the list's name.
 */
class BannerPageItem(private val category: String) : BannerPage {

    override fun createView(context: Context): View = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }

    override fun bind(view: View, item: BannerItem) {
        FeedServices.getImageLoader().load(view.context, item.imageUrl, R.drawable.placeholder, view as ImageView)
        view.setOnClickListener {
            EventReporter.report("operation_banner", mapOf("project" to item.reportName, "url" to item.openUrl.ifEmpty { item.webUrl },
                "action" to "click", "category" to category))
            com.bytedance.router.h.p(it.context, item.openUrl.ifEmpty { item.webUrl }).open()
        }
    }
}
