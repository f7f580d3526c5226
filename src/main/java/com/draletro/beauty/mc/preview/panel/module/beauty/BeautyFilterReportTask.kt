/*
 * Offers a singleton Runnable that sends one PanelMonitor report each time it runs.
 */
package com.draletro.beauty.mc.preview.panel.module.beauty

import com.draletro.beauty.monitor.PanelMonitor

internal object BeautyFilterReportTask : Runnable {
    override fun run() {
        PanelMonitor.report("")
    }
}
