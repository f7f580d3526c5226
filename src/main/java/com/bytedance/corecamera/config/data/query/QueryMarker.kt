package com.bytedance.corecamera.config.data.query

import android.content.Context

/**
 * A started config query: saveConfig requests the camera config for the given query params.
 */
interface QueryMarker {
    fun saveConfig(context: Context, params: Map<String, String>)
}
