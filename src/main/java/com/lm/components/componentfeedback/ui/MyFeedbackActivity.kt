/*
 * Shows the user's feedback conversation in a list and keeps it current by issuing numbered
 * requests and applying their answers. Each request is sent through FeedbackDataRequester with the
 * shared FeedbackComponent.seqId as its cursor, and the answer comes back through queryHandler to
 * handleMsg. Only the answer whose cursor still matches seqId is applied, so every new request
 * cancels interest in older ones. onCreate sends a type 5 request, its answer triggers a type 4
 * reload, and each onResume asks for items after the newest sortId held. isRequesting stops
 * onResume from starting a second request while one is pending.
 */
package com.lm.components.componentfeedback.ui

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sysoptimizer.EnterTransitionCrashOptimizer
import com.lorsavia.liteinternational.R
import com.lm.components.componentfeedback.FeedbackComponent
import com.lm.components.componentfeedback.data.FeedbackDataRequester
import com.lm.components.componentfeedback.data.FeedbackItem
import com.lm.components.componentfeedback.data.FeedbackRequest
import com.ss.android.ad.util.WeakHandler as MessageHandler
import com.lemon.faceu.common.utils.util.NetworkUtils

class MyFeedbackActivity : Activity(), MessageHandler.MessageListener {

    /**
     * Set before each request is started and cleared when its answer or failure is handled;
     * onResume skips its refresh while it is true.
     */
    private var isRequesting = false
    private var resumePending = false
    /**
     * The activity's own copy of the shown items, ordered as received; the adapter is handed this
     * list on each change.
     */
    private val feedbackItems = ArrayList<FeedbackItem>()
    private val mAppKey = FeedbackComponent.getFeedbackContext().getAppKey()
    private val queryHandler = MessageHandler(this)
    private val feedbackAdapter = MyFeedbackAdapter(emptyList<FeedbackItem>().toMutableList(), this)

