/*
 * Contract for saving and reading app-log ids, ssid map and user id.
 */
package com.lm.components.report.impl

import android.content.Context

interface ApplogInfo {
    fun saveAppLogInfo()

    fun getSsidMap(): Map<String, String>

    fun getUserId(): String

    fun init(context: Context)
}
