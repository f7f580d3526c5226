package com.mimenix.feedx.main.ui.preview

import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.mimenix.feedx.ListType
import com.mimenix.feedx.ReportManager
import com.mimenix.feedx.base.ui.BaseFragmentActivity
import com.mimenix.feedx.di.FeedInjectable
import com.mimenix.feedx.di.FeedViewModelFactory
import com.mimenix.feedx.main.model.FeedPageListViewModel
import com.mimenix.feedx.main.model.FeedPageState
import com.mimenix.feedx.main.model.FeedSlideViewModel
import com.bytedance.jedi.arch.JediView
import javax.inject.Inject

/**
 * Both abstract view models must come from the injected factory, which has to be set before the
 * activity first asks for one.
 */
abstract class BaseFeedPreviewActivity : BaseFragmentActivity(), JediView, FeedInjectable {

    @Inject
    lateinit var viewModelFactory: FeedViewModelFactory

    override fun getViewModelFactory(): ViewModelProvider.Factory = viewModelFactory

    protected abstract fun getSlideViewModel(): FeedSlideViewModel

    protected abstract fun getPageListViewModel(): FeedPageListViewModel

    override fun onContentViewSet(contentView: ViewGroup) {
        super.onContentViewSet(contentView)
        // Visibility is recomputed only when the current item or list type changes, not on every
        // other state update.
        getPageListViewModel().selectSubscribe(
            FeedPageState::currentFeedItem,
            FeedPageState::listType
        ) { currentFeedItem, listType ->
            // Other list types always show the page; of the user lists only another author's likes do
            getSlideViewModel().setPageVisible(
                listType !is ListType.UserList
                        || (listType == ListType.UserList.LIKE && !currentFeedItem.author.isMe())
            )
        }
    }

    /**
     * The return click is reported before super.finish(), so every way of closing the preview
     * emits the event while the view model state is still readable.
     */
    override fun finish() {
        reportReturnClick()
        super.finish()
    }

    private fun reportReturnClick() {
        withState(getPageListViewModel()) {
            // Both report params are optional; a missing name or id is sent as an empty string so
            // the event always carries every key.
            val pageName = it.params["PARAMS_KEY_REPORT_NAME"] as String?
            val pageId = it.params["PARAMS_KEY_REPORT_ID"] as String?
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
