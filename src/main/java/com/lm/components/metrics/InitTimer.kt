/*
 * Holds start and end timestamps for each init stage: core pre-init, core, push pre-init, push,
 * report, alog, network, npth, Slardar and settings. The stage code fills them through one setter
 * per field, as SettingsInitTask and SlardarInitTask do with System.currentTimeMillis().
 * logInitCosts subtracts each pair, logs the costs, and reports them all as one event. Every field
 * starts at 0, so a stage whose setters were never called reports 0. A stage whose start was set
 * but whose end was not reports a large negative value, because 0 minus the start time is
 * negative.
 */
package com.lm.components.metrics

import com.lm.components.log.Logger
import com.lm.components.report.ReportManager

/**
 * 初始化计时器
 */
object InitTimer {

    /** This object, under the name callers use. */
    @JvmStatic
    val instance: InitTimer
        get() = this

    /**
     * This pair is never logged alone. It is only added into the core total.
     */
    private var coreInitPreStart: Long = 0
    private var coreInitPreEnd: Long = 0

    private var coreInitStart: Long = 0
    private var coreInitEnd: Long = 0

    private var pushPreInitStart: Long = 0
    private var pushPreInitEnd: Long = 0

    private var pushInitStart: Long = 0
    private var pushInitEnd: Long = 0

    private var reportInitStart: Long = 0
    private var reportInitEnd: Long = 0

    private var alogInitStart: Long = 0
    private var alogInitEnd: Long = 0

    private var networkInitStart: Long = 0
    private var networkInitEnd: Long = 0

    private var npthInitStart: Long = 0
    private var npthInitEnd: Long = 0

    private var slardarInitStart: Long = 0
    private var slardarInitEnd: Long = 0

    private var settingsInitStart: Long = 0
    private var settingsInitEnd: Long = 0


    /**
     * 打印初始化耗时日志并上报
     */
    fun logInitCosts() {
        // Each cost is end minus start in milliseconds. A start of 1000 and an end of 1250 give
        // 250.
        val pushPreInitCost = pushPreInitEnd - pushPreInitStart
        Logger.i("yxcore-core", "Push preInit cost: $pushPreInitCost ms")

        val npthInitCost = npthInitEnd - npthInitStart
        Logger.i("yxcore-core", "Npth init cost: $npthInitCost ms")

        val alogInitCost = alogInitEnd - alogInitStart
        Logger.i("yxcore-core", "ALog preInit cost: $alogInitCost ms")

        val networkInitCost = networkInitEnd - networkInitStart
        Logger.i("yxcore-core", "Network init cost: $networkInitCost ms")

        val reportInitCost = reportInitEnd - reportInitStart
        Logger.i("yxcore-core", "Report init cost: $reportInitCost ms")

        val slardarInitCost = slardarInitEnd - slardarInitStart
        Logger.i("yxcore-core", "Slardar init cost: $slardarInitCost ms")

        val settingsInitCost = settingsInitEnd - settingsInitStart
        Logger.i("yxcore-core", "Settings init cost: $settingsInitCost ms")

        val pushInitCost = pushInitEnd - pushInitStart
        Logger.i("yxcore-core", "Push init cost: $pushInitCost ms")

        // The reported core cost combines both core pairs. A pre-init of 120 ms and an init of 300
        // ms give a total of 420.
        val coreInitCost = coreInitEnd - coreInitStart
        val coreInitPreCost = coreInitPreEnd - coreInitPreStart
        val coreTotalCost = coreInitCost + coreInitPreCost
        Logger.i("yxcore-core", "Total init cost: $coreTotalCost ms")


        // Nine entries in all. core_init carries the combined total, so the event has no separate
        // pre-init value.
        val costMap = mapOf(
            "push_pre_init" to pushPreInitCost,
            "alog_init" to alogInitCost,
            "network_init" to networkInitCost,
            "report_init" to reportInitCost,
            "slardar_init" to slardarInitCost,
            "npth_init" to npthInitCost,
            "settings_init" to settingsInitCost,
            "push_init" to pushInitCost,
            "core_init" to coreTotalCost
        )

        // The map is copied into a HashMap before it is passed to onEventMap. All values are Long
        // milliseconds.
        ReportManager.onEventMap("wsp_core_init_duration", HashMap(costMap))
    }

    /**
     * Each setter simply overwrites its field with no ordering check, so only the last call before
     * logInitCosts counts.
     */
    fun setCoreInitStart(coreInitStart: Long) {
        this.coreInitStart = coreInitStart
    }

    fun setCoreInitEnd(coreInitEnd: Long) {
        this.coreInitEnd = coreInitEnd
    }

    fun setPushPreInitStart(pushPreInitStart: Long) {
        this.pushPreInitStart = pushPreInitStart
    }

    fun setPushPreInitEnd(pushPreInitEnd: Long) {
        this.pushPreInitEnd = pushPreInitEnd
    }

    fun setCoreInitPreStart(coreInitPreStart: Long) {
        this.coreInitPreStart = coreInitPreStart
    }

    fun setCoreInitPreEnd(coreInitPreEnd: Long) {
        this.coreInitPreEnd = coreInitPreEnd
    }

    fun setNpthInitStart(npthInitStart: Long) {
        this.npthInitStart = npthInitStart
    }

    fun setNpthInitEnd(npthInitEnd: Long) {
        this.npthInitEnd = npthInitEnd
    }

    fun setAlogInitStart(alogInitStart: Long) {
        this.alogInitStart = alogInitStart
    }

    fun setAlogInitEnd(alogInitEnd: Long) {
        this.alogInitEnd = alogInitEnd
    }

    fun setNetworkInitStart(networkInitStart: Long) {
        this.networkInitStart = networkInitStart
    }

    fun setNetworkInitEnd(networkInitEnd: Long) {
        this.networkInitEnd = networkInitEnd
    }

    fun setReportInitStart(reportInitStart: Long) {
        this.reportInitStart = reportInitStart
    }

    fun setReportInitEnd(reportInitEnd: Long) {
        this.reportInitEnd = reportInitEnd
    }

    fun setSlardarInitStart(slardarInitStart: Long) {
        this.slardarInitStart = slardarInitStart
    }

    fun setSlardarInitEnd(slardarInitEnd: Long) {
        this.slardarInitEnd = slardarInitEnd
    }

    fun setSettingsInitStart(settingsInitStart: Long) {
        this.settingsInitStart = settingsInitStart
    }

    fun setSettingsInitEnd(settingsInitEnd: Long) {
        this.settingsInitEnd = settingsInitEnd
    }

    fun setPushInitStart(pushInitStart: Long) {
        this.pushInitStart = pushInitStart
    }

    fun setPushInitEnd(pushInitEnd: Long) {
        this.pushInitEnd = pushInitEnd
    }
}
