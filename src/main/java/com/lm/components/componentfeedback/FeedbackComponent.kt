package com.lm.components.componentfeedback

/**
 * Entry of the feedback component: holds the host's config and red-point callback, and the
 * sequence id that marks the newest feedback-list request.
 */
object FeedbackComponent {
    lateinit var config: FeedbackComponentConfig
        private set

    /** Raised for each new list request; answers to older ones are dropped. */
    var seqId = 0

    private var redPointCallback: RedPointCallback? = null

    fun setFeedbackConfig(config: FeedbackComponentConfig) {
        this.config = config
    }

    fun setRedPointCallback(callback: RedPointCallback) {
        redPointCallback = callback
    }
}
