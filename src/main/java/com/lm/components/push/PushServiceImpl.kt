/*
 * Connects the app to a push SDK and routes what it delivers. initPushConfig builds PushOptions
 * and a PushConfig from PushSdk.config, registers them with PushCore, and installs handlers for
 * notifications, pass-through messages and clicks. start is a separate step: once did and iid are
 * both non-empty, it schedules tryConfigPush on a background thread. tryConfigPush initializes
 * FrontierManager with the report's session key and sends the common params. mContext is set only
 * by initPushConfig and is read by tryConfigPush and updateSessionId, so initPushConfig should run
 * first.
 */
package com.lm.components.push

import android.app.Application
import android.app.Notification
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.SparseArray
import com.bytedance.push.PushBody
import com.bytedance.push.PushConfig
import com.bytedance.push.PushCore
import com.bytedance.push.PushOptions
import com.bytedance.push.interfaces.EventReporter
import com.bytedance.push.interfaces.LocaleProvider
import com.bytedance.push.interfaces.NotificationHandler
import com.bytedance.push.interfaces.PushCallback
import com.bytedance.push.interfaces.PushClickHandler
import com.bytedance.push.interfaces.PushDependency
import com.bytedance.push.interfaces.PushFilter
import com.bytedance.push.frontier.FrontierManager
import com.bytedance.push.monitor.MonitorCallback
import com.bytedance.push.third.PushManager
import com.lm.components.push.api.ThreadType
import com.lm.components.push.data.PushReceiveData
import com.lm.components.push.internal.MessageShower
import com.lm.components.utils.MiscUtils
import com.ss.android.pushmanager.setting.PushSettingsManager
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

internal class PushServiceImpl {

    private val tag = "PushServiceImpl"

    /**
     * Holds the Application passed to initPushConfig and stays null until then. The deferred
     * runnable and updateSessionId hand it to FrontierManager as it is.
     */
    private var mContext: Context? = null

    /**
     * Set inside the deferred runnable just before the background post, so a second run of that
     * runnable does not post tryConfigPush again.
     */
    private var configPushStarted = false
    /**
     * Flipped by compareAndSet, so only the first initPushIfReady call schedules the runnable.
     * Every later call returns at once.
     */
    private val initStarted = AtomicBoolean(false)

    /**
     * Logs only when isDebug is true and context is non-null. The id set depends on isPushEnabled:
     * one id when it is true, six when it is false, and id 2 is always added.
     */
    private fun logPushAvailability(context: Context?) {
        if(PushSdk.config?.isDebug != true || context == null) {
            return
        }
        // key: push type id passed to PushManager.isPushAvailable
        val pushMaps = SparseArray<String>()
        if (PushSdk.config?.isPushEnabled == true) {
            pushMaps.put(5, "FCM_PUSH")
        } else {
            pushMaps.put(1, "MI_PUSH")
            pushMaps.put(6, "UMENG_PUSH")
            pushMaps.put(7, "HW_PUSH")
            pushMaps.put(8, "MZ_PUSH")
            pushMaps.put(10, "OPPO_PUSH")
            pushMaps.put(11, "VIVO_PUSH")
        }

        pushMaps.put(2, "MYSELF_PUSH")

        // SparseArray keys are not contiguous, so the loop walks by index and reads each id with
        // keyAt(i).
        for (i in 0 until pushMaps.size()) {
            val key = pushMaps.keyAt(i)
            val support = PushManager.inst().isPushAvailable(context, key)
            PushSdk.log?.i(TAG, "$tag check push support, ${pushMaps[key]}: $support")
        }
    }

    private fun initPushIfReady(did: String?, iid: String?) {
        if (!initStarted.compareAndSet(false, true)) {
            return
        }
        val runnable = Runnable {
            PushSdk.log?.i(
                TAG, "$tag syncInitPush, did= $did, iid= $iid, "
                        + "mIsTryConfigPush= $configPushStarted"
            )
            // Both ids are checked again when the runnable runs, which may be after pushDelayTime
            // has passed. The tryConfigPush work then moves to the thread pool, off the caller or
            // main thread.
            if (!did.isNullOrEmpty() &&
                !iid.isNullOrEmpty() &&
                !configPushStarted
                ) {
                configPushStarted = true
                // setup the push in background thread.
                PushSdk.threadPool?.post(
                    Runnable { tryConfigPush(mContext) },
                    "Config_Push_Thread",
                    ThreadType.BACKGROUND
                )
            }
        }

        // A delay of 0 runs the runnable on the caller's thread. A null config compares as null !=
        // 0L and takes the else branch, so it posts to the main looper with a 0 ms delay.
        if (PushSdk.config?.pushDelayTime == 0L) {
            runnable.run()
        } else {
            Handler(Looper.getMainLooper()).postDelayed(
                runnable,
                (PushSdk.config?.pushDelayTime ?: 0L))
        }
    }

    /**
     * Uses mContext, so a call made before initPushConfig gives FrontierManager a null context.
     */
    fun updateSessionId(sessionId: String) {
        PushSdk.log?.d(TAG, "updateFrontierPushSessionId：$sessionId")
        FrontierManager.getInstance(mContext).updateSessionId(sessionId)
    }

