/*
 * Reports plain portrait events through EventReporter on the TOUTIAO channel. The icon and tips
 * shows go out as plain events, and every other event carries a map with one string parameter.
 */
package com.draletro.beauty.decorate.hdface

import com.draletro.beauty.report2.EventReporter
import com.draletro.beauty.report2.ReportChannel
import java.util.HashMap

object PlainPortraitReporter {

    /**
     * All events that take parameters share this path, so they all use the default map report and
     * the same channel.
     */
    private fun report(event: String, paramMap: Map<String?, String?>) {
        EventReporter.getInstance().reportMapEventDefault(event, paramMap, ReportChannel.TOUTIAO)
    }

    fun reportShowIcon() {
        EventReporter.getInstance().reportPlainEvent("show_plain_portrait_icon", ReportChannel.TOUTIAO)
    }

    fun reportShowTips() {
        EventReporter.getInstance().reportPlainEvent("show_plain_portrait_tips", ReportChannel.TOUTIAO)
    }

    fun reportIconClick(newStatus: Boolean) {
        val paramMap = HashMap<String?, String?>()
        // true is sent as "on" and false as "off".
        paramMap.put("click", if (newStatus) "on" else "off")
        report("click_plain_portrait_icon", paramMap)
    }

    fun reportSaveIcon(rate: Int) {
        val paramMap = HashMap<String?, String?>()
        // The rate goes out as a decimal string, so 80 becomes "80".
        paramMap.put("plain_portrait_rate", rate.toString())
        report("click_plain_portrait_save_icon", paramMap)
    }

    fun reportStatus(status: String) {
        val paramMap = HashMap<String?, String?>()
        paramMap.put("status", status)
        report("plain_portrait_status", paramMap)
    }
}
