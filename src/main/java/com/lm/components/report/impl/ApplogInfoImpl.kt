/*
 * Persists identifiers read from TeaAgent into the Keva repo applog_info_properties and serves
 * them back. init stores the context, opens the repo and then calls saveAppLogInfo. That method
 * writes its values only once the SDK reports a non-empty server device id, and then starts the
 * refresh of service_oo_aa_ii_dd. The lifecycle listener, refreshOoAaIiDd and getOoAaIiDd share
 * that key and its query counter. Before init, kevaRepo is null, so the repo-backed getters return
 * empty or null.
 */
package com.lm.components.report.impl

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.keva.Keva
import com.bytedance.keva.KevaBuilder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lm.components.report.ActivityLifecycleManager
import com.lm.components.report.ReportManager
import com.lm.components.report.util.OoAaIiDdHelper
import com.ss.android.common.applog.AppLog
import com.ss.android.common.applog.TeaAgent

internal class ApplogInfoImpl : ApplogInfo {

    private var kevaRepo: Keva? = null
    private var context: Context? = null
    /**
     * Each foreground, background or resume event triggers a refresh attempt. refreshOoAaIiDd
     * stops writing once a value is stored or 15 attempts are used, so later events cost only Keva
     * reads.
     */
    private val appStateListener = object : ActivityLifecycleManager.ActivityListener() {
        override fun onForeground() {
            MethodCollector.i(4144)
            refreshOoAaIiDd()
            MethodCollector.o(4144)
        }

        override fun onBackground() {
            MethodCollector.i(4145)
            refreshOoAaIiDd()
            MethodCollector.o(4145)
        }

        override fun onActivityResumed(activity: Activity?) {
            MethodCollector.i(4146)
            refreshOoAaIiDd()
            MethodCollector.o(4146)
        }
    }


    private fun registerAppStateListener() {
        MethodCollector.i(4149)
        // 启动时刷新一次
        refreshOoAaIiDd()
        // The listener is added only while the value is still empty after the first refresh, and
        // only when the application context is an Application, which registerLifecycleCallbacks
        // requires.
        if ((getOoAaIiDd() ?: "").isEmpty() && context?.applicationContext is Application) {
            ActivityLifecycleManager.addListener(appStateListener)
            ActivityLifecycleManager.registerLifecycleCallbacks(context?.applicationContext as Application)
        }
        MethodCollector.o(4149)
    }

    override fun saveAppLogInfo() {
        MethodCollector.i(4148)
        var isFirstInstall = false
        // service_did is written by DeviceInfoImpl into the same repo; an empty entry or a null
        // repo makes this call count as a first install.
        if (kevaRepo?.getString("service_did", "").isNullOrEmpty()) {
            isFirstInstall = true
        }
        // Nothing is stored and no listener is registered until the SDK has a server device id.
        if (!TextUtils.isEmpty(TeaAgent.getServerDeviceId())) {
            ReportManager.getLogger()?.i("yxcore-yxreport-ApplogInfoImpl", "did = ${TeaAgent.getServerDeviceId()}," +
                    "iid = ${TeaAgent.getInstallId()}")
            kevaRepo?.storeString("service_client_id", TeaAgent.getClientUDID())
            kevaRepo?.storeString("service_client_udid", TeaAgent.getClientUDID())
            kevaRepo?.storeString("service_ab_sdk_version", TeaAgent.getAbSDKVersion())
            val mapper = HashMap<String, String>()
            TeaAgent.getSSIDs(mapper)
            // The map is stored as a JSON object string so getSsidMap can parse it back with the
            // matching TypeToken.
            val json = Gson().toJson(mapper)
            kevaRepo?.storeString("service_ssid_map", json)
            kevaRepo?.storeString("service_header_map", TeaAgent.getHeaderCopy()?.toString() ?: "")
            kevaRepo?.storeString("service_sig_hash", TeaAgent.getAbSDKVersion())
            registerAppStateListener()
            if (isFirstInstall) {
                // The broadcast fires only when service_did was empty at the start of this call.
                context?.sendBroadcast(Intent("com.lemon.workspace.apploginfo"))
            }
        }
        MethodCollector.o(4148)
    }

    internal fun refreshOoAaIiDd() {
        MethodCollector.i(4150)
        // qTimes is null only when init has not run, and then nothing happens.
        val qTimes = kevaRepo?.getInt("service_query_oo_aa_ii_dd_times", 0)
        if (qTimes != null) {
            // 尚未获取到时才查询，最多查询15次
            if (getOoAaIiDd().isNullOrBlank() && qTimes < 15) {
                context?.let {
                    kevaRepo?.storeString("service_oo_aa_ii_dd", OoAaIiDdHelper.generate(it))
                }
                // The counter rises on every attempt, even when context is null or generate gives
                // a blank value. After 15 failed refreshes qTimes is 15, and because the counter
                // is persisted, the check qTimes < 15 blocks further attempts from then on.
                kevaRepo?.storeInt("service_query_oo_aa_ii_dd_times", qTimes + 1)
            }
        }
        MethodCollector.o(4150)
    }

    fun getOoAaIiDd(): String? {
        MethodCollector.i(4152)
        val ret = kevaRepo?.getString("service_oo_aa_ii_dd", "")
        MethodCollector.o(4152)
        return ret
    }

    override fun getSsidMap(): Map<String, String> {
        MethodCollector.i(4151)
        val strResult = kevaRepo?.getString("service_ssid_map", "")
        val ssidmapTypeToken = object : TypeToken<HashMap<String, String>>() {}
        // When nothing is stored the string is empty, and Gson returns null for empty input, so an
        // empty map is returned then.
        val map: Map<String, String> =
            Gson().fromJson<HashMap<String, String>?>(strResult, ssidmapTypeToken.type) ?: HashMap()
        MethodCollector.o(4151)
        return map
    }

    override fun getUserId(): String {
        MethodCollector.i(4153)
        // Falls back to an empty string when AppLog has no user id.
        val ret = AppLog.getUserId() ?: ""
        MethodCollector.o(4153)
        return ret
    }

    override fun init(context: Context) {
        MethodCollector.i(4147)
        this.context = context
        // Keva needs the application context before getRepo; DeviceInfoImpl.init does the same and
        // opens the same repo name.
        KevaBuilder.getInstance().setContext(context.applicationContext)
        kevaRepo = Keva.getRepo("applog_info_properties", 1)
        // Runs at once, so if the device id is unknown at init time nothing is saved until
        // saveAppLogInfo is called again.
        saveAppLogInfo()
        MethodCollector.o(4147)
    }
}
