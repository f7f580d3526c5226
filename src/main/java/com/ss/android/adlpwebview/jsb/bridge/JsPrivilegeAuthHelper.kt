/*
 * Decides whether a JS bridge function may run for a page URL. The function is first ranked
 * private, protected or public from three caller-supplied lists, and an unlisted function is
 * refused at once. Otherwise JsBridgeAuthenticator judges the call, while an anonymous FilterChain
 * records whether its filter step passed. When that step fails or authentication throws, local
 * rules decide instead: a safe-domain URL or a public function is allowed, and a protected
 * function is allowed when the URL's cached config lists it.
 */
package com.ss.android.adlpwebview.jsb.bridge

import com.bytedance.sdk.bridge.BridgeMethodInfo
import com.bytedance.sdk.bridge.filter.FilterChain
import com.bytedance.sdk.bridge.js.auth.JsBridgeAuthenticator
import com.ss.android.adlpwebview.util.JsbConfigHelper
import com.ss.android.adwebview.LandingInterceptor
import com.ss.android.adwebview.base.AdWebViewBaseGlobalInfo

class JsPrivilegeAuthHelper {

    fun checkPrivilege(
        func: String,
        url: String?,
        publicFuncs: List<String>,
        protectedFuncs: List<String>,
        privateFuncs: List<String>
    ): Boolean {
        val accessLevel = resolveAccessLevel(func, publicFuncs, protectedFuncs, privateFuncs)
        if (accessLevel.isUndetermined()) {
            return false
        }
        // Starts true, so if the authenticator never reaches the chain's proceed, its own verdict
        // in authOk stands.
        var filterPassed = true
        var authOk = false
        val invokedMethod = BridgeMethodInfo(null, func, accessLevel, null, null)
        try {
            authOk = JsBridgeAuthenticator.getInstance().auth(url, invokedMethod, object : FilterChain<String>() {
                override fun proceed(t: String, bridgeMethodInfo: BridgeMethodInfo): Boolean {
                    filterPassed = super.proceed(t, bridgeMethodInfo)
                    return filterPassed
                }
            })
        } catch (e: Throwable) {
            AdWebViewBaseGlobalInfo.getLogger().e(TAG, e.message, e)
            // A throwing authenticator counts as a failed filter, so the local fallbacks below
            // still get to decide.
            filterPassed = false
        }
        if (!filterPassed) {
            // The filter chain rejected the call, fall back to the local whitelists
            if (LandingInterceptor.isSafeDomainUrl(url) || publicFuncs.contains(func)) {
                authOk = true
            }
            if (!authOk) {
                val config = JsbConfigHelper.getCachedConfig(url)
                // Example: the function is only in protectedFuncs, the filter rejected it, the URL
                // is not a safe domain, and the cached config's callList contains it, so the
                // result is true. The same name listed only as private stays false.
                if (config != null && config.callList.contains(func) && protectedFuncs.contains(func)) {
                    authOk = true
                }
            }
        }
        return authOk
    }

    private fun String.isUndetermined(): Boolean {
        return this == "PRIVILEGE_CAN_NOT_JUDGE"
    }

    private fun resolveAccessLevel(
        func: String,
        publicFuncs: List<String>,
        protectedFuncs: List<String>,
        privateFuncs: List<String>
    ): String {
        // Checked in the order private, protected, public, so a name in several lists takes the
        // first level matched. For example, a name in both protected and public resolves to
        // protected.
        return if (privateFuncs.contains(func)) {
            "private"
        } else if (protectedFuncs.contains(func)) {
            "protected"
        } else if (publicFuncs.contains(func)) {
            "public"
        } else {
            "PRIVILEGE_CAN_NOT_JUDGE"
        }
    }

    companion object {
        private const val TAG = "JsPrivilegeAuthHelper"
    }
}
