/*
 * Builds the user agent string for web requests and caches it in memory. getUserAgent takes the
 * WebView default, or the system http.agent if that call throws. It escapes non-printable
 * characters, appends " Ulike/<app version>", and uses a fixed fallback string when nothing is
 * available. getDefaultUserAgent adds a second cache layered on SharedPreferences, so a value
 * computed once is reused across launches.
 */
package com.draletro.beauty.useragent

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import android.webkit.WebSettings
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lemon.faceu.common.core.FuCore
import com.draletro.beauty.filehook.LogTextFormatter
import me.ele.lancet.base.annotations.Proxy
import me.ele.lancet.base.annotations.TargetClass

/**
 * 产品信息，表明由哪个产品上的哪个版本进行访问
 *
 * UA = Mozilla/5.0 (Linux; U; Android <Android Version>; <Locale>; <Device Model> Build/<Build ID>) <WebKit
 * Version>Gecko) Version/<WebKit Version> <Safari Version> <Ulike/Version>
 */
object UserAgentHelper {
    private var sp: SharedPreferences? = null
    private var userAgentCache: String? = null
    private var defaultUserAgentCache: String? = null

    @JvmStatic
    fun getUserAgent(): String {
        MethodCollector.i(75293)
        // Once set, the in-memory value is returned for the rest of the process, even if the app
        // version or WebView changes.
        val cachedUserAgent = userAgentCache
        if (cachedUserAgent != null) {
            MethodCollector.o(75293)
            return cachedUserAgent
        }

        // Holds the raw value only briefly; it is overwritten below with the escaped or fallback
        // string before returning.
        userAgentCache = try {
            val core = FuCore.getInstance()
            WebSettings.getDefaultUserAgent(core.getContext())
        } catch (e: Exception) {
            System.getProperty("http.agent")
        }
        val rawUserAgent = userAgentCache
        if (rawUserAgent != null && !rawUserAgent.isEmpty()) {
            val sb = StringBuffer()
            val length = rawUserAgent.length
            var i = 0
            while (i < length) {
                val c = rawUserAgent[i]
                // 非可见ASCII字符转义输出
                if (c.toInt() > 31 && c.toInt() < 127) {
                    sb.append(c)
                } else {
                    sb.append(String.format("\\u%04x", c.toInt()))
                }
                i++
            }
            val core = FuCore.getInstance()
            val userAgent = sb.append(" Ulike/").append(core.getAppVersion()).toString()
            userAgentCache = userAgent
            MethodCollector.o(75293)
            return userAgent
        }
        logInfo("UserAgentHepler", "get userAgent fail!")
        val core = FuCore.getInstance()
        // Used when both sources return null or an empty string.
        val fallbackUserAgent = "Mozilla/4.0 (compatible; MSIE 6.0; ) Opera/UCWEB7.0.2.37/28/999 Ulike/" + core.getAppVersion()
        userAgentCache = fallbackUserAgent
        MethodCollector.o(75293)
        return fallbackUserAgent
    }

    /**
     * 不能删，拦截调用使用
     */
    @JvmStatic
    @Proxy("i")
    @TargetClass("android.util.Log")
    fun logInfo(tag: String?, msg: String?): Int {
        MethodCollector.i(75294)
        // The message is passed through LogTextFormatter.filterPath before logging, and Log.i's
        // return value is passed back.
        val result = Log.i(tag, LogTextFormatter.filterPath(msg))
        MethodCollector.o(75294)
        return result
    }

    /**
     * Checks three layers in order: the in-memory value, then the "user_agent" key in the
     * "user_agent_cache" preferences, then a fresh getUserAgent result, which is written back to
     * preferences.
     */
    fun getDefaultUserAgent(context: Context): String? {
        MethodCollector.i(75295)
        val cachedAgent = defaultUserAgentCache
        // An empty cached string counts as a miss, the same as null.
        if (cachedAgent != null && !cachedAgent.isEmpty()) {
            MethodCollector.o(75295)
            return cachedAgent
        }
        sp = context.getSharedPreferences("user_agent_cache", Context.MODE_PRIVATE)
        defaultUserAgentCache = sp?.getString("user_agent", "")
        val storedAgent = defaultUserAgentCache
        if (storedAgent != null && !storedAgent.isEmpty()) {
            MethodCollector.o(75295)
            return storedAgent
        }
        // This result always contains " Ulike/" and the app version, so what gets persisted is the
        // suffixed string.
        defaultUserAgentCache = getUserAgent()
        if (sp != null) {
            // apply writes asynchronously, so a read right after may still come from the in-memory
            // field.
            sp!!.edit().putString("user_agent", defaultUserAgentCache).apply()
        }
        val result = defaultUserAgentCache
        MethodCollector.o(75295)
        return result
    }
}
