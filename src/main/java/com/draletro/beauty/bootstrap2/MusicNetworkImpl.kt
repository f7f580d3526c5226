/*
 * Performs the audio module's HTTP calls. postJson signs each request with a hash over app, path,
 * time and device fields and sends it through HttpClient with those values as extra parameters;
 * openStream fetches a URL with an empty parameter map.
 */
package com.draletro.beauty.bootstrap2

import android.text.TextUtils
import com.lemon.faceu.common.core.FuCore
import com.lemon.faceu.common.network.HttpClient
import com.draletro.beauty.audio.UrlFetcher
import com.lm.components.report.ReportManager
import com.ss.android.ugc.effectmanager.common.utils.StringHashUtil
import java.io.InputStream
import java.net.URI
import org.json.JSONObject

/**
 * description: 网络请求相关实现
 */
internal class MusicNetworkImpl : UrlFetcher {

    override fun postJson(url: String, arguments: JSONObject): String {
        val datCreate = URI.create(url)
        var path = datCreate.path
        // Seconds since the epoch as text, e.g. 1234567 ms gives "1234".
        val now = (System.currentTimeMillis() / 1000).toString()
        var serverDeviceId = ReportManager.getDeviceInfoProvider().getServerDeviceId()
        if (serverDeviceId == null) {
            serverDeviceId = ""
        }
        // A null id is first turned into "", so both a missing and an empty server id fall back to
        // the core device id.
        if (TextUtils.isEmpty(serverDeviceId)) {
            serverDeviceId = FuCore.getCore().deviceId
        }
        // Only the last 7 characters of the path go into the signature, e.g. "/v1/songs/search"
        // becomes "/search"; paths of 7 characters or fewer are used whole.
        if (path.length > 7) {
            path = path.substring(path.length - 7)
        }
        val appid = "YOUR_APP_ID"
        val pf = "0"
        val appver = "4.1.0"
        val signVer = "1"
        val ak = "YOUR_SIGN_KEY"
        // Fields are joined with "|" in a fixed order; now, pf, appver and the device id are also
        // sent as parameters below.
        val s = appid + "|" + path + "|" + pf + "|" + appver + "|" + now + "|" + (serverDeviceId ?: "") + "|" + ak
        val signMMM = StringHashUtil.hash(s)

        val params = HashMap<String, String>()

        // 地域
        params["loc"] = "cn"

        params["lan"] = "zh-hans"
        params["pf"] = pf
        params["appvr"] = appver
        params["device-time"] = now
        params["tdid"] = serverDeviceId ?: ""
        params["sign-ver"] = signVer
        params["sign"] = signMMM

        val httpPost = HttpClient.getInstance().postJson(url, arguments, params)
        // A null response gives an empty string.
        return httpPost?.akK() ?: ""
    }

    override fun openStream(url: String): InputStream {
        return HttpClient.getInstance().openStream(url, HashMap())
    }
}
