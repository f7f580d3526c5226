/*
 * Supplies a fixed JSONObject as the downloader's settings; the context is stored but never read.
 */
package com.lm.components.downloader

import android.content.Context
import com.ss.android.socialbase.downloader.depend.JsonInfoProvider
import org.json.JSONObject

internal class DownloaderConfigProvider(private val context: Context, private val json: JSONObject) : JsonInfoProvider {

    override fun getSettings(): JSONObject? {
        return json
    }

}
