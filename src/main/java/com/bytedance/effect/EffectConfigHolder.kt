/*
 * Holds the process-wide effect state. init stores the context and fetcher, then initializes
 * EffectDataManager with the config and EffectParamManager with the context, in that order.
 * registerCallback keeps one provider that supplies the effect panel map and the adjust data list.
 */
package com.bytedance.effect

import android.content.Context
import com.bytedance.effect.config.EffectConfig
import com.bytedance.effect.data.EffectAdjustData
import com.bytedance.effect.data.EffectPanel
import com.bytedance.effect.data.EffectFetcher
import java.util.concurrent.ConcurrentHashMap

/**
 * Global holder; init must run before effectFetcher or context are read, or the lateinit access
 * throws.
 */
object EffectConfigHolder {

    lateinit var context: Context

    lateinit var effectFetcher: EffectFetcher

    var isEnabled = false

     var callback: EffectDataProvider? = null
     lateinit var strategy: EffectStrategy

    fun init(context: Context, config: EffectConfig, effectFetcher: EffectFetcher) {
        EffectConfigHolder.context = context
        EffectConfigHolder.effectFetcher = effectFetcher
        EffectDataManager.init(config)
        EffectParamManager.init(context)
    }

    /**
     * Replaces any earlier provider, so only the most recent registration is kept.
     */
    fun registerCallback(callback: EffectDataProvider) {
        this.callback = callback
    }

    interface EffectDataProvider {
        fun getEffectMap(): ConcurrentHashMap<String, EffectPanel>
        fun getAdjustDataList(): MutableList<EffectAdjustData>
    }

    interface EffectStrategy{

    }
}
