/*
 * Opens a preview of one feed item whose ID arrives as the string extra "template_id". showContent
 * rejects a missing or non-numeric ID right away; otherwise it registers success and error
 * callbacks on feedItemViewModel for FeedItemState::async and only then calls refresh. On a legal
 * item it selects it in listViewModel, builds the slide fragment once, hands off to the base
 * showContent and reports a click. listViewModel's params hold the report name and category ID
 * that reportItemClick reads back.
 */
package com.mimenix.feedx.main.ui.preview

import android.view.ViewGroup
import com.bytedance.jedi.arch.viewModel
import com.bytedance.router.annotation.RouteUri
import com.mimenix.feedx.EventReporter
import com.mimenix.feedx.FeedLogger
import com.mimenix.feedx.ListType
import com.mimenix.feedx.Res
import com.mimenix.feedx.base.ui.BaseContentFragment
import com.mimenix.feedx.main.bean.FeedItem
import com.mimenix.feedx.main.model.FeedItemState
import com.mimenix.feedx.main.model.FeedItemViewModel
import com.mimenix.feedx.main.model.FeedPageListViewModel
import com.mimenix.feedx.main.model.FeedSlideViewModel
import com.lm.components.utils.ToastUtils as ToastUtil

@RouteUri
class SingleFeedPreviewActivity : BaseFeedPreviewActivity() {

    /**
     * PARAMS_KEY_IS_FROM_DEEPLINK becomes "true" only when a non-empty deeplink extra was given,
     * else "false".
     */
    override val listViewModel: FeedPageListViewModel by viewModel(FeedPageListViewModel::class) {
        copy(
            ListType.Main.Feed,
            0L,
            mapOf(
                "PARAMS_KEY_REPORT_NAME" to "unknown",
                "PARAMS_KEY_REPORT_ID" to categoryId,
                "PARAMS_KEY_IS_FROM_DEEPLINK" to deeplink.isNotEmpty().toString()
            )
        )
    }

    override val feedSlideViewModel: FeedSlideViewModel by viewModel(FeedSlideViewModel::class)

    private val feedItemViewModel: FeedItemViewModel by viewModel(FeedItemViewModel::class) {
        // An absent template_id gives feedId 0, which showContent rejects before this model is
        // used.
        copy(feedId = templateId)
    }

    override var contentFragment: BaseContentFragment? = null

    /**
     * An absent or non-numeric comment_id, such as "abc", becomes 0L.
     */
    private val commentId: Long
        get() = intent?.getStringExtra("comment_id")?.toLongOrNull() ?: 0L

    private val deeplink: String
        get() = intent?.getStringExtra("deeplink") ?: ""

    private val categoryId: String
        get() = intent?.getStringExtra("category_id") ?: 9999L.toString()

    /**
     * "12x" or no extra both yield 0L, which counts as no template.
     */
    private val templateId: Long
        get() = intent?.getStringExtra("template_id")?.toLongOrNull() ?: 0L

    override fun showContent(contentView: ViewGroup) {
        if (templateId == 0L) {
            finish()
            ToastUtil.show(Res.StringIds.template_nowhere_try_other)
            // Returning here keeps the callbacks from being registered and refresh from running.
            return
        }
        feedItemViewModel.a(
            FeedItemState::async,
            onSuccess = {
                if (!it.isIllegal()) {
                    listViewModel.selectItem(it)
                    // On a repeated success the item is only reselected and reported, with no
                    // second fragment and no second base showContent call.
                    if (contentFragment == null) {
                        contentFragment = SingleFeedPreviewSlideFragment.newInstance(commentId, this@SingleFeedPreviewActivity)
                        super.showContent(contentView)
                    }
                    reportItemClick(it)
                } else {
                    finish()
                    ToastUtil.show(Res.StringIds.template_nowhere_try_other)
                }
            },
            onError = {
                finish()
                FeedLogger.e("FeedPreviewActivity", "error: ", it)
                val msg = it.message ?: ""
                // "-1" marks a network failure
                when (msg) {
                    "-1" -> ToastUtil.show(Res.StringIds.network_error)
                    else -> ToastUtil.show(Res.StringIds.template_nowhere_try_other)
                }
            }
        )
        // The template named by template_id is fetched from the server.
        feedItemViewModel.refresh()
    }

    override fun finish() {
        super.finish()
    }

    /**
     * The category values come from listViewModel's params; a missing key gives "". With the
     * params set above, category is "unknown".
     */
    private fun reportItemClick(item: FeedItem) {
        val args = hashMapOf<String, String>().also {
            it["template_id"] = item.id.toString()
            it["category"] = a(listViewModel) { state ->
                state.params["PARAMS_KEY_REPORT_NAME"] ?: ""
            }
            it["category_id"] = a(listViewModel) { state ->
                state.params["PARAMS_KEY_REPORT_ID"] ?: ""
            }
            it["enter_from"] = enterFrom
        }
        // Every item type other than TEMPLATE is reported as "click_tutorial".
        if (item.itemType == FeedItem.ItemType.TEMPLATE) {
            EventReporter.onEvent("click_template", args)
        } else {
            EventReporter.onEvent("click_tutorial", args)
        }
    }

    companion object
}
