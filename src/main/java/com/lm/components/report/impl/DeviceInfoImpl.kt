/*
 * Caches TeaAgent's install id and server device id in the Keva repo applog_info_properties, which
 * it shares with ApplogInfoImpl. Each getter reads the cache first and falls back to the live SDK
 * value. init opens the repo and immediately runs updateDeviceInfo, which writes both ids only
 * when the device id is non-empty.
 */
package com.lm.components.report.impl

import android.content.Context
import android.text.TextUtils
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.keva.Keva
import com.bytedance.keva.KevaBuilder
import com.lm.components.report.ReportManager
import com.ss.android.common.applog.TeaAgent

class DeviceInfoImpl : DeviceInfo {

    private var kevaRepo: Keva? = null

    override fun init(context: Context) {
        MethodCollector.i(4155)
        KevaBuilder.getInstance().setContext(context.applicationContext)
        kevaRepo = Keva.getRepo("applog_info_properties", 1)
        updateDeviceInfo()
        MethodCollector.o(4155)
    }

    override fun updateDeviceInfo() {
        MethodCollector.i(4156)
        if (!TextUtils.isEmpty(TeaAgent.getServerDeviceId())) {
            ReportManager.getLogger()?.i("yxcore-yxreport-DeviceInfoImpl", "updateDeviceInfo() did = ${TeaAgent.getServerDeviceId()}," +
                    "iid = ${TeaAgent.getInstallId()}")
            kevaRepo?.storeString("service_iid", TeaAgent.getInstallId())
            // ApplogInfoImpl.saveAppLogInfo checks this key to decide whether this is a first
            // install.
            kevaRepo?.storeString("service_did", TeaAgent.getServerDeviceId())
        }
        MethodCollector.o(4156)
    }

    override fun getServerDeviceId(): String {
        MethodCollector.i(4157)
        val did = kevaRepo?.getString("service_did", "")
        // The stored value wins; a blank or missing entry, including before init, falls back to
        // the SDK's current value.
        val value = if (did.isNullOrBlank()) TeaAgent.getServerDeviceId() else did
        MethodCollector.o(4157)
        return value
    }

    override fun getInstallId(): String {
        MethodCollector.i(4158)
        val iid = kevaRepo?.getString("service_iid", "")
        // Same cache-then-SDK rule as getServerDeviceId, applied to service_iid.
        val value = if (iid.isNullOrBlank()) TeaAgent.getInstallId() else iid
        MethodCollector.o(4158)
        return value
    }

}
