/*
 * Wires the passport component into app startup. registerModules gathers the app id, language,
 * channel and name, and builds a PassportConfig whose token hosts are this module's host list. It
 * then hands PassportManager the network, logging, device-info and event adapters, which read ids
 * and the top activity from ReportManager and the foreground tracker and send passport events back
 * to ReportManager. A report listener added afterwards links the two managers the other way,
 * calling PassportManager.refreshDeviceInfo whenever ReportManager reports new device info.
 */
package com.draletro.beauty.passport

import android.app.Activity
import android.content.Context
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lemon.faceu.common.constants.Constants
import com.lemon.faceu.common.core.ForegroundTracker as FuActivityLifeCallbacks
import com.lemon.faceu.common.diff.CommonDiffHelper as VersionDiffer
import com.lm.components.log.Logger
import com.draletro.beauty.bootstrap2.BaseModuleInit
import com.draletro.beauty.secinit.ColdStartStats
import com.lm.components.passport.PlatformConfig
import com.lm.components.passport.PassportConfig
import com.lm.components.passport.PassportManager
import com.lm.components.passport.api.DeviceInfoProvider as AppLogProvider
import com.lm.components.passport.api.EventListener as EventProvider
import com.lm.components.passport.api.ActivityProvider as TopActivityProvider
import com.lm.components.push.PushSdk
import com.lm.components.report.AppInfoListener
import com.lm.components.report.ReportManager
import org.json.JSONObject

class PassportModule : BaseModuleInit() {

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so the i/o pair in
     * these two init blocks brackets the host initializers between them.
     */
    init {
        MethodCollector.i(89463)
    }

    private val host = "app-host.example"
    /**
     * Built once at construction, with the fixed host first and then whatever
     * ColdStartStats.getHost() returns at that moment; the same list serves as token hosts and is
     * passed to setHosts.
     */
    private val hosts = listOf(host, ColdStartStats.getHost())

    init {
        MethodCollector.o(89463)
    }

    override fun registerModules(context: Context) {
        MethodCollector.i(89462)
        val appId = VersionDiffer.getAid()
        val lan = VersionDiffer.getLan()
        val channel = Constants.CHANNEL
        val appName = VersionDiffer.getAppName()
        val config = PassportConfig(
                appId = appId,
                language = lan,
                channel = channel,
                appName = appName,
                appVersion = "1.0",
                tokenHosts = hosts,
                douYinConfig = PlatformConfig(
                        platformAppKey = "",
                        platformAppId = "YOUR_PASSPORT_APP_ID"
                ),
                appInfo = ActivityProvider()
        )

        // UserInfoCallback supplies the device and install ids, and EventReporter receives the
        // component's events.
        PassportManager.instance.init(context, config, PassportNetwork(), PassportLogger(),
                UserInfoCallback(), EventReporter())
        PassportManager.instance.setHosts(hosts)

        // The listener is registered after PassportManager.init, so a device-info update can
        // trigger refreshDeviceInfo only on a manager that already has its config.
        ReportManager.instance.addReportListener(ReportListener())
        ColdStartStats.init(context)
        MethodCollector.o(89462)
    }

    internal class ActivityProvider : TopActivityProvider {
        override fun getTopActivity(): Activity {
            MethodCollector.i(89464)
            val activity = FuActivityLifeCallbacks.getInstance().currentActivity
            MethodCollector.o(89464)
            return activity
        }
    }

    internal class UserInfoCallback : AppLogProvider {

        override fun getDeviceId(): String {
            MethodCollector.i(89465)
            // The interface returns a non-null String, so a missing server device id becomes an
            // empty string; getInstallId below follows the same rule.
            val res = ReportManager.instance.getDeviceInfo().getServerDeviceId() ?: ""
            MethodCollector.o(89465)
            return res
        }

        override fun getInstallId(): String {
            MethodCollector.i(89466)
            val res = ReportManager.instance.getDeviceInfo().getInstallId() ?: ""
            MethodCollector.o(89466)
            return res
        }

        /**
         * Account SDK monitor events go to the log, with their id and text.
         */
        override fun reportEvent(eventId: Long, msg: String?) {
            Logger.i("yxcore-yxreport-i", "PassportModuleInit-reportEvent：$eventId,$msg")
        }

        /**
         * The user id is always set, but the session key reaches ReportManager and PushSdk only
         * when it is non-null; a null key changes neither of them.
         */
        fun onUpdateUserForAppLog(userId: Long, sessionKey: String?) {
            MethodCollector.i(89467)
            Logger.i("yxcore-yxreport-i", "PassportModuleInit-onUpdateUserForAppLog：${userId}," +
                    "$sessionKey")
            ReportManager.instance.setUserId(userId)
            sessionKey?.let {
                ReportManager.instance.setSessionKey(it)
                PushSdk.setSessionId(it)
            }
            MethodCollector.o(89467)
        }

    }

    internal class EventReporter : EventProvider {

        override fun onEvent(eventName: String?, log: JSONObject?) {
            MethodCollector.i(89468)
            // A null event name is sent as an empty string, and the JSON payload is passed through
            // as it is, even when it is null.
            ReportManager.instance.onEvent(eventName ?: "", log)
            MethodCollector.o(89468)
        }
    }

    internal class ReportListener : AppInfoListener {
        override fun onAppLogInfoUpdate() {
        }
        /**
         * Logs the current server device id (empty when missing) and the user id, then calls
         * refreshDeviceInfo, so passport is told each time ReportManager reports new device info.
         */
        override fun onDeviceInfoUpdate() {
            MethodCollector.i(89469)
            Logger.i("yxcore-yxreport-i", "PassportModuleInit-addReportListener：" +
                    "${ReportManager.instance.getDeviceInfo().getServerDeviceId() ?: ""}," +
                    "${ReportManager.instance.getAppLogInfo().getUserId()}")
            PassportManager.instance.refreshDeviceInfo()
            MethodCollector.o(89469)
        }

    }

}
