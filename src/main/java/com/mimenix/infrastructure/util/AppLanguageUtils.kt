/*
 * Maps a saved app language code to a Locale and wraps a Context so its resources use that locale.
 * getSavedLanguage reads the code from private shared preferences and returns it only if it is a
 * supported key. wrapContext then calls createLocalizedContext, which resolves the code through
 * resolveLocale and builds a configuration context. Nothing changes below Android N or when no
 * valid language is saved.
 */
package com.mimenix.infrastructure.util

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.os.LocaleList
import android.text.TextUtils
import com.draletro.beauty.filehook.LogTextFormatter
import me.ele.lancet.base.annotations.Proxy
import me.ele.lancet.base.annotations.TargetClass
import android.util.Log
import java.util.Locale

object AppLanguageUtils {

    /**
     * The keys are the only language codes accepted from preferences. Both Traditional Chinese
     * tags map to the same locale.
     */
    private val supportedLanguages = object : HashMap<String, Locale>(7) {
        init {
            put("en", Locale.ENGLISH)
            put("zh", Locale.SIMPLIFIED_CHINESE)
            put("zh-TW", Locale.TRADITIONAL_CHINESE)
            put("zh-Hant-TW", Locale.TRADITIONAL_CHINESE)
            put("ko", Locale.KOREA)
            put("ja", Locale.JAPAN)
            put("th", Locale("th", "TH"))
            put("pt", Locale("pt", "BR"))
        }
    }

    // Log.i hook that formats the message before it is logged
    @Proxy
    @TargetClass
    @JvmStatic
    fun logInfo(tag: String, msg: String): Int = Log.i(tag, LogTextFormatter.format(msg))

    /**
     * A supported key returns its mapped locale, for example "pt" gives pt_BR. Every other input
     * ends at Locale.getDefault(): the empty check, the loop and the final line all return that
     * same value.
     */
    fun resolveLocale(language: String): Locale {
        return if (isSupportedLanguage(language)) {
            supportedLanguages[language] ?: Locale.getDefault()
        } else {
            val locale = Locale.getDefault()
            if (TextUtils.isEmpty(language)) {
                return locale
            }
            for (lang in supportedLanguages.keys) {
                val target = supportedLanguages[lang]!!
                if (TextUtils.equals(target.language, locale.toLanguageTag())) {
                    return locale
                }
            }
            locale
        }
    }

    private fun isSupportedLanguage(value: String) =
            supportedLanguages.containsKey(value)

    /**
     * Returns "" for a missing, null or unsupported stored value. For example, a stored "fr"
     * yields "", so wrapContext leaves the context unchanged.
     */
    fun getSavedLanguage(context: Context): String {
        val sharedPreferences = context.getSharedPreferences("language_pref_storage", Context.MODE_PRIVATE)
        val appLang = sharedPreferences.getString("key_language", "")
        logInfo("AppLanguageUtils", "app language=" + appLang)
        return if (isSupportedLanguage(appLang ?: "") && appLang != null) appLang else ""
    }

    fun wrapContext(context: Context): Context {
        var newContext = context
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val appLang = getSavedLanguage(newContext)
            if (!TextUtils.isEmpty(appLang)) {
                //更新资源
                newContext = createLocalizedContext(newContext, appLang)
            }
        }
        return newContext
    }

    /**
     * Sets the locale both as the primary locale and as the only entry of the locale list. It then
     * returns a new context built from that configuration.
     */
    @TargetApi(Build.VERSION_CODES.N)
    private fun createLocalizedContext(context: Context, appLang: String): Context {
        val res = context.resources
        val locale = resolveLocale(appLang)
        val configuration = res.configuration
        configuration.setLocale(locale)
        configuration.setLocales(LocaleList(locale))
        return context.createConfigurationContext(configuration)
    }
}
