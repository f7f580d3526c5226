/*
 * Adds a block of client headers to every request passing through intercept, all read from
 * NetworkContext at call time. They cover language, platform, versions, channel, device and
 * install ids, model, manufacturer, a seconds timestamp and any extra parameters. When both the
 * server device id and the install id exist, a HeaderSigner signature over the platform, version
 * code, timestamp, ids and ssid is added too. The generated headers come before the request's own
 * headers, which are kept.
 */
package com.lm.components.network.client

import android.os.Build
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.retrofit2.b.b_2
import com.bytedance.retrofit2.c.a_2
import com.bytedance.retrofit2.w
import com.lm.components.network.NetworkContext
import com.lm.components.network.sign.HeaderSigner

internal class HeaderInterceptor : a_2 {

    /**
     * Builds a fresh list on each call, so the time and the ids are current for every request.
     */
    private fun getHeaders(): MutableList<b_2> {
        MethodCollector.i(4275)
        val headers = mutableListOf<b_2>()
        val commonParams = NetworkContext.Companion.getInstance().getCommonParams()

        val ssid = commonParams.ssId
        val platform = commonParams.platform
        val versionCode = commonParams.clientVersion
        val deviceId = NetworkContext.Companion.getInstance().getDevice()?.getServerDeviceId()
        val installId = NetworkContext.Companion.getInstance().getDevice()?.getInstallId()
        val userId = NetworkContext.Companion.getInstance().getDevice()?.getUserId()
        // Gives seconds since the epoch as text, so 5999 ms gives "5". The same value goes into
        // HDR-Device-Time and into the signature, so the two always agree.
        val deviceTime = (System.currentTimeMillis() / 1000).toInt().toString()

        headers.apply {
            add(b_2("Cache-Control", "no-cache"))
            add(b_2("lan", commonParams.language))
            add(b_2("pf", platform))
            add(b_2("vr", versionCode))
            add(b_2("sysvr", commonParams.systemVersion))
            add(b_2("ch", commonParams.channelName))
            // userId, deviceId and installId are null when getDevice() returns null, and they are
            // then passed as null header values.
            add(b_2("uid", userId))
            add(b_2("COMPRESSED", "1"))
            add(b_2("did", commonParams.uniquePseudoID))
            add(b_2("loc", commonParams.location))
            add(b_2("model", HeaderSigner.encodeUri(Build.MODEL)))
            add(b_2("manu", HeaderSigner.encodeUri(Build.MANUFACTURER)))
            add(b_2("GPURender", commonParams.gpuRender))
            add(b_2("ssid", ssid))
            add(b_2("appvr", commonParams.versionName))
            add(b_2("HDR-TDID", deviceId))
            add(b_2("HDR-TIID", installId))
            add(b_2("HDR-Device-Time", deviceTime))
            add(b_2("version_code", versionCode))
            // Extra entries with an empty key are skipped. The others are appended after the fixed
            // headers, in the map's order.
            NetworkContext.Companion.getInstance().getCommonParams().extParameterMap.forEach {
                if (it.key.isNotEmpty()) {
                    add(b_2(it.key, it.value))
                }
            }

            // The signature is only added when both the device and install ids are available.
            if (deviceId != null && installId != null) {
                add(
                    b_2(
                        "HDR-Sign", HeaderSigner.sign(
                            platform,
                            versionCode,
                            deviceTime,
                            deviceId,
                            installId,
                            ssid
                        )
                    )
                )
            }
            // HDR-Sign-Ver is added even when no HDR-Sign was produced.
            add(b_2("HDR-Sign-Ver", HeaderSigner.getSignVersion()))
        }
        MethodCollector.o(4275)
        return headers
    }

    /**
     * Puts the generated headers first and appends ttRequest.headers after them, so a name present
     * in both appears twice. The combined list, the original method and the akN() value go into
     * the chain of calls on ttRequest.akS(). The result of chain.e is returned as is.
     */
    @Throws(Exception::class)
    override fun intercept(chain: a_2.a_3): w<*> {
        MethodCollector.i(4276)
        val ttRequest = chain.alc()
        val headers: MutableList<b_2> = getHeaders()
        headers.addAll(ttRequest.headers)
        val response = chain.e(
            ttRequest.akS()
                .aN(headers)
                .b(ttRequest.method, ttRequest.akN())
                .akV()
        )
        MethodCollector.o(4276)
        return response
    }
}
