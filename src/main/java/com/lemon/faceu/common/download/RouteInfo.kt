/*
 * Value object for the route a call took: its URL, an address string and a proxy string. equals,
 * hashCode and toString all use these same three fields. As a result, two instances with equal
 * strings compare equal and hash alike.
 */
package com.lemon.faceu.common.download

import com.bytedance.frameworks.apm.trace.MethodCollector

public class RouteInfo(
        private val url: String,
        private val routeInfo: String,
        private val proxyInfo: String
) {
    init {
        MethodCollector.i(77551);
        MethodCollector.o(77551);
    }

    override fun equals(other: Any?): Boolean {
        var equal: Boolean;
        MethodCollector.i(77553);
        if (this === other) {
            equal = true;
        } else if (other is RouteInfo) {
            equal = url == other.url && routeInfo == other.routeInfo && proxyInfo == other.proxyInfo;
        } else {
            equal = false;
        }
        MethodCollector.o(77553);
        return equal;
    }

    override fun hashCode(): Int {
        MethodCollector.i(77552);
        // Uses the 31-multiplier scheme (url*31 + routeInfo)*31 + proxyInfo; Int overflow wraps
        // silently.
        val hashCode = ((url.hashCode() * 31) + routeInfo.hashCode()) * 31;
        val result = hashCode + proxyInfo.hashCode();
        MethodCollector.o(77552);
        return result;
    }

    override fun toString(): String {
        MethodCollector.i(77550);
        // For example, url U, route R and proxy P give "url:U;route info:R;proxy info:P".
        val text = "url:" + url + ";route info:" + routeInfo + ";proxy info:" + proxyInfo;
        MethodCollector.o(77550);
        return text;
    }
}
