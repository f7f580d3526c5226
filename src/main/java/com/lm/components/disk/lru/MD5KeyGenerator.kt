/*
 * Derives a 32-digit hex key from a string's MD5 digest.
 */
package com.lm.components.disk.lru

import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class MD5KeyGenerator {

    companion object {
        @JvmStatic
        @Throws(NoSuchAlgorithmException::class)
        fun keyGen(input: String): String =
            MessageDigest.getInstance("MD5")
                .digest(input.toByteArray())
                .let {
                    // BigInteger drops leading zero digits. For example, a digest starting with
                    // byte 0x0a yields 31 digits, which padStart restores to 32.
                    return@let BigInteger(1, it).toString(16)
                }.padStart(32, '0')
    }
}
