/*
 * Routes analytics reporting through one singleton that starts the TeaAgent/AppLog SDK, forwards
 * event calls to ReportImpl and AppLogHelper, and holds the device-info and app-log-info holders.
 * init picks a path by process. In the main process, initAppLog wires device-registration and
 * config-update listeners into the SDK, builds a TeaConfig and starts TeaAgent; other processes
 * only keep the application context and may register a broadcast receiver. Both paths then
 * recreate and init the two holders. When the SDK reports new IDs or config, the listeners refresh
 * those holders and notify registered AppInfoListeners. Ten seconds after main-process init, a
 * main-thread task hooks AppLogMonitor to this object's uploader.
 */
package com.lm.components.report

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import com.bytedance.common.utility.j
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.sysoptimizer.ReceiverRegisterCrashOptimizer
import com.lm.components.report.impl.ApplogInfo
import com.lm.components.report.impl.ApplogInfoImpl
import com.lm.components.report.impl.AppLogHelper
import com.lm.components.report.impl.DeviceInfo
import com.lm.components.report.impl.DeviceInfoImpl
import com.lm.components.report.impl.ReportImpl
import com.lm.components.report.info.ReportAppInfo
import com.ss.android.common.applog.AppLog
import com.ss.android.common.applog.AppLogMonitor
import com.ss.android.common.applog.TeaAgent
import com.ss.android.common.applog.TeaAgentHelper
import com.ss.android.common.applog.TeaConfig
import com.ss.android.common.applog.TeaConfigBuilder

import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList

import me.ele.lancet.base.annotations.Proxy
import me.ele.lancet.base.annotations.Skip
import me.ele.lancet.base.annotations.TargetClass

import org.json.JSONObject

object ReportManager {

    private val eventManager = ReportImpl()
    private val appLogManager = AppLogHelper()
    /**
     * Holds AppInfoListeners waiting for IDs. The list also serves as the lock that
     * addReportListener and both notification loops share, and getReportListeners hands out this
     * live list.
     */
    private val reportListeners = CopyOnWriteArrayList<AppInfoListener>()
    /**
     * Replaced by a fresh instance on every init call, so a reference taken before init is not the
     * holder that init sets up.
     */
    private var deviceInfo: DeviceInfo = DeviceInfoImpl()
    private var appLogInfo: ApplogInfo = ApplogInfoImpl()
    /**
     * Set early in initAppLog, so any later initAppLog call returns at once; the non-main path
     * never sets it, so isInit() stays false in those processes.
     */
    private var isInit: Boolean = false
    private var logger: ReportLogger? = null
    private lateinit var mApplicationContext: Context
    /**
     * Assigned only in initAppLog, so getReportConfig and setupAppLogMonitor throw
     * UninitializedPropertyAccessException before init or in a process that took the non-main
     * path.
     */
    private lateinit var reportConfig: ReportConfig
    private var appInfoReceiver: AppInfoUpdateReceiver? = null
    /**
     * Bound to the main looper, so MonitorInitTask runs on the main thread whichever thread called
     * init.
     */
    private val mHandler: Handler = Handler(Looper.getMainLooper())

    /** This object, under the name callers use. */
    val instance: ReportManager
        get() = this

    /**
     * Registered with TeaAgentHelper in initAppLog. On a did/iid change it refreshes deviceInfo
     * before notifying, so listeners that read getDeviceInfo() in onDeviceInfoUpdate see the new
     * values.
     */
    private val deviceRegistrationListener =
        object : com.ss.android.deviceregister.`d`.a {
            override fun onDeviceRegistrationInfoChanged(did: String?, iid: String?) {
                logger?.i(
                    "yxcore-yxreport-ReportManager",
                    " onDeviceRegistrationInfoChanged, did: $did, iid: $iid"
                )
                deviceInfo.updateDeviceInfo()

                // Uses the same lock as addReportListener, so an add cannot interleave with this
                // pass. Each listener's exception is caught and logged, so one failing listener
                // does not stop the rest.
                synchronized(reportListeners) {
                    reportListeners.forEach {
                        try {
                            it.onDeviceInfoUpdate()
                        } catch (e: Exception) {
                            logger?.e(
                                "yxcore-yxreport-ReportManager",
                                "Exception when onDeviceRegistrationInfoChanged",
                                e
                            )
                        }
                    }
                }
            }

