/*
 * A timestamp counts as expired exactly when CommonEffectConfig.isSilentAt reports it.
 */
package com.lemon.dataprovider.download2

import com.bytedance.effect2.CommonEffectConfig

object ExpiryChecker {
    fun isExpired(timestamp:Long) :Boolean{
        return CommonEffectConfig.isSilentAt(timestamp)
    }
}
