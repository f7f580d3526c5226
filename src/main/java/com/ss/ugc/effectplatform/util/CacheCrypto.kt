package com.ss.ugc.effectplatform.util

import android.util.Base64
import threading.ValueHolder

/**
 * Encryption of what the effect cache writes to disk: with a key the text is xor-ed with it and
 * Base64-encoded; without one it is written as it is.
 */
object CacheCrypto {

    val cryptKey = ValueHolder<String?>(null)

    fun encrypt(content: String): String {
        val key = cryptKey.get()
        if (key.isNullOrEmpty()) {
            return content
        }
        return Base64.encodeToString(xor(content.toByteArray(), key.toByteArray()), Base64.NO_WRAP)
    }

    fun decrypt(content: String, key: String): String {
        if (key.isEmpty()) {
            return content
        }
        return String(xor(Base64.decode(content, Base64.NO_WRAP), key.toByteArray()))
    }

    private fun xor(data: ByteArray, key: ByteArray): ByteArray =
        ByteArray(data.size) { (data[it].toInt() xor key[it % key.size].toInt()).toByte() }
}
