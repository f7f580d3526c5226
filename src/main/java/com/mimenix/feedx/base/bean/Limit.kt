/*
 * Serializable record of a minimum SDK version string and a platform array, with equals and
 * hashCode overridden so the array is compared by its contents.
 */
package com.mimenix.feedx.base.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class Limit(
    @SerializedName("sdk_version_min")
    val minSdkVersion: String = "",

    @SerializedName("platform")
    val platform: Array<String> = arrayOf()
) : Serializable {
    /**
     * Generated data class equality compares arrays by reference, so equal platform elements would
     * otherwise not match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Limit

        if (minSdkVersion != other.minSdkVersion) return false
        if (!platform.contentEquals(other.platform)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = minSdkVersion.hashCode()
        // contentHashCode matches contentEquals, keeping equal Limits in the same hash bucket.
        result = 31 * result + platform.contentHashCode()
        return result
    }

    companion object {
        val EmptyLimit = Limit()
    }
}
