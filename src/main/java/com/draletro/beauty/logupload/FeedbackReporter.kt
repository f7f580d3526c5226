/*
 * Sends a user feedback message without blocking the caller. postFeedback starts a coroutine on
 * the IO dispatcher and builds the URL from the feedback.host system property (or its default)
 * plus path. It then passes a parameter map to the HTTP client's synchronous string call.
 */
package com.draletro.beauty.logupload

import com.lemon.faceu.common.diff.CommonDiffHelper
import com.lemon.faceu.common.network.HttpClient
import com.lm.components.log.Logger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FeedbackReporter: CoroutineScope {

    override val coroutineContext: CoroutineContext = Dispatchers.IO

    @JvmField
    val path: String = "/feedback/1/post_message/"

    fun postFeedback(
        content: String,
        logKey: String?,
        contact: String?,
        imageUri: String?) {

        launch {
            try {
                val url = System.getProperty("feedback.host", "https://feedback.example") + path
                // Null log key, contact and image URI become empty strings, so every key is always
                // in the map.
                var paramMap = mutableMapOf(
                    "appkey" to CommonDiffHelper.getAppName() + "-android",
                    "content" to content,
                    "logkey" to (logKey ?: ""),
                    "contact" to (contact ?: ""),
                    "image_uri" to (imageUri ?: ""),
                    "app_version" to "4.1.0"
                )
                HttpClient.getInstance().getStringSync(url, paramMap)
            } catch (e: Exception) {
                // Failures are only logged, and the caller never learns the outcome.
                Logger.w("FeedbackReportRequester", "feedback onFailure : ${e.message}")
            }
        }
    }
}
