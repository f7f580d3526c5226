/*
 * Connects the network library's API process hook to the collaborators that NetworkContext holds.
 * Each call looks up its collaborator (device, net config, log or monitor) through a safe call, so
 * when one is missing the call does nothing, or returns null in addCommonParams. URL decoration
 * first checks the net config's ignore rule, then its replace rule, and only then falls back to
 * the device. Request outcomes are passed to the monitor's monitorLogSend under the request type.
 */
package com.lm.components.network.config

import com.bytedance.frameworks.baselib.network.http.BaseHttpRequestInfo
import com.bytedance.frameworks.baselib.network.http.NetworkParams
import com.bytedance.ttnet.d.b_2
import com.lm.components.network.NetworkContext
import org.json.JSONException
import org.json.JSONObject

internal class ApiProcessHooker : NetworkParams.ApiProcessHook<BaseHttpRequestInfo<*>> {

    /**
     * Device initialization is delegated to the registered device; when none is registered nothing
     * happens.
     */
    override fun onTryInit() {
        NetworkContext.getInstance().getDevice()?.tryWaitDeviceInit()
    }

    /**
     * The URL is returned unchanged whatever optimize and extra hold.
     */
    override fun addRequestVertifyParams(
        url: String?,
        optimize: Boolean,
        vararg extra: Any?
    ): String? {
        return url
    }

    override fun putCommonParams(commonParams: MutableMap<*, *>?, isSimple: Boolean) {
        NetworkContext.getInstance().getLog()?.d(TAG, "$commonParams,$isSimple")
        // The generic types are erased, so this cast only checks that the object is a MutableMap;
        // keys and values are not checked before the device receives the map.
        @Suppress("UNCHECKED_CAST")
        (commonParams as? MutableMap<String, String>)?.let {
            NetworkContext.getInstance().getDevice()?.putCommonParams(it, isSimple)
        }
    }

    /**
     * Every level gets null; no per-level parameters are offered.
     */
    override fun getCommonParamsByLevel(level: Int): Map<String, String?>? {
        return null
    }

    override fun addCommonParams(url: String?, ignoreAid: Boolean): String? {
        NetworkContext.getInstance().getLog()?.d(TAG, "$url,$ignoreAid")
        val override = NetworkContext.getInstance().getNetConfig()

        // Ignore is checked before replace, so an ignored URL comes back untouched even if a
        // replace rule also matches it.
        if (override.isMatchedIgnoreUrl(url)) {
            return url;
        }

        // On a replace match the net config's rewritten URL is used instead of the device's; a
        // null url with no match, or no device, yields null.
        val addCommonParams = if (override.matchesReplace(url)) {
            override.matchesReplaceAppendKey(url)
        } else {
            url?.let { NetworkContext.getInstance().getDevice()?.addCommonParams(it, ignoreAid) }
        }

        NetworkContext.getInstance().getLog()?.d(TAG, "addCommonParams = $addCommonParams")
        return addCommonParams;
    }

    override fun handleApiOk(type: String?, time_stamp: Long, logObject: BaseHttpRequestInfo<*>?) {
        // The cast lets null through, but any non-null logObject that is not a b_2 throws
        // ClassCastException.
        reportApiOk(type, time_stamp, logObject as b_2?);
    }

    override fun handleApiError(
        type: String?,
        e: Throwable?,
        time_stamp: Long,
        logObject: BaseHttpRequestInfo<*>?
    ) {
        reportApiError(type, e, time_stamp, logObject as b_2?);
    }

    fun reportApiError(type: String?, e: Throwable?, time_stamp: Long, logObject: b_2?) {
        // The error message is parsed as JSON; a non-JSON message is sent as an empty JSON object,
        // and no event is sent when the message is null.
        val msg = e?.message
        if (msg != null) {
            val json = try { JSONObject(msg) } catch (ex: JSONException) { JSONObject() }
            NetworkContext.getInstance().getMonitor()?.monitorLogSend(type, json)
        }

    }

    fun reportApiOk(type: String?, time_stamp: Long, logObject: b_2?) {
        // Every success sends an empty JSON object under the given type.
        NetworkContext.getInstance().getMonitor()?.monitorLogSend(type, JSONObject())
    }


    companion object {
        private const val TAG = "yxcore-yxnetwork-TTNetApiProcessHooker"
    }
}
