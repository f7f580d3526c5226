/*
 * Drives a two-phase startup. preInit records timing and report steps, decides whether the current
 * process is the main process, and runs the push pre-init task. init then, only in the main
 * process, starts seven init tasks that share one CountDownLatch. A coroutine waits on that latch
 * off the main thread and calls the core callback's onInitFinished on the main dispatcher. init
 * also registers report listeners that pass server device ids to NpthManager and SlardarManager
 * and keep the latest session id. preInit must run first, because init relies on the main-process
 * flag it sets.
 */
package com.lm.components.config

import android.content.Context
import com.lm.components.core.init.AlogInitTask
import com.lm.components.core.init.NetworkInitTask
import com.lm.components.core.init.NpthInitTask
import com.lm.components.core.init.PushInitTask
import com.lm.components.core.init.ReportInitTask
import com.lm.components.core.init.SettingsInitTask
import com.lm.components.core.init.SlardarInitTask
import com.lm.components.metrics.InitTimer
import com.lm.components.core.preinit.PushPreInitTask
import com.lm.components.crash2.NpthManager
import com.lm.components.log.Logger
import com.lm.components.report.AppInfoListener
import com.lm.components.report.LogSessionListener
import com.lm.components.report.ReportManager
import com.lm.components.report2.SlardarManager
import com.lm.components.utils.MiscUtils
import com.lm.components.utils.Utils
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * The Core main portal to init all other sub-components
 */
object CoreManager {

    /**
     * Set in init before initTasks reads it; it is not initialized in a non-main process, where
     * init returns early.
     */
    private lateinit var mCoreConfig: CoreConfig
    private var mIsInit = false
    private lateinit var mPreCoreConfig: PreCoreConfig
    /**
     * Starts empty and holds only the latest value written by the session listener or by outside
     * calls to setSessionId.
     */
    private var sessionId = ""

    private lateinit var mCoreInitHooks: CoreInitHooks
    /**
     * Written only by preInit; until then it stays false, so calling init before preInit makes
     * init return without starting any task.
     */
    private var mIsMainProcess = false
    /**
     * Set as the last step of preInit, so if a step before it throws, preInit can be called again.
     */
    private var mIsPreInit = false

    /**
     * Ensure preInit is only called once
     */
    private fun verifyPreInit() {
        checkNotPreInited()
        checkPreCoreConfig()
    }

    private fun checkNotPreInited() {
        if (mIsPreInit) {
            throw RuntimeException("预初始化只能调用一次")
        }
    }

    /**
     * Ensure init is only called once
     */
    private fun verifyInit() {
        checkNotInited()
        checkPreCoreConfig()
    }

    private fun checkNotInited() {
        if (mIsInit) {
            throw RuntimeException("初始化只能调用一次")
        }
    }

    private fun checkPreCoreConfig() {
        if (mPreCoreConfig == null) {
            throw RuntimeException("preCoreConfig 参数不能为空")
        }
    }

    /**
     * Pre-init steps
     */
    fun preInit(preCoreConfig: PreCoreConfig, coreInitHooks: CoreInitHooks?) {
        mPreCoreConfig = preCoreConfig
        verifyPreInit()

        InitTimer.instance.setCoreInitPreStart(System.currentTimeMillis())
        ReportManager.onEventParams("wsp_core_init_step", mapOf("step" to "core_pre_init_start"))

        mIsMainProcess = isMainProcess(preCoreConfig.application)
        Logger.i(TAG, "CoreManager preInit mIsMainProcess: $mIsMainProcess")

        PushPreInitTask().initPush(mPreCoreConfig, coreInitHooks?.pushCallback)

        ReportManager.onEventParams("wsp_core_init_step", mapOf("step" to "core_pre_init_end"))
        InitTimer.instance.setCoreInitPreEnd(System.currentTimeMillis())
        mIsPreInit = true
    }

    /**
     * Init steps
     */
    fun init(coreConfig: CoreConfig, coreInitHooks: CoreInitHooks) {
        verifyInit()
        Logger.i(TAG, "CoreManager init mIsMainProcess: $mIsMainProcess")
        // The early return also leaves mIsInit false, so the duplicate-init check never trips in
        // other processes.
        if (!mIsMainProcess) return

        InitTimer.instance.setCoreInitStart(System.currentTimeMillis())
        ReportManager.onEventParams("wsp_core_init_step", mapOf("step" to "core_init_start"))

        Utils.init(coreConfig.application)
        // Stored before initTasks, which reads both the config and the hooks.
        mCoreConfig = coreConfig
        mCoreInitHooks = coreInitHooks

        initTasks()
        registerSessionListener()
        registerDeviceInfoListener()
        ReportManager.onEventParams("wsp_core_init_step", mapOf("step" to "core_init_end"))

        InitTimer.instance.setCoreInitEnd(System.currentTimeMillis())
        InitTimer.instance.logInitCosts()

        // Set once the tasks have been started, not when they finish; completion is reported only
        // through onInitFinished.
        mIsInit = true
    }

