package com.lm.components.componentfeedback.delegate

import com.lm.components.componentfeedback.FeedbackComponentConfig

/**
 * Works the feedback component through the host's config.
 */
open class FeedbackDelegate(val config: FeedbackComponentConfig)
