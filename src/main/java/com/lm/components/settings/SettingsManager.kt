package com.lm.components.settings

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.bytedance.keva.Keva
import com.bytedance.keva.KevaBuilder
import com.bytedance.news.common.settings.a_2
import com.bytedance.news.common.settings.b_2
import com.bytedance.news.common.settings.c_2
import com.bytedance.news.common.settings.e
import com.lm.components.settings.api.EventReporter
import com.lm.components.settings.api.Logger
import com.lm.components.settings.api.RequestUrlProvider
import com.lm.components.settings.api.UrlFetcher
import com.lm.components.settings.impl.RequestServiceImpl
import com.lm.components.settings.impl.SettingsLoopLifecycleObserver
import com.lm.components.settings.impl.SettingsUpdateImpl
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

object SettingsManager {
    var logger: Logger? = null
        private set
    var network: UrlFetcher? = null
        private set
    var kevaRepo: Keva? = null
        private set
    private var settingsReport: EventReporter? = null
    var settingsConfig: SettingsConfig = SettingsConfig()
        private set
    /**
     * Created on first use and shared by init, addListener and loadSettings.
     */
    private val settingsImpl: SettingsUpdateImpl by lazy {
        SettingsUpdateImpl()
    }
    private val initialized = AtomicBoolean(false)

    /**
     * With a null context nothing is set up, and kevaRepo stays null.
     */
    private fun initKeva(context: Context?) {
        context?.let {
            KevaBuilder.getInstance().setContext(it.applicationContext)
            kevaRepo = Keva.getRepo("keva_private_settings", 1)
        }
    }

    fun isInitialized(): Boolean = initialized.get()

    fun init(
            logger: Logger,
            network: UrlFetcher,
            settingsConfig: SettingsConfig,
            settingsReport: EventReporter,
            updateNow: Boolean,
            useOneSp: Boolean
    ) {
        // Only the first init takes effect; later calls keep the earlier config, logger and
        // network.
        if (initialized.get()) {
            return
        }

        this.settingsConfig = settingsConfig
        this.settingsReport = settingsReport
        this.logger = logger
        this.network = network
        initKeva(settingsConfig.context)
        e.a(settingsImpl, useOneSp)
        // Must be set before updateSettings runs, since that call returns early while this flag
        // is false.
        initialized.set(true)

        if (updateNow) {
            updateSettings(true)
        }
        settingsReport.report("wsp_core_init_step", mapOf("step" to "sdk_settings_init"))
        logger.d("yxcore-yxsettings-", "init() getRequestUrl = ${settingsConfig.settingsCallback?.requestUrl}")
    }

    /**
     * Null listeners are ignored; notifyNow is passed on to settingsImpl.
     */
    fun addListener(listener: SettingsListener?, notifyNow: Boolean = false) {
        if (listener != null) {
            settingsImpl.addListener(notifyNow, listener)
        }
    }

    /**
     * Does nothing before init, or when context, appId or settingsKey is null.
     */
    fun loadSettings(context: Context?, appId: String?, settingsKey: String?, needWaitData: Boolean) {
        if (!initialized.get()) {
            return
        }
        if (context != null && appId != null && settingsKey != null) {
            val urlProvider = object : RequestUrlProvider {
                // appId is what this key's request service receives as its request URL.
                override val requestUrl: String = appId
            }
            settingsImpl.setSettingKey(settingsKey)
            // Each settings key gets its own lazily built request configuration
            a_2.jH(settingsKey).a(b_2 {
                c_2.a_2()
                        .bz(context)
                        .cF(4000)
                        .cE(4000)
                        .a(RequestServiceImpl(urlProvider, settingsKey + "_ctx_infos"))
                        .afF()
            })
            a_2.jH(settingsKey).ea(true)
            a_2.jH(settingsKey).a(settingsImpl, needWaitData)
        }
    }

    fun updateSettings(fromTiming: Boolean) {
        // No-op before init; fromTiming is passed to e.ea unchanged.
        if (!initialized.get()) {
            return
        }
        logger?.d("yxcore-yxsettings-", "getRequestUrl() updateSettings()：" + fromTiming)
        e.ea(fromTiming)
    }

    fun startPolling(timeInterval: Long, unit: TimeUnit = TimeUnit.MINUTES) {
        // The interval is unit.toMillis(timeInterval): 30 with the default MINUTES gives 1,800,000
        // ms. Each call adds another observer, and ticks before init do nothing.
        val owner: LifecycleOwner = ProcessLifecycleOwner.get()
        owner.lifecycle.addObserver(SettingsLoopLifecycleObserver(unit.toMillis(timeInterval)) {
            updateSettings(true)
        })
    }
}
