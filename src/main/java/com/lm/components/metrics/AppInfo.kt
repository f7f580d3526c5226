/*
 * Exposes app and device facts as strings. Locale, SDK level, model and GPU are read fresh on each
 * access, while version name, version code and client version are cached in private fields. An
 * empty string marks a cache as not loaded, so an empty result is fetched again on every access.
 * clientVersion depends on versionName and packs its three dotted parts into one integer.
 * getCountry is annotated as a Lancet proxy for Locale.getCountry and logs each call before
 * returning the country.
 */
package com.lm.components.metrics

import android.os.Build
import com.lm.components.log.Logger
import com.lm.components.utils.AppUtils
import com.lm.components.utils.DeviceInfo
import com.lm.components.utils.GPUUtils
import me.ele.lancet.base.annotations.Proxy
import me.ele.lancet.base.annotations.TargetClass
import java.util.Locale
import java.util.regex.Pattern

/**
 * 表示客户端应用程序的信息。
 */
object AppInfo {

    /** This object, under the name callers use. */
    @JvmStatic
    val instance: AppInfo
        get() = this

    /**  应用版本名 */
    private var cachedVersionName = ""

    /** 应用版本号 */
    private var cachedVersionCode = ""

    /** 客户端版本号 */
    private var cachedClientVersion = ""

    /**
     * 应用名称。
     */
    val appName: String
        get() = AppUtils.getAppName()

    /**
     * 语言。
     */
    val language: String
        get() {
            val locale = Locale.getDefault()
            return locale.language
        }

    /**
     * 区域。
     */
    val location: String
        get() {
            val locale = Locale.getDefault()
            return getCountry(locale)
        }

    /**
     * 平台。
     */
    val platform: String
        get() = "0"


    /**
     * 操作系统版本
     */
    val systemVersion: String
        get() = Build.VERSION.SDK_INT.toString()

    /**
     * 客户端版本号
     */
    val clientVersion: String
        get() {
            if (cachedClientVersion.isNotEmpty()) return cachedClientVersion
            // A versionName of "1.2.3" splits into ["1","2","3"]. With "1.2.3-beta", the third
            // part becomes "3" after extractDigits.
            val versionNameCode = this.versionName.split("\\.".toRegex()).toTypedArray()
            // Any count other than three throws. Nothing is cached in that case, so every access
            // throws again.
            if (versionNameCode.size != 3)
                throw IllegalArgumentException("versionNameCode length must be 3,please check your root build.gradle")
            versionNameCode[2] = extractDigits(versionNameCode[2])
            // With 1.2.3 the result is 0x10000000 or (1 shl 20) or (2 shl 12) or 3 = 268435456 +
            // 1048576 + 8192 + 3 = 269492227. A part with no digits, or a non-numeric major or
            // minor part, makes toInt throw NumberFormatException.
            cachedClientVersion = (0x10000000 or (versionNameCode[0].toInt() shl 20) or
                (versionNameCode[1].toInt() shl 12) or versionNameCode[2].toInt()).toString()

            return cachedClientVersion
        }

    /**
     * 应用版本名。
     */
    val versionName: String
        get() {
            if (cachedVersionName.isNotEmpty()) return cachedVersionName
            cachedVersionName = AppUtils.getAppVersionName()

            return cachedVersionName
        }

    /**
     * 应用 versionCode。
     */
    val versionCode: String
        get() {
            // The versionCode is stored as a string, so the empty-string check works the same way
            // as for the other caches.
            if (cachedVersionCode.isNotEmpty()) return cachedVersionCode
            cachedVersionCode = AppUtils.getAppVersionCode().toString()
            return cachedVersionCode
        }

    /**
     * 获取设备型号。
     */
    val deviceModel: String
        get() = DeviceInfo.getModel() ?: ""

    /**
     * 获取GPU型号
     */
    val gpuRenderer: String
        get() = GPUUtils.getRenderer()

    /**
     * 去除字符串中数字以外的内容
     */
    private fun extractDigits(text: String): String {
        // Every character outside 0-9 is removed, so "12rc" becomes "12" and "rc" becomes "".
        val pattern = Pattern.compile("[^0-9]")
        val matcher = pattern.matcher(text)
        return matcher.replaceAll("").trim()
    }

    /**
     * 获取国家代码
     */
    @Proxy("getCountry")
    @TargetClass("java.util.Locale")
    @JvmStatic
    fun getCountry(locale: Locale):String {
        // Logged under the SensitiveMonitor tag on every call, before the country is read from the
        // given locale.
        Logger.d("SensitiveMonitor","getCountry")
        return locale.country
    }
}
