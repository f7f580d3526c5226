package com.draletro.beauty.mc.preview.deeplink.report

import android.os.SystemClock
import com.draletro.beauty.report2.EventReporter

/**
 * Reports how a launch through a deep link ("launch" category) goes on: the first panel the link
 * opens and how long it stays open. Panels shown without such a launch are not reported.
 */
class DeepLinkReporter private constructor() {

    private var launchedByDeepLink = false

    private var panelShownAt = 0L

    /** The app was started by a deep link of the "launch" category. */
    fun onLaunch() {
        launchedByDeepLink = true
        panelShownAt = 0L
    }

    fun onPanelShown() {
        if (launchedByDeepLink && panelShownAt == 0L) {
            panelShownAt = SystemClock.elapsedRealtime()
        }
    }

    /** Reports the stay of the first panel after the launch, once. */
    fun onPanelHidden() {
        if (!launchedByDeepLink || panelShownAt == 0L) {
            return
        }
        val duration = SystemClock.elapsedRealtime() - panelShownAt
        launchedByDeepLink = false
        panelShownAt = 0L
        EventReporter.report("deeplink_launch_panel_stay", "duration", duration.toString())
    }

    companion object {
        private val instance = DeepLinkReporter()

        @JvmStatic
        fun getInstance(): DeepLinkReporter = instance
    }
}
