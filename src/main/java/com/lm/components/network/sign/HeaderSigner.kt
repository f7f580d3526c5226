package com.lm.components.network.sign

import java.net.URLEncoder
import java.security.MessageDigest

/**
 * Signs the identity headers of each request (HDR-Sign) so the server can tell them apart from
 * altered ones: a digest over platform, version, device time, device id, install id and ssid.
 */
object HeaderSigner {

    private const val SIGN_VERSION = "1"

    @JvmStatic
    fun getSignVersion(): String = SIGN_VERSION

    /**
     * Lower-case hex MD5 of the fields joined with "|", in the order given.
     */
    @JvmStatic
    fun sign(platform: String, versionCode: String, deviceTime: String, deviceId: String, installId: String, ssid: String): String {
        val text = listOf(platform, versionCode, deviceTime, deviceId, installId, ssid).joinToString("|")
        return MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
    }

    /**
     * The value as a URI component (UTF-8), for header values such as the device model.
     */
    @JvmStatic
    fun encodeUri(value: String?): String {
        return URLEncoder.encode(value ?: "", "UTF-8")
    }
}
