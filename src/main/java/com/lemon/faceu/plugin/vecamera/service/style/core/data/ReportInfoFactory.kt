/*
 * Turns a layer's stored report string into a ReportInfo, using defaults if empty or unparseable.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core.data

import com.lemon.faceu.plugin.vecamera.service.style.draft.Layer

fun Layer.getReportInfo(): ReportInfo {
    return if (this.reportInfo.isEmpty()) ReportInfo() else ReportInfo.parseString(reportInfo)
            ?: ReportInfo()
}
