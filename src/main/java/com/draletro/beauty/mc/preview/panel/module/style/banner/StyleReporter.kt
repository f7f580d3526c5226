/*
 * Builds analytics parameter maps for snackbar and activity-tab events and hands them to
 * ReportManager; the two specific reporters fill fixed keys and route through the generic map or
 * string-map senders.
 */
package com.draletro.beauty.mc.preview.panel.module.style.banner

import com.lm.components.report.ReportManager

internal object StyleReporter {

    fun reportEvent(eventName: String, map: HashMap<String, Any>) {
        ReportManager.onEventMap(eventName, map)
    }

    fun reportStringEvent(eventName: String, map: HashMap<String, String>) {
        ReportManager.onEventParams(eventName, map)
    }

    fun reportSnackbar(tabName: String, tabId: String, type: String, duration: Long) {
        HashMap<String, Any>().also { map ->
            map["looks_category"] = tabName
            map["looks_category_id"] = tabId
            map["type"] = type
            // Duration is attached only for non-"show" types, so a "show" event carries just
            // category, id and type.
            if (type != "show") {
                map["duration"] = duration
            }
            reportEvent("show_snackbar", map)
        }
    }

    fun reportActivityTab(tabName: String, tabId: String) {
        HashMap<String, String>().also { map ->
            map["looks_category"] = tabName
            map["looks_category_id"] = tabId
            reportStringEvent("show_activity_tab", map)
        }
    }
}
