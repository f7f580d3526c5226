package com.ss.ugc.effectplatform.b

import com.ss.ugc.effectplatform.CryptorHolder
import com.ss.ugc.effectplatform.EffectPlatformConfig
import com.ss.ugc.effectplatform.cache.EffectCache
import com.ss.ugc.effectplatform.util.CacheCrypto
import java.io.File

/**
 * The cache a config gets when it brings none: each entry is also a file in the cache folder, so
 * lists outlive the process; the cryptor, once installed, encrypts what is written.
 */
class DefaultEffectCache(config: EffectPlatformConfig) : EffectCache() {

    private val dir = File(config.cacheDir, "effect_cache")

    private fun fileOf(key: String) = File(dir, key.replace(Regex("[^A-Za-z0-9._-]"), "_"))

    override fun lookup(key: String): String? {
        super.lookup(key)?.let { return it }
        val file = fileOf(key)
        if (!file.isFile) {
            return null
        }
        val text = file.readText()
        val cryptor = CryptorHolder.cryptor
        val value = if (cryptor != null) cryptor.decrypt(text, CacheCrypto.cryptKey.get() ?: "") else text
        value?.let { super.store(key, it) }
        return value
    }

    override fun store(key: String, value: String) {
        super.store(key, value)
        dir.mkdirs()
        fileOf(key).writeText(CryptorHolder.cryptor?.encrypt(value) ?: value)
    }

    override fun remove(key: String) {
        super.remove(key)
        fileOf(key).delete()
    }
}