    /**
     * Launch each init task; every task counts down the latch once
     */
    private fun initTasks() {
        // Every path below supplies one slot: Alog, Npth or its skip, Network, Report, Slardar,
        // Settings, and Push or its skip, seven in all to match TASK_COUNT.
        val latch = CountDownLatch(TASK_COUNT)

        mCoreInitHooks.coreCallback?.putParams(mutableMapOf<String, String>())
        // The waiter starts before any task runs, so counts made synchronously by the tasks are
        // already seen by await.
        launchLatchWaiter(latch)

        AlogInitTask().run(mCoreConfig, mCoreInitHooks.alogCallback, latch)

        if (!NpthManager.isInit()) {
            NpthInitTask().run(mCoreConfig, mCoreInitHooks.npthCallback, latch)
        } else {
            // A skipped task still has to count down; otherwise the latch stays at one and
            // onInitFinished is never called.
            latch.countDown()
            Logger.i(TAG, "initInternal NpthInitTask inited")
        }

        NetworkInitTask().run(mCoreConfig, mCoreInitHooks.networkCallback, latch)
        ReportInitTask().run(mCoreConfig, mCoreInitHooks.reportCallback, latch)
        SlardarInitTask().init(mCoreConfig, mCoreInitHooks.slardarCallback, latch)
        SettingsInitTask().init(mCoreConfig, mCoreInitHooks.settingsCallback, latch)

        if (mCoreConfig.extraInfo.isInitEnable) {
            PushInitTask().run(mCoreConfig, mCoreInitHooks.pushCallback, latch)
        } else {
            // Like the Npth skip above, this keeps the total at seven when push init is turned off
            // in extraInfo.
            latch.countDown()
            Logger.e(TAG, "initInternal PushInitTask unInit")
        }
    }

    /**
     * Wait for all tasks to count down the latch, then notify the core callback
     */
    private fun launchLatchWaiter(latch: CountDownLatch) {
        // GlobalScope ties the waiter to no lifecycle, so it keeps running after the caller
        // returns.
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                Logger.i(TAG, "initInternal await $TASK_COUNT " +
                        "tasks，thread = ${Thread.currentThread().name}")
                // Blocking await runs on the IO dispatcher so that it never blocks the main
                // thread.
                latch.await()
            }
            // Switches back to the main dispatcher only after await returns, so the callback runs
            // on the main thread.
            withContext(Dispatchers.Main) {
                mCoreInitHooks.coreCallback?.onInitFinished()
                Logger.i(TAG, "initInternal await $TASK_COUNT " +
                        "tasks init end，thread = ${Thread.currentThread().name}")
            }
        }
    }

    /**
     * Update device Id
     */
    private fun registerDeviceInfoListener() {
        ReportManager.addReportListener(object : AppInfoListener {
            override fun onDeviceInfoUpdate() {
                val deviceId = ReportManager.getDeviceInfoProvider().getServerDeviceId()
                Logger.i(TAG, "CoreManager initReportListener onDeviceInfoUpdate device：$deviceId")
                // A null id is skipped, so the crash and performance managers keep their previous
                // device id.
                if (deviceId != null) {
                    NpthManager.setDeviceId(deviceId)
                    SlardarManager.setDeviceId(deviceId)
                }
            }

            override fun onAppLogInfoUpdate() {
            }
        })
    }

    /**
     * Register session listener
     */
    private fun registerSessionListener() {
        ReportManager.setSessionHook(object : LogSessionListener {
            override fun onLogSessionBatchEvent(logId: Long, session: String, appLog: JSONObject) {
                // In batch and terminate events the numeric logId is stored, not the session
                // string; for example, logId 42 gives the session id "42".
                setSessionId(logId.toString())
            }

            override fun onLogSessionStart(session: Long) {
                setSessionId(session.toString())
            }

            override fun onLogSessionTerminate(logId: Long, session: String, appLog: JSONObject) {
                setSessionId(logId.toString())
            }
        })
    }

    private fun isMainProcess(context: Context): Boolean {
        val processName = MiscUtils.getProcessName(context, android.os.Process.myPid())
        // The result is true only when a process name is found and it equals the package name
        // exactly. For example, "com.app" in package "com.app" gives true, while "com.app:push"
        // gives false.
        return (processName == null || !processName.contains(":"))
                && processName != null && processName == context.packageName
    }

    fun setSessionId(sessionId: String) {
        this.sessionId = sessionId
    }

    fun getSessionId(): String {
        return sessionId
    }

    fun isMainProcessFlag(): Boolean {
        return mIsMainProcess
    }

    /**
     * Must equal the number of countDown sources in initTasks. Too high and onInitFinished never
     * fires; too low and it fires before every task is done.
     */
    private const val TASK_COUNT = 7
    private const val TAG = "yxcore-core"
}
