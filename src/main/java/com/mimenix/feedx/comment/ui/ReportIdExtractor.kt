/*
 * Reads the report id from the feed page parameters and returns an empty string when the key is
 * missing.
 */
package com.mimenix.feedx.comment.ui

import com.mimenix.feedx.main.model.FeedPageState

class ReportIdExtractor : (FeedPageState) -> String {

    /* invoke */
    override operator fun invoke(state: FeedPageState): String {

        return state.params["PARAMS_KEY_REPORT_ID"] ?: ""
    }
}
