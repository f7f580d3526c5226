package com.bytedance.upc.common.log

import android.util.Log

/**
 * The privacy SDK's log, written to logcat under one tag.
 */
object UpcLog {
    private const val TAG = "upc"

    @JvmStatic
    fun i(msg: String) {
        Log.i(TAG, msg)
    }
}
