package com.lm.components.componentfeedback

/**
 * Entry of the feedback component: holds the host's config and red-point callback, and the
 * sequence id that marks the newest feedback-list request.
 */
object FeedbackComponent {
    lateinit var config: FeedbackComponentConfig
        private set

    /** Raised for each new list request; answers to older ones are dropped. */
    var seqId = 0L

    private var redPointCallback: RedPointCallback? = null

    private lateinit var feedbackContext: FeedbackContext

    fun setFeedbackConfig(config: FeedbackComponentConfig) {
        this.config = config
        feedbackContext = FeedbackContext(config)
    }

    /** What the feedback screens read, over the config set last. */
    fun getFeedbackContext(): FeedbackContext = feedbackContext

    fun setRedPointCallback(callback: RedPointCallback) {
        redPointCallback = callback
    }
}
