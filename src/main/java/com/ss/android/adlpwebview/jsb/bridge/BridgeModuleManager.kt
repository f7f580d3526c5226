/*
 * Registers bridge modules with BridgeSdk against one WebView and unregisters them all when the
 * given Lifecycle reaches ON_DESTROY. The init block subscribes this object to that lifecycle, and
 * the destroyed flag turns away any registration that arrives after teardown.
 */
package com.ss.android.adlpwebview.jsb.bridge

import android.webkit.WebView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.bytedance.sdk.bridge.js.BridgeSdk
import com.ss.android.adwebview.base.AdWebViewBaseGlobalInfo
import org.json.JSONException

class BridgeModuleManager(private val webView: WebView, lifecycle: Lifecycle) :
    LifecycleObserver {

    /**
     * Keeps insertion order and drops duplicates, so at destroy the modules are unregistered in
     * the order they were first added, each one once.
     */
    private val registeredModules = LinkedHashSet<Any>()
    private var destroyed = false

    init {
        lifecycle.addObserver(this)
    }

    fun registerModule(module: Any?) {
        // A null module, or any call after onDestroy, is dropped with a warning and never reaches
        // BridgeSdk.
        if (module == null || destroyed) {
            AdWebViewBaseGlobalInfo.getLogger().w(TAG, "invalid arguments or invalid state:$destroyed")
            return
        }
        registeredModules.add(module)
        BridgeSdk.instance.register(module, webView)
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    @Throws(JSONException::class)
    fun onDestroy() {
        // Set before the loop, so a registerModule call made during or after teardown is rejected
        // rather than registered against a dying WebView.
        destroyed = true
        for (module in registeredModules) {
            if (AdWebViewBaseGlobalInfo.isDebuggable()) {
                AdWebViewBaseGlobalInfo.getLogger().d(TAG, "unregistering $module")
            }
            BridgeSdk.instance.unregister(module, webView)
        }
        registeredModules.clear()
    }

    companion object {
        private const val TAG = "BridgeModuleManager"
    }
}
