/*
 * Answers the d_2 interface's configuration queries from NetworkContext. Stored values are read
 * and written through a PreferenceStore over the default shared preferences, and host and URL
 * settings come from the common params' netWorkUrlConfig. Config updates, monitor logs and events
 * are handed on to the device, monitor and data-report collaborators. The store is built in the
 * constructor, so NetworkContext must already hold an app context when this class is created,
 * otherwise `!!` throws NullPointerException. A comma-separated cookie host list is normalized and
 * passed to options.onUrlsUpdated.
 */
package com.lm.components.network.config

import android.content.Context
import android.text.TextUtils
import com.bytedance.ttnet.d_2
import com.lm.components.network.NetworkContext
import com.lm.components.network.NetworkOptions
import org.json.JSONObject
import java.util.ArrayList
import java.util.Arrays

internal class NetworkConfigProvider(private val options: NetworkOptions?) : d_2 {

    /**
     * Built eagerly at construction; a null app context at that moment throws here.
     */
    private val preferences = PreferenceStore(NetworkContext.getInstance().getAppContext()!!)
    private val TAG = "yxcore-yxnetwork-TTNET"

    override fun c(context: Context, key: String, defaultValue: Int): Int {
        // Returns the stored int, or defaultValue when the key is absent.
        val result = preferences.getInt(key, defaultValue)

        return result
    }

    override fun getContext(): Context {
        // Throws NullPointerException if the app context has been cleared.
        return NetworkContext.getInstance().getAppContext()!!
    }


    override fun f(context: Context, extJson: JSONObject) {
        NetworkContext.getInstance().getLog()?.i(TAG, "onAppConfigUpdated:data = $extJson")

        // With no device registered, the update is only logged.
        NetworkContext.getInstance().getDevice()?.initDevice(context, extJson)
    }

    override fun getAppId(): Int {

        return NetworkContext.getInstance().getCommonParams().appID
    }


    override fun monitorLogSend(logType: String, json: JSONObject) {
        NetworkContext.getInstance().getLog()?.i(TAG, "monitorLogSend:type = $logType, data:$json")

        NetworkContext.getInstance().getMonitor()?.monitorLogSend(logType, json)
    }

    override fun h(context: Context, key: String, defaultValue: String): String? {
        val result = preferences.getString(key, defaultValue)

        // A null from the store becomes an empty string, so callers never get null.
        return result ?: ""
    }

    override fun atR(): String {
        NetworkContext.getInstance().getLog()?.d("yxcore-yxnetwork-NetworkManager", "NetWorkUrlConfig apiIHostSuffix=" + NetworkContext.getInstance().getCommonParams().netWorkUrlConfig.getApiIHostSuffix())
        // The suffix is read twice, once for the log and once for the return value.
        return NetworkContext.getInstance().getCommonParams().netWorkUrlConfig.getApiIHostSuffix()
    }

    override fun atQ(): String {
        NetworkContext.getInstance().getLog()?.d("yxcore-yxnetwork-NetworkManager", "NetWorkUrlConfig hostSuffix=" + NetworkContext.getInstance().getCommonParams().netWorkUrlConfig.getHostSuffix())
        return NetworkContext.getInstance().getCommonParams().netWorkUrlConfig.getHostSuffix()
    }

    override fun atY(): String {
        return ""
    }

    override fun atZ(): ArrayList<String> {
        val list = ArrayList<String>()
        return list
    }

    override fun isPrivateApiAccessEnabled(): Boolean {
        return true;
    }

    override fun e(context: Context, map: MutableMap<String, *>?) {
        // Each entry is written by its runtime type; values that are not Int, Long, Float, Boolean
        // or String are skipped without notice. Each put commits on its own, so entries written
        // before a failure stay stored.
        try {
            map?.forEach {
                val key = it.key
                // A null value is skipped and the loop goes on with the next entry.
                val value = it.value ?: return@forEach

                if (value is Int) {
                    preferences.putInt(key, value)
                } else if (value is Long) {
                    preferences.putLong(key, value)
                } else if (value is Float) {
                    preferences.putFloat(key, value)
                } else if (value is Boolean) {
                    preferences.putBoolean(key, value)
                } else if (value is String) {
                    preferences.putString(key, value)
                }
            }
        } catch (e: Throwable) {
            // the first failing entry ends the loop
        }
    }

    override fun mL(currentCookieHostList: String?) {
        // A null list leaves the current hosts untouched and notifies no one.
        currentCookieHostList?.let {

            val cookieHosts = ArrayList<String>()
            // Example: ".foo,,bar" becomes ["foo", "bar"]; the empty piece is dropped and the
            // leading dot stripped, while a lone "." is kept because of the length check. Pieces
            // are not trimmed, so spaces remain.
            it.split(",").forEach {

                if (TextUtils.isEmpty(it)) {
                    return@forEach
                }

                var host = it


                //去除.进行匹配
                if (host.length>1&&host.startsWith(".")) {
                    host = host.substring(1)
                }

                cookieHosts.add(host)
            }


            // When options is null the list is only logged.
            options?.onUrlsUpdated(cookieHosts)
            NetworkContext.getInstance().getLog()?.d(TAG, "cookieHostList: $cookieHosts")
        }
    }

    override fun a(context: Context, eventName: String, labelName: String, data_object: JSONObject?) {
        NetworkContext.getInstance().getLog()?.i(TAG, "mobOnEvent:eventName = $eventName, labelName = $labelName, extraJson=$data_object")
        val eventReporter = NetworkContext.getInstance().getDataReport()
        // Without extra data the call becomes a page report; with data it becomes an event report
        // with the fixed category "umeng" and zero values.
        if (data_object == null) {
            eventReporter?.reportPage(context,eventName,labelName)

        } else {
            eventReporter?.reportEvent(context,"umeng",eventName,labelName,0,0,data_object)
        }


    }

    override fun atW(): Boolean {
        return NetworkContext.getInstance().getNetConfig().isEnabled();
    }

    override fun atX(): Array<String> {
        NetworkContext.getInstance().getLog()?.d("yxcore-yxnetwork-NetworkManager", "NetWorkUrlConfig configServer=" + Arrays.toString(NetworkContext.getInstance().getCommonParams().netWorkUrlConfig.getConfigServer()))

        // The same server array is read for the log and then returned.
        return NetworkContext.getInstance().getCommonParams().netWorkUrlConfig.getConfigServer()
    }

    override fun aua(): Map<String, String> {
        // Always holds exactly the three keys httpdns, netlog and boe, mapped to the URLs in
        // netWorkUrlConfig.
        val map = mapOf(
                "httpdns" to NetworkContext.getInstance().getCommonParams().netWorkUrlConfig.getHttpDnsUrl(),
                "netlog" to NetworkContext.getInstance().getCommonParams().netWorkUrlConfig.getNetLogUrl(),
                "boe" to NetworkContext.getInstance().getCommonParams().netWorkUrlConfig.getBoeUrl()
        )
        NetworkContext.getInstance().getLog()?.d("yxcore-yxnetwork-NetworkManager", "NetWorkUrlConfig domainMap=" + map)

        return map
    }

    override fun onColdStartFinish() {
        // Without an init manager the notification is dropped.
        NetworkContext.getInstance().initManager?.notifyColdStartFinish()
    }
}