    /**
     * Locks on this, the same lock start uses for its readiness check, so the two do not
     * interleave.
     */
    fun initPushConfig(application: Application, pushDepend: PushDependency?) {
        synchronized(this) {
            PushSdk.log?.i(TAG, "$tag initPushConfig() pushSDK start")
            mContext = application
            val pushOptions = PushOptions()
            // The options are filled only when a config exists; otherwise PushOptions keeps its
            // own defaults.
            PushSdk.config?.let { config ->
                pushOptions.appKey = config.appIdValue
                pushOptions.appName = config.appName
                pushOptions.channel = config.coreChannelName()
                pushOptions.versionCode = config.updateVersionCode
                pushOptions.versionName = config.version
                pushOptions.buildVersionCode = config.versionCode
            }
            // A missing config or an empty appHost throws here, before any registration. Because
            // of this, the `?: ""` fallback below never builds with an empty host.
            if (PushSdk.config?.appHost.isNullOrEmpty()) {
                throw IllegalArgumentException("For PushConfig withHost(). A valid URL must be returned")
            }
            val pushConfig = PushConfig.Builder(
                application,
                pushOptions,
                PushSdk.config?.appHost?:""
            )
                .debug(PushSdk.config?.isDebug?:false)
                .pushEnabled(PushSdk.config?.isPushEnabled?:false)
                .localeProvider(RegionLanguageProvider())
                .dependency(pushDepend)
                .processName(MiscUtils.getProcessName(application, android.os.Process.myPid()))
                .keyConfig(PushSdk.keyConfig)
                .pushCallback(DefaultPushCallback)
                .pushFilter(DefaultPushFilter)
                .eventReporter(PushEventReporter())
                .monitorCallback(PushMonitorReporter)
                .notificationHandler(object : NotificationHandler {
                    // Records bodies that shouldShowNotification approved, so buildNotification
                    // can tell that the extension should build them. It is concurrent because the
                    // two callbacks may run on different threads.
                    private val pushedBodies = ConcurrentHashMap<PushBody, Boolean>()

                    override fun buildNotification(
                        context: Context?,
                        from: Int,
                        body: PushBody?,
                        bitmap: Bitmap?
                    ): Notification? {
                        // A marked body is removed from the map and built by the extension, so
                        // each approval is used once. Any other body goes to handleMessage, which
                        // posts its own notification, and null is returned.
                        return if (body != null
                            && true == pushedBodies.get(body)
                            ) {
                            PushSdk.log?.i(
                                TAG,
                                "$tag PushManager.receiveHandler != null -> buildNotification"
                            )
                            pushedBodies.remove(body)
                            PushSdk.extension!!.buildNotification(context!!, from, body, bitmap)
                        } else {
                            handleMessage(context, body?.originData, from, bitmap)
                            null
                        }
                    }

                    override fun shouldShowNotification(
                        context: Context?,
                        from: Int,
                        body: PushBody?
                    ): Boolean {
                        // Only pass-through bodies (passThrough == 1) are asked, and only when an
                        // extension is installed. Every other body gets false, and only true
                        // results are stored.
                        if (body != null
                            && 1 == body.passThrough
                            && PushSdk.extension != null
                            ) {
                            PushSdk.log?.i(
                                TAG,
                                "$tag PushManager.receiveHandler != null -> onReceivePassThoughMsg"
                            )
                            val result =
                                PushSdk.extension!!.shouldNotifyPeople(context!!, from, body)
                            if (result) {
                                pushedBodies[body] = result
                            }
                            return result
                        }
                        return false
                    }

                    // Always returns false.
                    override fun isHandled(context: Context?, from: Int, body: PushBody?): Boolean {
                        return false
                    }
                })
                .clickHandler(object : PushClickHandler {
                    // Returns null on every path. A body without a clickTarget opens nothing.
                    override fun onClickPush(context: Context, from: Int, body: PushBody?): JSONObject? {
                        PushSdk.log?.i(
                            TAG,
                            "$tag onClickPush(): context = [$context], "
                                    + "originData = [" + body?.originData + "], from = [" + from + "], extra = [" + body?.extra + "]"
                        )
                        if (body?.clickTarget == null) {
                            return null
                        }

                        PushReceiveData().apply {
                            parseMessage(body.originData, 0, from)
                        }
                        val activityClass: Class<*>? = PushSdk.config?.pushActivityClass

                        try {
                            // FLAG_ACTIVITY_NEW_TASK is required because context may not be an
                            // Activity. CLEAR_TASK makes the target start a fresh task. The
                            // intent's data comes from the configured scheme.
                            val intent = Intent(context, activityClass).apply {
                                addFlags(
                                    Intent.FLAG_ACTIVITY_NEW_TASK or
                                            Intent.FLAG_ACTIVITY_CLEAR_TASK
                                )
                                data = Uri.parse(PushSdk.config?.scheme)
                                putExtra("extra_push_body_source", body.source?.toString())
                                putExtra("from_notification", true)
                                putExtra("msg_from", 1)
                            }
                            context.startActivity(intent)
                        } catch (e: Exception) {
                            PushSdk.log?.e(TAG, tag + e.message, e)
                        }
                        return null
                    }
                })
                .build()
            // Registration comes first; the init metric is recorded only after it returns.
            PushCore.instance().register(pushConfig)
            PushSdk.report?.recordMetrics("wsp_core_init_step",
                    mapOf("step" to "sdk_push_init")
            )
            PushSdk.log?.i(TAG, "$tag init pushSDK end")
            // After registration, push is set to disabled in PushSettingsManager. Alias is
            // disabled only on API 22 and 23, and then onPushDisabled is reported.
            PushSettingsManager.instance().setPushEnabled(mContext, false)
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1 || Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
                PushSettingsManager.instance().setAliasEnabled(mContext, false)
            }
            PushSdk.report?.onPushDisabled()
        }
    }

    /**
     * Parses the payload into PushReceiveData and posts it through MessageShower. A null context
     * returns without logging an error, and a null payload is parsed as an empty string.
     */
    fun handleMessage(
        context: Context?,
        payload: String?,
        from: Int,
        bitmap: Bitmap?
    ) {
        PushSdk.log?.i(
            TAG,
            "$tag onHandMessage() called with: tid = " + Thread.currentThread().id + "context = ["
                    + context + "], obj = [" + payload + "], from = [" + from + "]"
        )
        context ?: return
        try {
            val receiveData = PushReceiveData().apply {
                parseMessage(payload?:"", 0, from)
            }
            MessageShower.postNotification(context, receiveData, bitmap)
            // Reached only when parsing and posting did not throw. Any Throwable skips this line
            // and is logged as a warning.
            PushSdk.config?.setNotifyEnabled(true)
        } catch (throwable: Throwable) {
            PushSdk.log?.w(TAG, "$tag onHandMessage catch throwable, msg=" + throwable.message)
        }
    }

    /**
     * Order matters: FrontierManager is initialized with the session key first, then PushCore gets
     * the common params without the second flag, then the start metric is recorded and the debug
     * availability check runs.
     */
    fun tryConfigPush(context: Context?) {
        PushSdk.log?.d(TAG, "$tag tryConfigPush")
        PushSdk.log?.d(
            TAG,
            "getSessionKey()：" + PushSdk.report?.sessionKey + "，" + "getSSIDs()：" + PushSdk.report?.commonParams
        )

        FrontierManager.getInstance(context).init(PushSdk.report?.sessionKey)
        PushCore.instance().updateParams(PushSdk.report?.commonParams, false)
        PushSdk.report?.recordMetrics(
            "wsp_core_init_step",
            mapOf("step" to "sdk_push_start")
        )

        logPushAvailability(context)
    }

    /**
     * push 初始化
     */
    fun start(did: String?, iid: String?) {
        // Readiness is computed under the lock, but initPushIfReady is called outside it. For
        // example, did = "1" with iid = "" gives false, and nothing is scheduled.
        var isReady = false
        synchronized(this) {
            // 等待宿主的数据到来. synchronized for data race
            isReady = !did.isNullOrEmpty() && !iid.isNullOrEmpty()
        }
        PushSdk.log?.i(
            TAG, "$tag start() mIsMainProcess ready：" + isReady
                    + "，did：" + did + "，iid：" + iid
        )
        if (isReady) {
            initPushIfReady(did, iid)
        }
    }

    companion object {
        /**
         * Log tag for every message in this class. The instance field tag is prefixed to the
         * message text instead.
         */
        private const val TAG = "yxcore-yxpush"
    }

    /**
     * Forwards all four monitor arguments to PushSdk.report unchanged. It does nothing when report
     * is null.
     */
    private object PushMonitorReporter : MonitorCallback {
        override fun monitorEvent(
            serviceName: String?,
            metricObj: JSONObject?,
            categoryObj: JSONObject?,
            extraObj: JSONObject?
        ) {
            PushSdk.report?.monitorEvent(serviceName, metricObj, categoryObj, extraObj)
        }
    }

    /**
     * Returns an empty string when the config or the value is null.
     */
    private class RegionLanguageProvider : LocaleProvider {
        override fun getRegion(): String {
            return PushSdk.config?.region?:""
        }

        override fun getLanguage(): String {
            return PushSdk.config?.language?:""
        }
    }

    /**
     * Both event forms are passed through to PushSdk.report unchanged.
     */
    private class PushEventReporter : EventReporter {
        override fun onEvent(
            context: Context?,
            category: String?,
            tag: String?,
            label: String?,
            value: Long,
            extValue: Long,
            extra: JSONObject?
        ) {
            PushSdk.report?.recordEvent(context, category, tag, label, value, extValue, extra)
        }

        override fun onEventV3(event: String?, params: JSONObject?) {
            PushSdk.report?.onEventV3(event, params)
        }
    }

    /**
     * These objects declare no members, so their behaviour comes from the interfaces' own default
     * implementations.
     */
    private object DefaultPushFilter: PushFilter
    private object DefaultPushCallback : PushCallback
}
