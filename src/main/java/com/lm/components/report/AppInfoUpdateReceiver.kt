/*
 * Handles a single broadcast action by calling onAppLogInfoUpdate and then onDeviceInfoUpdate on
 * every listener ReportManager returns. Other actions are ignored.
 */
package com.lm.components.report

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class AppInfoUpdateReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == "com.lemon.workspace.apploginfo") {
            for (listener in ReportManager.instance.getReportListeners()) {
                ReportManager.instance.getLogger()?.i("yxcore-yxreport-", "AppInfoUpdateReceiver listener.onAppLogInfoUpdate + onDeviceInfoUpdate")
                // With a null context the log line is still written for each listener, but no
                // callbacks run.
                if (context != null) {
                    listener.onAppLogInfoUpdate()
                    listener.onDeviceInfoUpdate()
                }
            }
        }
    }
}
