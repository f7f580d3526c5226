/*
 * Decides whether a web URL may use the bridge: only URLs that StringUtils.isHttpUrl accepts and
 * whose host matches the white list get through, and ad casts its argument to String? and
 * delegates to mr.
 */
package com.lm.components.bridge.impl

import android.net.Uri
import android.text.TextUtils
import com.bytedance.sdk.bridge.js.auth.g
import com.bytedance.sdk.bridge.js.util.StringUtils

class HostWhiteListFilter : g() {
    val whiteHosts: MutableList<String> = ArrayList<String>()

    private fun isHostAllowed(host: String): Boolean {
        // if the white list is empty, consider that all hosts are allowed
        if (whiteHosts.isEmpty()) {
            return true
        }
        if (TextUtils.isEmpty(host)) {
            return false
        }
        for (allowedHost in whiteHosts) {
            // Matches exactly or as a subdomain: with the entry example.com, a.example.com passes
            // but badexample.com fails because of the leading dot.
            if (TextUtils.equals(host, allowedHost) || host.endsWith(".$allowedHost")) {
                return true
            }
        }
        return false
    }

    override fun mr(url: String?): Boolean {
        if (!StringUtils.isHttpUrl(url)) {
            return false
        }
        try {
            val host = Uri.parse(url).getHost() ?: return false
            return isHostAllowed(host)
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }
        return false
    }

    override fun ad(webUrl: Any?): Boolean {
        return mr(webUrl as String?)
    }
}