            override fun onDidLoadLocally(success: Boolean) {
                logger?.i("yxcore-yxreport-ReportManager", " onDidLoadLocally, success: $success")
            }

            override fun onRemoteConfigUpdate(success: Boolean, updated: Boolean) {
                logger?.i("yxcore-yxreport-ReportManager", " onRemoteConfigUpdate, success: $success")
            }
        }

    /**
     * Installed through TeaAgent.setConfigUpdateListener. All three callbacks save app-log info
     * only when isAppLogValid finds both IDs in deviceInfo.
     */
    private val configUpdateListener =
        object : AppLog.ConfigUpdateListenerEnhanced {
            override fun handleConfigUpdate(config: JSONObject?) {
                logger?.i(
                    "yxcore-yxreport-ReportManager",
                    "handleConfigUpdate did = ${TeaAgent.getServerDeviceId()}, iid = ${TeaAgent.getInstallId()}"
                )

                if (!isAppLogValid()) {
                    return
                }

                getAppLogInfo().saveAppLogInfo()
            }

            override fun onConfigUpdate() {
                logger?.i(
                    "yxcore-yxreport-ReportManager",
                    "onConfigUpdate did = ${TeaAgent.getServerDeviceId()}, iid = ${TeaAgent.getInstallId()}"
                )

                // With no listeners this returns before saving, so unlike the other two callbacks
                // it then stores nothing.
                if (reportListeners.isEmpty()) {
                    return
                }
                if (!isAppLogValid()) {
                    return
                }
                getAppLogInfo().saveAppLogInfo()
                // Same lock and per-listener exception handling as the device-registration loop,
                // but this one calls onAppLogInfoUpdate.
                synchronized(reportListeners) {
                    reportListeners.forEach {
                        try {
                            it.onAppLogInfoUpdate()
                        } catch (e: Exception) {
                            logger?.e(
                                "yxcore-yxreport-ReportManager",
                                "Exception when onConfigUpdate",
                                e
                            )
                        }
                    }
                }
            }

            override fun onRemoteConfigUpdate(success: Boolean) {
                logger?.i(
                    "yxcore-yxreport-ReportManager",
                    "onRemoteConfigUpdate did = ${TeaAgent.getServerDeviceId()}, iid = ${TeaAgent.getInstallId()}"
                )

                if (!isAppLogValid()) {
                    return
                }

                getAppLogInfo().saveAppLogInfo()
            }
        }

    /**
     * Sends the SDK's internal logging through LoggerAdapter; a null logger silences it, since
     * every adapter call goes through logger?.
     */
    private fun initLogger(logger: ReportLogger?) {
        com.ss.android.common.`d`.b.setLogger(LoggerAdapter(logger))
    }

    /**
     * Maps the five callbacks to e, v, d, w and i with one fixed tag. v, d and i drop the
     * Throwable, so stack traces reach the logger only through e and w.
     */
    class LoggerAdapter(private val logger: ReportLogger?) : com.ss.android.common.`d`.a {

        override fun l(msg: String, tr: Throwable?) {
            logger?.e("yxcore-yxreport-ReportManager", msg, tr)
        }

        override fun m(msg: String, tr: Throwable?) {
            logger?.v("yxcore-yxreport-ReportManager", msg)
        }

        override fun n(msg: String, tr: Throwable?) {
            logger?.d("yxcore-yxreport-ReportManager", msg)
        }

        override fun o(msg: String, tr: Throwable?) {
            logger?.w("yxcore-yxreport-ReportManager", msg, tr)
        }

        override fun p(msg: String, tr: Throwable?) {
            logger?.i("yxcore-yxreport-ReportManager", msg)
        }

    }


