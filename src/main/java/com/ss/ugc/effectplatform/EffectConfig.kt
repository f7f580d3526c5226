/*
 * Supplies a host string, a JSON context and a cache directory path.
 */
package com.ss.ugc.effectplatform

interface EffectConfig {
    fun getHost(): String

    fun getJsonConfig(): EffectContext

    fun getCacheDir(): String

}
