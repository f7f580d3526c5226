/*
 * Opens a preview of a feed list whose type, id, report fields and search keyword come from intent
 * extras, with a preview flag added to the list parameters. The list view model is seeded from
 * those extras and the slide fragment opens at the template id passed in. On finish, the screen
 * returns the current list type sign, list id and current feed id as an OK result, then slides
 * out.
 */
package com.mimenix.feedx.main.ui.preview

import android.app.Activity
import android.content.Intent
import com.bytedance.jedi.arch.viewModel
import com.bytedance.router.annotation.RouteUri
import com.mimenix.feedx.ListType
import com.mimenix.feedx.R
import com.mimenix.feedx.di.FeedViewModelFactory
import com.mimenix.feedx.main.model.FeedPageListViewModel
import com.mimenix.feedx.main.model.FeedSlideViewModel
import javax.inject.Inject

@RouteUri
class MultiFeedPreviewActivity : BaseFeedPreviewActivity() {

    @Inject
    override lateinit var viewModelFactory: FeedViewModelFactory

    override val statusBarColor: Int = 0

    fun isPreviewMode(): Boolean = true

    /**
     * Missing or non-numeric extras fall back to defaults: sign -1, id 0, and empty strings. For
     * example, a key_id of "abc" gives toLongOrNull null, so the id becomes 0.
     */
    override val listViewModel: FeedPageListViewModel by viewModel(FeedPageListViewModel::class) {
        val listType = ListType.fromSign(intent?.getStringExtra(KEY_LIST_TYPE_SIGN)?.toIntOrNull() ?: -1)
        val listId = intent?.getStringExtra(KEY_ID)?.toLongOrNull() ?: 0L
        val reportName = intent?.getStringExtra(KEY_REPORT_NAME) ?: ""
        val reportId = intent?.getStringExtra(KEY_REPORT_ID) ?: ""
        val searchKeyword = intent?.getStringExtra(KEY_SEARCH_KEYWORD) ?: ""

        // Params is a string map, so the preview flag is stored as the text "true" beside the
        // report and search values.
        copy(
            listType = listType,
            id = listId,
            params = mapOf(
                PARAMS_KEY_REPORT_NAME to reportName,
                PARAMS_KEY_REPORT_ID to reportId,
                PARAMS_KEY_SEARCH_KEYWORD to searchKeyword,
                PARAMS_KEY_MULTI_FEED_IS_PREVIEW to true.toString()
            )
        )
    }

    override val feedSlideViewModel: FeedSlideViewModel by viewModel(FeedSlideViewModel::class)

    /**
     * The result is set from the list state inside withState, before super.finish, so the caller
     * gets the list and feed in view when the screen closes.
     */
    override fun finish() {
        withState(listViewModel) {
            val intent = Intent()
            intent.putExtra(RESULT_KEY_LIST_TYPE_SIGN, it.listType.sign)
            intent.putExtra(RESULT_KEY_LIST_ID, it.id)
            intent.putExtra(RESULT_CURRENT_TEMPLATE_ID, it.currentFeed.id)
            setResult(Activity.RESULT_OK, intent)
            super.finish()
        }
        // There is no enter animation (0); the closing screen slides from left to right.
        overridePendingTransition(
            0,
            R.anim.slide_left_to_right
        )
    }

    companion object {

        private const val KEY_ID = "key_id"
        const val KEY_LIST_TYPE_SIGN: String = "key_list_type_sign"
        const val KEY_SEARCH_KEYWORD: String = "key_search_keyword"
        private const val KEY_REPORT_NAME = "key_report_name"
        private const val KEY_REPORT_ID = "key_report_id"
        private const val KEY_CURRENT_TEMPLATE_ID = "key_current_template_id"

        private const val RESULT_KEY_LIST_TYPE_SIGN = "RESULT_KEY_LIST_TYPE_SIGN"
        private const val RESULT_KEY_LIST_ID = "RESULT_KEY_LIST_ID"
        private const val RESULT_CURRENT_TEMPLATE_ID = "RESULT_CURRENT_TEMPLATE_ID"

        private const val PARAMS_KEY_REPORT_NAME = "PARAMS_KEY_REPORT_NAME"
        private const val PARAMS_KEY_REPORT_ID = "PARAMS_KEY_REPORT_ID"
        private const val PARAMS_KEY_SEARCH_KEYWORD = "PARAMS_KEY_SEARCH_KEYWORD"

        private const val PARAMS_KEY_MULTI_FEED_IS_PREVIEW = "PARAMS_KEY_MULTI_FEED_IS_PREVIEW"
    }

    /**
     * Built on first access. The selected id is read from key_current_template_id, falling back to
     * 0 when it is missing or non-numeric. This activity is passed as the fragment's FmProvider.
     */
    override val contentFragment: MultiFeedPreviewSlideFragment by lazy {
        MultiFeedPreviewSlideFragment.newInstance(intent?.getStringExtra(KEY_CURRENT_TEMPLATE_ID)?.toLongOrNull() ?: 0L,
            this)
    }
}