    /**
     * The main-process path. It stores the config and context, installs both listeners, configures
     * and starts TeaAgent, reports an init-step event and schedules the monitor hookup.
     */
    private fun initAppLog(config: ReportConfig, networkClient: j, logger: ReportLogger?) {
        if (isInit) {
            return
        }
        reportConfig = config
        // Keeps the application context, which lives as long as the process, rather than the
        // context object the config carries.
        config.context.applicationContext.let {
            mApplicationContext = it
        }

        isInit = true
        this.logger = logger
        initLogger(logger)

        // Both listeners are in place before TeaAgent.init, so any callback that init triggers
        // reaches them.
        TeaAgentHelper.addOnDeviceConfigUpdateListener(deviceRegistrationListener)
        TeaAgent.setConfigUpdateListener(configUpdateListener)
        j.a(networkClient)

        val appInfo = ReportAppInfo()
        // The TeaConfig combines the application context, UrlConfigProvider.urlConfig, a fresh
        // ReportAppInfo, and the config's custom header, tourist-mode flag and debug-dependent
        // encryption adapter.
        val teaConfig: TeaConfig = TeaConfigBuilder.create(
            mApplicationContext,
            true,
            UrlConfigProvider.urlConfig,
            appInfo
        )
            .setEncryptConfig(EncryptConfigAdapter(config))
            .setCustomerHeader(config.customHeader)
            .setTouristMode(config.isTouristMode)
            .build()
        AppLog.setAdjustTerminate(config.adjustTerminate)

        com.ss.android.deviceregister.`d`.Z(
            config.needSharedStorage,
            config.deleteSharedStorage
        )
        TeaAgent.init(teaConfig)
        // Reported through reportStringMap as event wsp_core_init_step with the single pair
        // step=sdk_applog_init.
        onEventParams("wsp_core_init_step", mapOf(Pair("step", "sdk_applog_init")))
        // 10 * 1000L gives a 10000 ms delay before AppLogMonitor gets its context and uploader.
        mHandler.postDelayed(MonitorInitTask, 10 * 1000L)
    }

    /**
     * Registers only while deviceInfo has no server device ID and no receiver exists yet, so
     * repeated calls register at most one receiver.
     */
    private fun registerAppInfoReceiver() {
        if (deviceInfo.getServerDeviceId().isNullOrEmpty() && appInfoReceiver == null) {
            val filter = IntentFilter()
            appInfoReceiver = AppInfoUpdateReceiver()
            filter.addAction("com.lemon.workspace.apploginfo")
            registerReceiverSafely(mApplicationContext, appInfoReceiver, filter)
        }
    }

    /**
     * The non-main-process path. It sets neither reportConfig nor isInit.
     */
    private fun initApplicationContext(context: Context) {
        mApplicationContext = context.applicationContext
        registerAppInfoReceiver()
    }

    // Falls back to the crash optimizer when the system registration throws
    @JvmStatic
    @Proxy("registerReceiver")
    @TargetClass(value = "android.content.Context")
    @Skip
    fun registerReceiverSafely(
        that: Context,
        receiver: BroadcastReceiver?,
        filter: IntentFilter?
    ): Intent? {
        // If fixedOpen() is false, the original exception is rethrown unchanged; if it is true,
        // the optimizer's return value becomes this method's Intent.
        return try {
            that.registerReceiver(receiver, filter)
        } catch (t: Exception) {
            if (ReceiverRegisterCrashOptimizer.fixedOpen()) {
                ReceiverRegisterCrashOptimizer.registerReceiver(receiver, filter)
            } else {
                throw t
            }
        }
    }

    fun onEvent(event: String, json: JSONObject?) {
        eventManager.reportJson(event, json)
    }

    /**
     * Takes primitive times; the boxed variant below accepts null start or end times and forwards
     * them to a separate ReportImpl method.
     */
    fun onEventWithDuration(
        context: Context?,
        event: String?,
        label: String?,
        category: String?,
        startTime: Long,
        endTime: Long,
        ext: JSONObject?
    ) {
        eventManager.onEventV1(context, event, label, category, startTime, endTime, ext)
    }

    fun onEventWithDurationBoxed(
        context: Context?,
        event: String?,
        label: String?,
        category: String?,
        startTime: Long?,
        endTime: Long?,
        ext: JSONObject?
    ) {
        eventManager.onEventWithDurationBoxed(
            context,
            event,
            label,
            category,
            startTime,
            endTime,
            ext
        )
    }

    /**
     * Each call wraps the hook in a new adapter and hands that adapter to AppLog.
     */
    fun setSessionHook(hook: LogSessionListener) {
        AppLog.setSessionHook(SessionHookAdapter(hook))
    }

