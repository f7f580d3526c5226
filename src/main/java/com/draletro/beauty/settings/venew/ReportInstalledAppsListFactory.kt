package com.draletro.beauty.settings.venew

/**
 * Each call builds a new instance, so callers never share mutable state.
 */
class ReportInstalledAppsListFactory {

    /**
     * The result holds only built-in defaults, with no remote values applied.
     */
    fun createDefaultReportList(): ReportInstalledAppsList {
        return ReportInstalledAppsList()
    }
}
