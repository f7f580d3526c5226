/*
 * Gathers launch attribution from the starting Intent and sends it as a "launch_log" event.
 * parseIntent resets the fields, then fills them from a push flag and deeplink query parameters.
 * scheduleReport posts reportLaunch 500 ms later on the UI thread. reportLaunch builds the event
 * from the stored fields, and markLaunched then makes later reports count as background with
 * method "enter_launch". The isTracking getter returns false, so parseIntent and scheduleReport
 * return at once, while a direct reportLaunch call still sends.
 */
package com.draletro.beauty.launch

import android.content.Intent
import com.lemon.faceu.common.utils.util.UiThreadUtils
import com.draletro.beauty.report2.EventReporter
import java.util.HashMap

/**
 * 追踪APP启动应用相关数据信息
 */
object LaunchTracker {

    /**
     * 当前是否为首次启动，作为事件上报参数is_background
     */
    private var firstLaunch = true
    /**
     * While true, reportLaunch sends "enter_launch" whatever launchMethod holds; parseIntent
     * clears it and markLaunched sets it again after each report, so a parsed intent affects just
     * one report.
     */
    private var enterLaunch = true

    /** 主动启动方式，正常启动为进入应用，以及从其它新增方式启动  */
    private var launchMethod = "enter_launch"

    /** 从deeplink启动时上报该字段  */
    private var deeplink = ""

    /** 正常启动其它新增渠道启动来源  */
    private var enterFromPlatform = ""

    /** 参数分别为 transfer_template_type transfer_template_id transfer_channel transfer_gid transfer_project  */
    private var transferTemplateType = ""

    private var transferTemplateId = ""

    private var transferChannel = ""

    private var transferGid = ""

    private var transferProject = ""

    /**
     * Makes scheduleReport post only one delayed report while an earlier one is still pending.
     */
    private var sent = false

    /**
     * 上报启动事件，空参数不上报
     */
    private fun reportLaunchEvent(launchMethod: String, deeplink: String, isBackground: String, enterFromPlatform: String,
                                  transferTemplateType: String, transferTemplateId: String, transferChannel: String,
                                  transferGid: String, transferProject: String) {
        // launch_method and is_background are always sent; every other key is added only when its
        // value is non-empty.
        val params = HashMap<String, String>()
        params["launch_method"] = launchMethod
        if (deeplink.isNotEmpty()) {
            params["deeplink"] = deeplink
        }

        params["is_background"] = isBackground

        if (enterFromPlatform.isNotEmpty()) {
            params["enter_from_platform"] = enterFromPlatform
        }

        if (transferTemplateType.isNotEmpty()) {
            params["transfer_template_type"] = transferTemplateType
        }

        if (transferTemplateId.isNotEmpty()) {
            params["transfer_template_id"] = transferTemplateId
        }

        if (transferChannel.isNotEmpty()) {
            params["transfer_channel"] = transferChannel
        }

        if (transferGid.isNotEmpty()) {
            params["transfer_gid"] = transferGid
        }

        if (transferProject.isNotEmpty()) {
            params["transfer_project"] = transferProject
        }

        EventReporter.dispatchMapEvent("launch_log", params, 0)

        // Runs after dispatch, so the next report carries is_background "1" and "enter_launch"
        // unless another intent is parsed first.
        markLaunched()
    }

    private fun markLaunched() {
        firstLaunch = false
        enterLaunch = true
    }

    private val isTracking: Boolean
        get() {
            // 开关关闭
            return false
        }

    /**
     * Restores defaults so values from an earlier intent do not carry into the next report.
     */
    private fun resetFields() {
        launchMethod = "enter_launch"
        deeplink = ""
        enterFromPlatform = ""

        transferTemplateType = ""
        transferTemplateId = ""

        transferChannel = ""
        transferGid = ""
        transferProject = ""
    }

    /**
     * 启动相关信息上报，deeplink相关参数由parseIntent提供
     */
    fun reportLaunch() {
        val realLaunchMethod = if (enterLaunch) "enter_launch" else launchMethod
        // Example: the first report after process start sends "0", and each later one sends "1"
        // because markLaunched cleared firstLaunch.
        val isBackground = if (firstLaunch) "0" else "1"
        reportLaunchEvent(realLaunchMethod, deeplink, isBackground, enterFromPlatform,
                transferTemplateType, transferTemplateId, transferChannel,
                transferGid, transferProject)

    }

    fun scheduleReport() {
        if (!isTracking) {
            return
        }

        if (sent) {
            return
        }

        sent = true

        // 延迟上报
        UiThreadUtils.post(500) {
            reportLaunch()
            sent = false
        }
    }

    /**
     * 根据启动Intent初始化相关上报数据
     */
    fun parseIntent(intent: Intent) {
        if (!isTracking) {
            return
        }

        resetFields()

        // Cleared so the next reportLaunch uses the parsed launchMethod instead of "enter_launch".
        enterLaunch = false

        //push:
        if (intent.getBooleanExtra("is_push", false)) {
            launchMethod = "push"
        }

        //deeplink

        var queryStr: String?
        val uri = intent.data
        // Without a data URI, the deeplink and transfer fields keep the empty values from
        // resetFields and are left out of the event.
        if (uri != null) {

            deeplink = uri.toString()

            queryStr = uri.getQueryParameter("enter_from_platform")
            enterFromPlatform = queryStr ?: ""

            // A non-empty platform overrides any earlier method, including "push". Example:
            // is_push true with enter_from_platform=x gives launch method "x".
            if (enterFromPlatform.isNotEmpty()) {
                launchMethod = enterFromPlatform
            }

            queryStr = uri.getQueryParameter("transfer_template_type")
            transferTemplateType = queryStr ?: ""

            queryStr = uri.getQueryParameter("transfer_template_id")
            transferTemplateId = queryStr ?: ""

            queryStr = uri.getQueryParameter("transfer_channel")
            transferChannel = queryStr ?: ""

            queryStr = uri.getQueryParameter("transfer_gid")
            transferGid = queryStr ?: ""

            queryStr = uri.getQueryParameter("transfer_project")
            transferProject = queryStr ?: ""
        }
    }
}
