package com.lemon.faceu.common.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.lm.components.log.Logger

object AppUtils {
    private const val TAG = "AppUtils"

    /**
     * Opens the link (an app link or another app's scheme) in whatever app handles it. Returns
     * false when no app takes it or the link can't be parsed, so the caller can fall back.
     */
    @JvmStatic
    fun openAppLink(link: String, context: Context): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        if (intent.resolveActivity(context.packageManager) == null) {
            return false
        }
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        return try {
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            Logger.e(TAG, "openAppLink failed: $link", e)
            false
        }
    }

    /** Whether pages can open in the Lynx engine; this build has no Lynx engine, so never. */
    @JvmStatic
    fun isLynxEnabled(): Boolean = false
}
