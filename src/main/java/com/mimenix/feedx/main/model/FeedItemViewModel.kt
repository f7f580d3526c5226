/*
 * Works with a single FeedItem through FeedItemRepository, on top of BaseItemViewModel. On start
 * it refreshes when the state has an id but the item is still illegal. reportItem sends a REPORT
 * request for the item currently in state. The outcome reaches the user only as a toast from one
 * of two shared handler objects and never changes the state.
 */
package com.mimenix.feedx.main.model

import android.widget.Toast
import com.mimenix.feedx.FeedApiAction
import com.mimenix.feedx.R
import com.mimenix.feedx.base.model.BaseItemViewModel
import com.mimenix.feedx.main.api.ItemResponse as ApiResponse
import com.mimenix.feedx.main.api.FeedRequest
import com.mimenix.feedx.main.repository.FeedItemRepository
import com.mimenix.feedx.main.bean.FeedItem
import com.lm.components.utils.ToastUtils as ToastUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import javax.inject.Inject

class FeedItemViewModel @Inject constructor(
    private val feedItemRepository: FeedItemRepository
) : BaseItemViewModel<FeedItem, FeedItemState>(feedItemRepository) {

    // Initial state of the view model
    override fun Ds() = FeedItemState()

    /**
     * Loads the template when the state names one (a non-zero id) that is not loaded yet; a zero
     * id loads nothing.
     */
    override fun onStart() {
        super.onStart()
        b {
            if (it.id != 0L && it.item.isIllegal()) {
                refresh()
            }
        }
    }

    /**
     * An illegal item sends nothing; otherwise the request carries the item as it is in state at
     * the moment of the call.
     */
    fun reportItem() {

        b { state ->

            if(state.item.isIllegal()) {
                // This exits only the lambda, so no request is built and no subscription is made.
                return@b
            }

            val action = FeedRequest(FeedApiAction.REPORT,
                state.item
            )

            // observeOn moves both callbacks to the main thread before either handler shows its
            // toast.
            val disposable = feedItemRepository
                .request(action)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(FeedItemViewModel.ReportSuccessHandler, FeedItemViewModel.ReportErrorHandler)
            a(disposable)
        }
    }

    fun release() {

    }

    /**
     * A single stateless object shared by every report call; it ignores the response body and
     * always shows the same success text.
     */
    private object ReportSuccessHandler : Consumer<ApiResponse<FeedItem>> {
        override fun accept(response: ApiResponse<FeedItem>) {
            ToastUtil.show(R.string.report_success)
        }
    }

    /**
     * Every kind of failure, whatever its cause, shows the same retry message.
     */
    private object ReportErrorHandler: Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            ToastUtil.show(R.string.connect_to_internet_retry)
        }
    }
}
