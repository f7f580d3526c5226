/*
 * Serves app identity values through the a_2 interface, reading ReportManager's current report
 * config on each call, so later config changes show up in later results. Each read is wrapped in
 * MethodCollector.i and o calls sharing one id per method. The A/B getters at the end read nothing
 * and return fixed null or zero values.
 */
package com.lm.components.report.info

import android.content.Context
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lm.components.report.ReportManager
import com.ss.android.common.a_2

class ReportAppInfo : a_2 {
    override fun getContext(): Context {
        MethodCollector.i(4170)
        val context = ReportManager.getReportConfig().context
        MethodCollector.o(4170)
        return context
    }

    override fun getAppName(): String {
        MethodCollector.i(4171)
        val appName = ReportManager.getReportConfig().appName
        MethodCollector.o(4171)
        return appName
    }

    override fun getVersion(): String {
        MethodCollector.i(4172)
        val version = ReportManager.getReportConfig().appVersionName
        MethodCollector.o(4172)
        return version
    }

    override fun getChannel(): String {
        MethodCollector.i(4173)
        val channel = ReportManager.getReportConfig().appChannel
        MethodCollector.o(4173)
        return channel
    }

    /**
     * Returns the same appChannel value as getChannel.
     */
    override fun ahU(): String {
        MethodCollector.i(4174)
        val channel = ReportManager.getReportConfig().appChannel
        MethodCollector.o(4174)
        return channel
    }

    /**
     * Integer.parseInt throws NumberFormatException when appVersionCode is empty or not a decimal
     * int, such as "1.2", and then MethodCollector.o is never reached.
     */
    override fun getVersionCode(): Int {
        MethodCollector.i(4175)
        val parseInt = Integer.parseInt(ReportManager.getReportConfig().appVersionCode)
        MethodCollector.o(4175)
        return parseInt
    }

    /**
     * Uses the same parsing rule as getVersionCode, applied to updateVersionCode.
     */
    override fun nS(): Int {
        MethodCollector.i(4176)
        val parseInt = Integer.parseInt(ReportManager.getReportConfig().updateVersionCode)
        MethodCollector.o(4176)
        return parseInt
    }

    /**
     * Uses the same parsing rule, applied to manifestVersionCode.
     */
    override fun nT(): Int {
        MethodCollector.i(4177)
        val parseInt = Integer.parseInt(ReportManager.getReportConfig().manifestVersionCode)
        MethodCollector.o(4177)
        return parseInt
    }

    override fun lp(): Int {
        MethodCollector.i(4178)
        val appId = ReportManager.getReportConfig().appId
        MethodCollector.o(4178)
        return appId
    }

    /**
     * None of these getters read the config: the String ones give null and cAn gives 0.
     */
    override fun getAbVersion(): String? {
        return null
    }

    override fun cAn(): Long {
        return 0
    }

    override fun getAbClient(): String? {
        return null
    }

    override fun cAo(): String? {
        return null
    }

    override fun getAbFeature(): String? {
        return null
    }
}