    /**
     * session and json are force-unwrapped, so a null name or JSON from AppLog throws
     * NullPointerException inside the hook.
     */
    class SessionHookAdapter(
        private val sessionHook: LogSessionListener
    ) : AppLog.ILogSessionHook {
        override fun onLogSessionBatchEvent(sessionId: Long, session: String?, json: JSONObject?) {
            sessionHook.onLogSessionBatchEvent(sessionId, session!!, json!!)
        }

        override fun onLogSessionStart(sessionId: Long) {
            sessionHook.onLogSessionStart(sessionId)
        }

        override fun onLogSessionTerminate(sessionId: Long, session: String?, json: JSONObject?) {
            sessionHook.onLogSessionTerminate(sessionId, session!!, json!!)
        }

    }

    /**
     * If both IDs are already present, the listener gets onAppLogInfoUpdate then
     * onDeviceInfoUpdate at once and is not stored, so it receives no later updates. Otherwise it
     * is stored and waits for the SDK callbacks.
     */
    fun addReportListener(reportListener: AppInfoListener) = synchronized(reportListeners) {
        if (isAppLogValid()) {
            logger?.i(
                "yxcore-yxreport-ReportManager",
                "CoreInit addReportListener isAppLogValid() = true"
            )
            reportListener.onAppLogInfoUpdate()
            reportListener.onDeviceInfoUpdate()
        } else {
            logger?.i(
                "yxcore-yxreport-ReportManager",
                "CoreInit addReportListener isAppLogValid() = false"
            )
            reportListeners.add(reportListener)
        }
    }

    /**
     * The main process runs initAppLog once; any other process only records the context and maybe
     * a receiver. Either way the holders are rebuilt and inited from config.context on every call.
     */
    fun init(config: ReportConfig, networkClient: j, log: ReportLogger?) {
        if (config.isMainProcess) {
            initAppLog(config, networkClient, log)
        } else {
            initApplicationContext(config.context)
        }

        // These assignments follow initAppLog, so SDK callbacks fired during TeaAgent.init still
        // see the previous holder instances.
        deviceInfo = DeviceInfoImpl()
        deviceInfo.init(config.context)
        appLogInfo = ApplogInfoImpl()
        appLogInfo.init(config.context)
    }

    fun addCommonParams(paramName: String?, realTime: Boolean): String? =
        appLogManager.addCommonParams(paramName, realTime)


    /**
     * Runs without the lock. A notification pass already under way iterates a CopyOnWriteArrayList
     * snapshot and may still call the removed listener.
     */
    fun removeReportListener(reportListener: AppInfoListener) {
        reportListeners.remove(reportListener)
    }


    fun setAppLogEnabled(`val`: Boolean, context: Context?) =
        appLogManager.setEventVerifyEnabled(`val`, context)

    fun getReportListeners() = reportListeners

    fun getDeviceInfo(): DeviceInfo = deviceInfo

    fun getAppLogInfo(): ApplogInfo = appLogInfo

    /**
     * Returns the same holder as getDeviceInfo.
     */
    fun getDeviceInfoProvider(): DeviceInfo = deviceInfo

    /** Same as [getDeviceInfoProvider]. */
    fun getDeviceIdProvider(): DeviceInfo = deviceInfo

    /**
     * Returns the same holder as getAppLogInfo.
     */
    fun getAppLogInfoProvider(): ApplogInfo = appLogInfo

    /**
     * The result depends only on deviceInfo; the TeaAgent values are logged but not checked.
     * TextUtils.isEmpty counts null as empty, so a server ID of "123" with a null install ID gives
     * false. Each call writes four log lines.
     */
    fun isAppLogValid(): Boolean {
        logger?.i(
            "yxcore-yxreport-ReportManager",
            "isAppLogValid TeaAgent.getServerDeviceId() ${TeaAgent.getServerDeviceId()}"
        )
        logger?.i(
            "yxcore-yxreport-ReportManager",
            "isAppLogValid TeaAgent.getInstallId() ${TeaAgent.getInstallId()}"
        )
        logger?.i(
            "yxcore-yxreport-ReportManager",
            "isAppLogValid mIDeviceInfo.getServerDeviceId() ${deviceInfo?.getServerDeviceId()}"
        )
        logger?.i(
            "yxcore-yxreport-ReportManager",
            "isAppLogValid mIDeviceInfo.getInstallId() ${deviceInfo?.getInstallId()}"
        )

        return !TextUtils.isEmpty(deviceInfo?.getServerDeviceId()) &&
                !TextUtils.isEmpty(deviceInfo?.getInstallId())
    }

