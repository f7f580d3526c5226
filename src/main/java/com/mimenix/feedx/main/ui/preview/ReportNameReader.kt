package com.mimenix.feedx.main.ui.preview

import com.mimenix.feedx.main.model.FeedPageState

/**
 * Reads the report name from the page params, giving an empty string when the key is absent.
 * Gives an empty string when the report name param is missing or null.
 */
internal object ReportNameReader : (FeedPageState) -> String {
    override fun invoke(it: FeedPageState): String {
        return it.params["PARAMS_KEY_REPORT_NAME"] ?: ""
    }
}
