/*
 * Process-wide holder for the JS bridge. init must run first: it stores the application context,
 * logger and config, and registers a ClipboardBridge as a base module. Modules are appended
 * through a shared ModuleRegistry and read back as lists. URL checks go to a single
 * HostWhiteListFilter whose host set can be extended at runtime.
 */
package com.lm.components.bridge

import android.content.Context
import com.lm.components.bridge.common.Logger
import com.lm.components.bridge.impl.HostWhiteListFilter
import com.lm.components.bridge.module.ClipboardBridge
import com.lm.components.bridge.module.ModuleRegistry

object BridgeManager {
    private val moduleManager: ModuleRegistry
    /**
     * Reading log or bridgeConfig before init throws UninitializedPropertyAccessException.
     */
    lateinit var log: Logger
        internal set

    lateinit var bridgeConfig: BridgeConfig
        internal set

    init {
        moduleManager = ModuleRegistry()
    }

    private var applicationContext: Context? = null
    fun getApplicationContext(): Context? {
        return applicationContext
    }

    fun init(context: Context,  config: BridgeConfig, log: Logger) {
        // Keeps the application context rather than the caller's context, so an Activity passed in
        // is not held by this singleton.
        applicationContext = context.applicationContext
        this.log = log
        this.bridgeConfig = config
        registerBaseModule(ClipboardBridge())
    }

    /**
     * register base module
     */
    fun registerBaseModule(baseModule: Any) {
        moduleManager.addBaseModule(baseModule)
    }

    /**
     * register js module
     */
    fun registerJsModule(jsModule: Any) {
        moduleManager.addJsModule(jsModule)
    }

    fun getBaseModules(): List<Any> {
        return moduleManager.baseModules
    }

    fun getJsModules(): List<Any> {
        return moduleManager.jsModules
    }

    /**
     * filter js bridge URL
     */
    private val impl = HostWhiteListFilter()
    val bridgeImpl: HostWhiteListFilter
        get() = impl

    /**
     * Appends each host in order to the filter's whiteHosts; an empty list changes nothing.
     */
    fun addWhiteHosts(list: List<String>) {
        for (host in list) {
            bridgeImpl.whiteHosts.add(host)
        }
    }

    /**
     * Checks against the same filter instance that addWhiteHosts fills, so hosts added later apply
     * to later checks.
     */
    fun isUrlAllowed(targetUrl: String): Boolean {
        return impl.mr(targetUrl)
    }
}
