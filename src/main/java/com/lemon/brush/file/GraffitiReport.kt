/*
 * Keeps session state for the graffiti screen and sends analytics events through EventReporter,
 * each tagged with the current entry source. reset marks the session start and clears background
 * time and the collected types. recordStopTime marks the end, and recordBackgroundStart/End
 * bracket time spent in the background. reportDuration turns these timestamps into seconds, and
 * reportHomeClick sends the types gathered by addTypeItem. Being a singleton with plain fields,
 * all of this state is shared by every caller and lasts until reset.
 */
package com.lemon.brush.file

import com.draletro.beauty.report2.EventReporter

object GraffitiReport {

    private var createTime = 0L
    private var stopTime = 0L
    private var backgroundStartTime = 0L
    private var backgroundTime = 0L
    private var enterFrom = "other"
    private var fromPush = false  //从push进入时，style点击不更改enterFrom; 否则style点击enterFrom更改为style

    private val categoryMap = HashMap<String, HashSet<String>>()

    fun reset() {
        createTime = System.currentTimeMillis()
        backgroundTime = 0L
        backgroundStartTime = 0L
        categoryMap.clear()
    }

    fun recordStopTime() {
        stopTime = System.currentTimeMillis()
    }

    fun recordBackgroundStart() {
        backgroundStartTime = System.currentTimeMillis()
    }

    fun recordBackgroundEnd() {
        // A zero start means no background start was recorded since reset, so nothing is added.
        if (backgroundStartTime != 0L) {
            backgroundTime += System.currentTimeMillis() - backgroundStartTime
        }
    }

    fun addTypeItem(name: String, categoryName: String) {
        // Creates the set on first use for a category, and a name added twice to the same category
        // is kept once.
        val set = categoryMap[categoryName] ?: HashSet()
        set.add(name)
        categoryMap[categoryName] = set
    }

    fun setEnterFrom(from: String) {
        // Trace: push sets enterFrom to push; a following style only clears the flag and keeps
        // push; a second style then sets enterFrom to style.
        if (fromPush && from == "style") {
            fromPush = false
            return
        }
        enterFrom = from
        fromPush = false
        if(from == "push") {
            fromPush = true
        }
    }

    fun getEnterFrom() = enterFrom

    fun reportGraffitiHomeEnter() {
        EventReporter.reportEvent("enter_graffiti_home_page", "enter_from", getEnterFrom())
    }

    fun reportHomeClick(type: String) {
        EventReporter.reportEventWithParams("click_graffiti_home_page", hashMapOf("enter_from" to getEnterFrom(), "type" to type, "type_detail" to buildTypeDetail()))
    }

    fun reportTypeClick(category: String) {
        EventReporter.reportEventWithParams("click_graffiti_type", hashMapOf("enter_from" to getEnterFrom(), "type" to category))
    }

    fun reportDetailClick(type: String, detailName: String) {
        EventReporter.reportEventWithParams("click_graffiti_detail", hashMapOf("enter_from" to getEnterFrom(), "type" to type, "detail_name" to detailName))
    }

    fun reportDuration(type: String) {
        // Durations are whole seconds truncated by integer division; for example, create 0, stop
        // 125500 and background 30000 give duration_all 125, duration_backgroud 30 and duration
        // 95.
        EventReporter.reportEventWithParams("graffiti_duration", hashMapOf("enter_from" to getEnterFrom(), "duration_all" to "${(stopTime - createTime) / 1000}", "duration_backgroud" to "${backgroundTime / 1000}",
                "duration" to "${(stopTime - createTime - backgroundTime) / 1000}", "type" to type))
    }

    fun reportExitPopupShow() {
        EventReporter.reportEventWithParams("graffiti_exit_popup", hashMapOf("enter_from" to getEnterFrom(), "action" to "show"))
    }

    fun reportExitPopupCancel() {
        EventReporter.reportEventWithParams("graffiti_exit_popup", hashMapOf("enter_from" to getEnterFrom(), "action" to "cancel"))
    }

    fun reportExitPopupExit() {
        EventReporter.reportEventWithParams("graffiti_exit_popup", hashMapOf("enter_from" to getEnterFrom(), "action" to "exit"))
    }

    fun reportButtonClick(buttonName: String) {
        EventReporter.reportEventWithParams("graffiti_click_button", hashMapOf("enter_from" to getEnterFrom(), "click" to buttonName))
    }

    fun reportSaveStatus(status: Boolean) {
        EventReporter.reportEventWithParams("graffiti_save_status", hashMapOf("enter_from" to getEnterFrom(), "status" to if (status) "success" else "fail"))
    }

    fun reportShareWhere(platform: String) {
        EventReporter.reportEventWithParams("graffiti_click_share_where", hashMapOf("enter_from" to getEnterFrom(), "share_where" to platform))
    }

    /**
     * Flattens the map into category:type pairs joined by commas. For example, {a: [x, y]} gives
     * "a:x,a:y" or "a:y,a:x", because HashMap and HashSet iteration order is not fixed. An empty
     * map gives an empty string.
     */
    private fun buildTypeDetail(): String {
        val sb = StringBuffer()
        categoryMap.forEach { local ->
            val category = local.key
            local.value.forEach { type ->
                sb.append(category)
                sb.append(":")
                sb.append(type)
                sb.append(",")
            }
        }
        var str = sb.toString()
        // Removes only the separator appended after the last pair.
        if (str.endsWith(",")) {
            str = str.substring(0, str.length - 1)
        }
        return str
    }
}
