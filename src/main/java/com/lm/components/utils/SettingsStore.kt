/*
 * Reads string settings by key from an external content provider and derives boolean flags from
 * them. Every read goes through isProviderReady. On its first call it checks
 * DeviceFeatureChecker's verification hash and probes the provider, then caches the outcome in
 * inited and providerAvailable for the object's lifetime. The three flag properties call getPref
 * while the object initializes, in declaration order, so the state fields above them must be
 * declared first.
 */
package com.lm.components.utils

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.util.Log
import com.draletro.beauty.filehook.LogTextFormatter
import me.ele.lancet.base.annotations.Proxy
import me.ele.lancet.base.annotations.TargetClass

object SettingsStore {
    private const val TAG = "AssistToolQuery"

    private var mIsDebug = false
    private var providerAvailable = false
    private var inited = false
    /**
     * True only when mIsDebug is set or the stored value is exactly "true". A missing key or an
     * unavailable provider gives false.
     */
    private val debugTinkerConfigEnabled = getPref("pref_debug_tinker_config")?.let {
        mIsDebug || it == "true"
    } ?: false

    @Proxy("w")
    @TargetClass("android.util.Log")
    @JvmStatic
    fun logWarning(tag: String, msg: String): Int {
        // The message passes through LogTextFormatter.filterPath before it reaches Log.w. The
        // annotations mark this method as a proxy for Log.w.
        val logMsg = LogTextFormatter.filterPath(msg)
        return Log.w(tag, logMsg)
    }

    /**
     * Query value from Assist Tools' provider.
     */
    fun queryValue(context: Context, key: String): String? {
        var cursor: Cursor? = null
        var value: String? = null
        // Returns null when the provider is not ready, no row matches, the value column is missing
        // or the query throws. Only the first matching row is read.
        if (isProviderReady(context)) {
            try {
                cursor = context.contentResolver.query(Uri.parse("content://com.lemon.faceuassist.provider"),
                        arrayOf("value"),
                        "key=?",
                        arrayOf(key), null)
                if (cursor != null && cursor.moveToFirst()) {
                    value = cursor.getString(cursor.getColumnIndex("value"))
                }
            } catch (e: Exception) {
                logWarning(TAG, "query failed, ${e.message}")
            } finally {
                cursor?.close()
            }
        }
        return value
    }

    fun getPref(key: String): String? {
        return queryValue(Utils.getApp(), key)
    }

    /**
     * Whether the assist tools provider is available.
     */
    fun isProviderReady(context: Context): Boolean {
        if (!inited) {
            // A hash mismatch caches false and sets inited, so the provider is never queried
            // afterwards.
            if (DeviceFeatureChecker.getVerificationHash(context) != "55f1bce563b23ac18d63d405bce6b049") {
                providerAvailable = false
                inited = true
                logWarning(TAG, "assist tools verify fail")
                return providerAvailable
            }

            var cursor: Cursor? = null
            try {
                cursor = context.contentResolver.query(Uri.parse("content://com.lemon.faceuassist.provider"),
                        arrayOf("value"),
                        null,
                        null, null)
                if (cursor != null) {
                    // The provider counts as available only if the unfiltered query returns at
                    // least one row. A null cursor or an exception leaves it false, and inited is
                    // set either way, so there is no retry.
                    providerAvailable = cursor.moveToFirst()
                }
            } catch (e: Exception) {
                logWarning(TAG, "query failed, ${e.message}")
            } finally {
                cursor?.close()
            }
            inited = true
        }
        return providerAvailable
    }

    val isDebug: Boolean
        get() = mIsDebug

    /** Whether log should be sent to logcat at the same time. */
    private val logToLogcatEnabled = getPref("pref_log_to_logcat")?.let { mIsDebug || it == "true" }
            ?: false

    private val openEtEnabled = getPref("pref_open_et")?.let { mIsDebug || it == "true" } ?: false

}
