/*
 * Holds app, device and user identity plus a Context for requests.
 */
package com.lm.components.subscribe

import android.content.Context

/**
 * 应用参数
 */
interface AppParams {
    val appId: Int
    val region: String
    val deviceId: String
    val userId: String
    val context: Context
}
