package com.lm.components.subscribe

/**
 * Whether a subscription order is captured by the payment service at once or later by hand.
 */
enum class CaptureMode {
    AUTOMATIC,
    MANUAL
}
