package com.lemon.faceu.common.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's default preferences file ("<package>_preferences").
 */
object PrefsUtils {

    @JvmStatic
    fun getPrefs(context: Context): SharedPreferences {
        return context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
    }
}
