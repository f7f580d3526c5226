/*
 * A shared Runnable that calls PanelLoadReporter.reportLoadResult with an empty argument when it
 * runs.
 */
package com.draletro.beauty.mc.preview.panel.module.style

import com.draletro.beauty.monitor2.PanelLoadReporter

internal val StyleFragmentClearTask = Runnable {
    PanelLoadReporter.reportLoadResult("")
}
