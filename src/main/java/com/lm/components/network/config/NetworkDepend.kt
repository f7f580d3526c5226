/*
 * Singleton that answers the Cronet and TTNet layers' queries for device, app, A/B and debug
 * values. It reads NetworkContext on each call, so answers reflect the current configuration
 * rather than a snapshot. initCronet registers this object as the adapter and must run before
 * TTNet starts. Monitor events coming from TTNet are parsed and passed on to the app monitor.
 */
package com.lm.components.network.config

import com.bytedance.ttnet.b.a_2
import com.lm.components.log.Logger
import com.lm.components.network.NetworkContext
import me.ele.lancet.base.annotations.Proxy
import me.ele.lancet.base.annotations.TargetClass
import org.json.JSONObject
import java.util.Locale

internal object NetworkDepend : a_2() {

    override fun loggerDebug(): Boolean {
        return NetworkContext.getInstance().getNetConfig().isDebug()
    }

    /**
     * 上报ttnet的monitor事件
     */
    override fun sendAppMonitorEvent(json: String?, logType: String?) {
        // JSONObject throws on a null or malformed string, and the catch then drops that event
        // without logging.
        try {
            NetworkContext.getInstance().getLog()?.d("yxcore-yxnetwork-", "Get monitor json = $json logType = $logType")
            NetworkContext.getInstance().getMonitor()?.monitorLogSend(logType, JSONObject(json))
        } catch (e: Throwable) {
        }
    }

    /**
     * Returns an empty string when no device provider is set; getIId and getUserId behave the same
     * way.
     */
    override fun getDeviceId(): String {
        return NetworkContext.getInstance().getDevice()?.getServerDeviceId() ?: ""
    }

    override fun getIId(): String {
        return NetworkContext.getInstance().getDevice()?.getInstallId() ?: ""
    }

    override fun getUserId(): String {
        return NetworkContext.getInstance().getDevice()?.getUserId() ?: ""
    }

    override fun getAppId(): String {
        return NetworkContext.getInstance().getCommonParams().appID.toString()
    }

    override fun getAppName(): String {
        return NetworkContext.getInstance().getCommonParams().appName
    }

    override fun getChannel(): String {
        return NetworkContext.getInstance().getCommonParams().channelName
    }

    override fun getVersionCode(): String {
        return NetworkContext.getInstance().getCommonParams().versionCode
    }

    override fun getVersionName(): String {
        return NetworkContext.getInstance().getCommonParams().versionName
    }

    override fun getUpdateVersionCode(): String {
        return NetworkContext.getInstance().getCommonParams().updateVersionCode
    }

    override fun getManifestVersionCode(): String {
        return NetworkContext.getInstance().getCommonParams().manifestVersionCode
    }

    override fun getAbVersion(): String {
        return NetworkContext.getInstance().getNetConfig().getAbVersion()
    }

    override fun getAbClient(): String {
        return NetworkContext.getInstance().getNetConfig().getAbClient()
    }

    override fun getAbFlag(): String {
        return NetworkContext.getInstance().getNetConfig().getAbFlag()
    }

    override fun getAbFeature(): String {
        return NetworkContext.getInstance().getNetConfig().getAbFeature()
    }

    /**
     * Reuses the server device id, so both getters return the same value.
     */
    override fun getUUID(): String {
        return getDeviceId()
    }

    /**
     * Calls the hooked getter directly, so each lookup is logged.
     */
    override fun getCarrierRegion(): String {
        return Locale.getDefault().hookGetCountry()
    }

    override fun getBypassBOEJSON(): String {
        return NetworkContext.getInstance().getNetConfig().getBoeJson().toString()
    }

    /**
     * Unlike the other device getters this uses !!, so it throws when no device provider is set. A
     * missing openudid entry yields an empty string.
     */
    override fun getOpenUdid(): String {
        val ssids = mutableMapOf<String, String>()
        NetworkContext.getInstance().getDevice()!!.getSSIDs(ssids)
        return ssids["openudid"] ?: ""
    }

    fun initCronet() {
        try {
            // Registers this object with both Chromium-side singletons. On failure the error is
            // logged as a warning and rethrown, so the caller's initialization stops.
            org.chromium.d_2.dNy().setAdapter(this)
            org.chromium.c_2.dNx().el(this)
        } catch (e: Throwable) {
            NetworkContext.getInstance().getLog()?.w("yxcore-yxnetwork-","load CronetDependManager exception: ", e)
            throw e
        }
    }

    /**
     * The Proxy and TargetClass annotations mark this to replace calls to Locale.getCountry. It
     * logs each call under the SensitiveMonitor tag and returns the locale's real country.
     */
    @Proxy("getCountry")
    @TargetClass("java.util.Locale")
    @JvmName("hookGetCountry")
    @JvmStatic
    fun Locale.hookGetCountry(): String {
        Logger.d("SensitiveMonitor", "getCountry")
        return country
    }

}
