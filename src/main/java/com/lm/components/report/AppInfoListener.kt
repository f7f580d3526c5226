/*
 * AppInfoUpdateReceiver calls both methods, in order, for each broadcast.
 */
package com.lm.components.report

interface AppInfoListener {
    fun onAppLogInfoUpdate()
    fun onDeviceInfoUpdate()
}