    /**
     * Posted by initAppLog with a 10000 ms delay on the main-looper handler.
     */
    private object MonitorInitTask : Runnable {
        override fun run() {
            setupAppLogMonitor()
        }
    }

    /**
     * Passes reportConfig.context, the config's own context, not the stored application context;
     * calling this before main-process init throws.
     */
    fun setupAppLogMonitor() {
        AppLogMonitor.setContextAndUploader(reportConfig.context, AppLogMonitorUploader)
    }

    private object AppLogMonitorUploader : com.bytedance.b.a.a {

        /**
         * Returns false for a null or empty list. Otherwise it logs and forwards each non-null
         * entry's two fields through onEventV3, then returns true.
         */
        override fun R(reportDataList: List<com.bytedance.b.a.c?>?): Boolean {
            if (reportDataList.isNullOrEmpty()) {
                return false
            }
            // Example: for [null, x] only x is sent and the result is true; for [null] nothing is
            // sent, yet the result is still true.
            reportDataList.forEach {
                it?.let {
                    logger?.i(
                        "yxcore-yxreport-ReportManager",
                        "[AppLogMonitor] reportData.event: ${it.ajF}, reportData.jsonObject: ${it.ajG}"
                    )
                    com.ss.android.common.b.a_2.onEventV3(it.ajF, it.ajG)
                }
            }
            return true
        }

    }


    fun getLogger() = logger

    fun getReportConfig() = reportConfig

    /**
     * Encryption is on exactly when the config is not debug; the event-v3 and recovery switches
     * are always on.
     */
    class EncryptConfigAdapter(private val reportConfig: ReportConfig) : AppLog.ILogEncryptConfig {
        override fun getEncryptSwitch(): Boolean {
            return !reportConfig.isDebug
        }

        override fun getEventV3Switch(): Boolean {
            return true
        }

        override fun getRecoverySwitch(): Boolean {
            return true
        }
    }

    fun onEventMap(event: String, params: HashMap<String, Any>?) =
        eventManager.reportHashMap(event, params)

    fun onEventWithContext(context: Context?, json: JSONObject?) =
        appLogManager.reportDomainStat(context, json)

    fun onEventBundle(event: String, bundle: Bundle?) = eventManager.reportBundle(event, bundle)

    fun getSessionKey() = appLogManager.getSessionKey()

    /**
     * Reports the flag that only initAppLog sets, so it stays false in non-main processes even
     * after init.
     */
    fun isInit() = isInit

    fun onActivityCreate(activityCreated: Context) =
        eventManager.onActivityCreate(activityCreated)

    fun onEventV3(event: String, param: JSONObject) = eventManager.onEventV3(event, param)

    fun onPause(context: Context) = eventManager.onPause(context)

    fun onResume(resumeActivity: Context) = eventManager.onResume(resumeActivity)

    /**
     * Forwards category and tag to ReportImpl.onEventSimple.
     */
    fun recordEvent(context: Context?, category: String?, tag: String?) {
        eventManager.onEventSimple(context, category, tag)
    }

    fun putCommonParams(paramsMap: MutableMap<String, String>?, autoMapKey: Boolean) =
        appLogManager.putCommonParams(paramsMap, autoMapKey)

    fun recordMiscLog(context: Context?, domain: String?, log: JSONObject?) =
        appLogManager.recordMiscLog(context, domain, log)


    fun setAbSDKVersion(ab_sdk_version: String?) = appLogManager.setAbSDKVersion(ab_sdk_version)


    fun setEnableEventInTouristMode(value: Boolean) =
        appLogManager.setEnableEventInTouristMode(value)


    fun setEventVerifyUrl(url: String?) = appLogManager.setEventVerifyUrl(url)

    fun setLogExpireTime(expireTime: Long) = appLogManager.setLogExpireTime(expireTime)


    fun setLogRetryMaxCount(max: Int) = appLogManager.setLogRetryMaxCount(max)

    fun setSessionKey(sessionKey: String?) = appLogManager.setSessionKey(sessionKey)


    fun setUserId(userId: Long) = appLogManager.setUserId(userId)

    /**
     * initAppLog uses this same path to report its init step.
     */
    fun onEventParams(event: String, params: Map<String, String>?) =
        eventManager.reportStringMap(event, params)

    fun tryWaitDeviceInit() = appLogManager.tryWaitDeviceInit()

}
