/*
 * PayStatusPoller calls these. onVerifyRetry is optional, and onVipVerified signals confirmation.
 */
package com.draletro.beauty.subscribe

interface VipVerifyCallback {
        fun onVerifyRetry() {}
        fun onVipVerified()
    }
