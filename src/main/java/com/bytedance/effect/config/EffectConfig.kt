/*
 * Declares the settings a host app hands to the effect layer; TtEffectManager copies the identity,
 * host, network, cache, region, language and retry getters into an EffectConfiguration when it
 * initializes, and a nested callback interface lets the host take over effect downloads.
 */
package com.bytedance.effect.config

import android.content.Context
import com.bytedance.effect.data.EffectCategory
import com.bytedance.effect.data.EffectInfo2
import com.bytedance.effect.data.EffectPanel
import com.bytedance.effect.data.vimo.StyleEntity
import com.bytedance.effect.network.EffectListener
import com.bytedance.effect.network.INetworkDepend
import com.ss.android.ugc.effectmanager.common.b.a_2
import com.ss.android.ugc.effectmanager.common.b.b_2
import com.ss.android.ugc.effectmanager.link.model.host.Host

/**
 * Getters may return null, except getCachePath in practice: TtEffectManager wraps it in File(...),
 * which throws on null.
 */
interface EffectConfig {
    fun getContext(): Context?
    fun getAppId(): String?
    fun getAccessKey(): String?
    fun getDeviceId(): String?
    fun getChannel(): String?
    fun getSdkVersion(): String?
    fun getAppVersion(): String?
    fun getCachePath(): String?
    fun getHosts(): List<Host?>?
    fun getDomain(): String?
    fun getNetworkClient(): a_2?
    fun getNetworkDepend(): INetworkDepend?
    fun getModelDepend(): b_2?
    fun getRegion(): String?
    fun getLanguage(): String?
    fun isEffectAvailable(panel: EffectPanel, category: EffectCategory): Boolean
    fun updateStyleEntities(styles: List<StyleEntity>?)
    fun getMonitor(): EffectListener?
    fun getRetryCount(): Int
    /** Where EffectDownloader hands the downloads it starts; null: the host starts none. */
    fun getNetWorkListener(): NetWorkListener? = null

    /**
     * Host-side callbacks for A/B-test effects and two download routes, a local zip with its md5
     * or a URL, each keyed by effect id.
     */
    interface NetWorkListener {
        fun handleAbTestEffect(effect: EffectInfo2)
        fun downloadWithZipPath(effectId: String, zipPath: String, md5: String, force: Boolean)
        fun downloadWithUrl(url: String, effectId: String, force: Boolean)
    }
}
