package com.lm.components.componentfeedback

import android.content.Context
import com.lm.components.componentfeedback.api.ImageLoader
import com.lm.components.componentfeedback.api.ListFetcherApi
import com.lm.components.componentfeedback.api.LoggerApi
import com.lm.components.componentfeedback.api.ThreadRunnerApi
import com.lm.components.componentfeedback.delegate.FeedbackDelegate

/**
 * What the host hands the feedback component: the feedback server, the version tag, the avatar
 * shown beside the team's answers, its context, and the loader, logger, thread runner and list
 * fetcher the component works through.
 */
interface FeedbackComponentConfig {
    val feedbackUrl: String
    val versionTag: String
    val avatarResId: Int
    val context: Context

    fun createFeedbackDelegate(): FeedbackDelegate = FeedbackDelegate(this)

    fun createListFetcher(): ListFetcherApi

    fun createImageLoader(): ImageLoader

    fun createLogger(): LoggerApi

    fun createThreadRunner(): ThreadRunnerApi
}
