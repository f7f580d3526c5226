/*
 * Reports whether the device has a connected active network, accepting any object but checking
 * only real Context instances.
 */
package com.ss.ugc.effectplatform.util

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtils {

    private fun checkNetworkConnected(context: Context): Boolean {
        // Any exception, including one from a missing active network, yields false instead of
        // propagating.
        return try {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            if (connectivityManager != null) {
                return connectivityManager.activeNetworkInfo.isConnected
            }
            false
        } catch (e: Exception) {
            false
        }
    }

    fun isNetworkConnected(mContext: Any?): Boolean {
        // Null or non-Context input returns false.
        return mContext?.let {
            if (it is Context) {
                return checkNetworkConnected(it)
            }
            return false
        } ?: false
    }
}
