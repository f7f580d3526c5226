/*
 * Abstract base for feed preview screens, where subclasses supply the slide and list view models.
 * It injects its dependencies, then keeps the slide view model's page visibility in step with the
 * list's current item and list type. When the screen closes, it reports a return click event built
 * from the list state.
 */
package com.mimenix.feedx.main.ui.preview

import android.os.Bundle
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.mimenix.feedx.FeedInjector
import com.mimenix.feedx.ListType
import com.mimenix.feedx.EventReporter as ReportManager
import com.mimenix.feedx.base.ui.BaseFragmentActivity
import com.mimenix.feedx.di.FeedInjectable
import com.mimenix.feedx.di.FeedViewModelFactory
import com.mimenix.feedx.main.model.FeedPageListViewModel
import com.mimenix.feedx.main.model.FeedPageState
import com.mimenix.feedx.main.model.FeedSlideViewModel
import com.bytedance.jedi.arch.JediView
import javax.inject.Inject

abstract class BaseFeedPreviewActivity : BaseFragmentActivity(), JediView, FeedInjectable {

    @Inject
    open lateinit var viewModelFactory: FeedViewModelFactory

    override fun DJ(): ViewModelProvider.Factory = viewModelFactory

    protected abstract val feedSlideViewModel: FeedSlideViewModel

    protected abstract val listViewModel: FeedPageListViewModel

    /** Where the preview was opened from, as the events report it. */
    protected val enterFrom: String
        get() = intent?.getStringExtra("enter_from") ?: ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that viewModelFactory is already set when the
        // base class setup may ask for view models; reading the lateinit field earlier throws.
        FeedInjector.injector.inject(application, this)
        super.onCreate(savedInstanceState)
    }

    override fun onContentViewSet(contentView: ViewGroup) {
        super.onContentViewSet(contentView)
        // Runs again whenever either property changes. For example, Collection.LIKE with another
        // author's item shows the page, while the same list with the user's own item, or any other
        // Collection type, hides it.
        listViewModel.selectSubscribe(
            FeedPageState::currentFeedItem,
            FeedPageState::listType
        ) { currentFeedItem, listType ->
            // Other list types always show the page; of the user lists only another author's likes do
            feedSlideViewModel.setPageVisible(
                listType !is ListType.Collection
                        || (listType == ListType.Collection.LIKE && !currentFeedItem.author.isMe)
            )
        }
    }

    override fun finish() {
        // Reporting here means every path that finishes the screen is logged with the action
        // "return".
        reportReturnClick()
        super.finish()
    }

    private fun reportReturnClick() {
        withState(listViewModel) {
            // A missing name or id key is reported as an empty string.
            val pageName = it.params["PARAMS_KEY_REPORT_NAME"]
            val pageId = it.params["PARAMS_KEY_REPORT_ID"]
            ReportManager.onEvent(
                "click_template_preview_function",
                mapOf(
                    "template_id" to it.template.id.toString(),
                    "category" to (pageName ?: ""),
                    "category_id" to (pageId ?: ""),
                    "action" to "return",
                    "enter_from" to enterFrom
                )
            )
        }
    }
}
