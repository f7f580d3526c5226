package com.lm.components.componentfeedback.api

/**
 * Fetches a page of the user's feedback list from the feedback server, answering the raw JSON.
 */
interface ListFetcherApi {
    fun fetchFeedbackList(appId: Int, params: Map<String, String>): String
}
