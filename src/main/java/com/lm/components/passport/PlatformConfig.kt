/*
 * Holds a platform app key and app id with value equality. toString labels the instance
 * DouYinConfig.
 */
package com.lm.components.passport

class PlatformConfig(
    val platformAppKey: String = "",
    private val platformAppId: String = ""
) {
    override fun toString(): String {
        return "DouYinConfig(platformAppKey=$platformAppKey, platformAppId=$platformAppId)"
    }

    /**
     * Multiplies the key's hash by 31 and adds the id's hash, so configs with swapped key and id
     * usually hash differently.
     */
    override fun hashCode(): Int {
        return platformAppKey.hashCode() * 31 + platformAppId.hashCode()
    }

    /**
     * Equal only to another PlatformConfig with the same key and the same id.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || other is PlatformConfig && platformAppKey == other.platformAppKey && platformAppId == other.platformAppId
    }
}