    override fun handleMsg(msg: Message?) {
        msg?.let {
            val feedbackRequest = msg.obj
            if (feedbackRequest is FeedbackRequest) {
                // Ignore answers to requests that have been superseded
                if (FeedbackComponent.seqId != feedbackRequest.cursor) return
                // what == 11 marks a failed request
                if (msg.what == 11) {
                    if (msg.arg1 != 19 || feedbackItems.isEmpty()) {
                        Toast.makeText(this, R.string.str_network_error_please_retry, Toast.LENGTH_SHORT).show()
                    }
                    isRequesting = false
                    findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                    return
                }

                // Snapshot taken before the list is mutated so the change check below can compare
                // old and new contents.
                val oldItems = ArrayList<FeedbackItem>(feedbackItems)
                // Type 3 appends the items not yet shown; types 1, 4 and 5 replace the whole list
                if (feedbackRequest.mType == 3) {
                    val newItems = mergeNewItems(feedbackItems, feedbackRequest.data)
                    feedbackItems.addAll(newItems)
                } else if (feedbackRequest.mType == 4
                    || feedbackRequest.mType == 5
                    || feedbackRequest.mType == 1) {
                    feedbackItems.clear()
                    feedbackItems.addAll(feedbackRequest.data)
                } else {
                    // Any other type leaves the list and the view untouched.
                    return
                }

                // The adapter is refreshed only when size, first sortId or last sortId differ. Old
                // sortIds [10,20] and new [10,20] give no refresh, but an appended 30 changes the
                // size and refreshes. oldItems is indexed only once the sizes match and are
                // non-zero.
                if (feedbackItems.size != oldItems.size || feedbackItems.size == 0
                    || feedbackItems[0].sortId != oldItems[0].sortId
                    || feedbackItems[feedbackItems.size - 1].sortId != oldItems[oldItems.size - 1].sortId) {
                    feedbackAdapter.updateItems(feedbackItems, feedbackRequest.defaultItems)
                    // Scrolls to the newest entry, which is the last adapter position.
                    findViewById<RecyclerView>(R.id.recycler_view).scrollToPosition(feedbackAdapter.itemCount - 1)
                }
                isRequesting = false
                findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE

                // The first load (type 5) is followed by a type 4 request whose answer replaces
                // the list again.
                if (feedbackRequest.mType == 5) {
                    if (NetworkUtils.isNetworkAvailable(this)) {
                        // A fresh seqId makes any earlier answer still in flight be discarded by
                        // the cursor check.
                        FeedbackComponent.seqId++
                        isRequesting = true
                        val followUpRequest = FeedbackRequest(
                            mAppKey,
                            0,
                            0,
                            -1,
                            FeedbackComponent.seqId,
                            4
                        )
                        FeedbackDataRequester(queryHandler, this, followUpRequest).start()
                    } else {
                        Toast.makeText(
                            this,
                            R.string.str_network_error_please_retry,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_feedback)
        initViews()
        // Sets isRequesting before starting, so the onResume that follows onCreate does not send
        // an overlapping request unless this answer has already arrived.
        FeedbackComponent.seqId++
        isRequesting = true
        val feedbackRequest = FeedbackRequest(
            mAppKey,
            0,
            0,
            -1,
            FeedbackComponent.seqId,
            5
        )
        FeedbackDataRequester(queryHandler, this, feedbackRequest).start()
    }

    override fun onResume() {
        super.onResume()
        resumePending = true
        if ((resumePending)) {
            // A pending request will update the list itself, so no second one is sent.
            if (isRequesting) {
                resumePending = false
                return
            }
            FeedbackComponent.seqId++
            isRequesting = true
            findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
            // With an empty list the request starts from sortId 0; otherwise from the last, newest
            // item's sortId.
            var newestSortId = 0L
            if (feedbackItems.size > 0) {
                newestSortId = feedbackItems[feedbackItems.size - 1].sortId
            }
            val feedbackRequest = FeedbackRequest(mAppKey, 0, newestSortId, -1, FeedbackComponent.seqId, 3)
            FeedbackDataRequester(queryHandler, this, feedbackRequest).start()
        }
        resumePending = false
    }

    override fun onStop() {
        super.onStop()
        // Flush pending pre-draw work so an unfinished enter transition cannot crash later
        if (EnterTransitionCrashOptimizer.getContext() != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                try {
                    // Any Throwable from the dispatch is discarded so onStop still completes.
                    window.decorView.viewTreeObserver.dispatchOnPreDraw()
                } catch (e: Throwable) {
                }
            }
        }
    }

    private fun initViews() {
        findViewById<RelativeLayout>(R.id.rl_content).setBackgroundResource(FeedbackComponent.getFeedbackContext().getUiConfig().getContentBackgroundRes())
        findViewById<TextView>(R.id.tv_web_title).setTextColor(FeedbackComponent.getFeedbackContext().getUiConfig().getTitleTextColor())
        findViewById<TextView>(R.id.tv_web_title).setText(R.string.str_feedback_my_feedback)
        findViewById<TextView>(R.id.tv_web_back).isClickable = true
        // The back control just finishes the activity.
        findViewById<TextView>(R.id.tv_web_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_web_back).setBackgroundResource(FeedbackComponent.getFeedbackContext().getUiConfig().getBackButtonBackgroundRes())
        findViewById<RecyclerView>(R.id.recycler_view).also { view -> view.adapter = feedbackAdapter }
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this)
    }

    /**
     * Returns only the new items whose sortId is absent from oldItems, so an append never
     * duplicates a shown item. If oldItems is null or empty, all of newItems is returned; if
     * newItems is null or empty there, the result is empty. Example: old sortIds {10,20} and new
     * {20,30} give [30].
     */
    private fun mergeNewItems(
        oldItems: List<FeedbackItem>?,
        newItems: List<FeedbackItem>?
    ): List<FeedbackItem> {
        val mergeData = ArrayList<FeedbackItem>()

        if (oldItems == null || oldItems.size <= 0) {
            mergeData.addAll(newItems!!)
        } else if (newItems != null && newItems.size > 0) {
            // Keyed by sortId, so lookups against the old items take constant time instead of a
            // nested scan.
            val oldCursorMap: MutableMap<Long, FeedbackItem> =
                HashMap()
            for (item in oldItems) {
                oldCursorMap[item.sortId] =
                    item
            }
            for (item in newItems) {
                if (!oldCursorMap.containsKey(item.sortId)) {
                    mergeData.add(item)
                }
            }
        }
        return mergeData
    }

}
