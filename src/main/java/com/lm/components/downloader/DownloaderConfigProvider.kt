package com.lm.components.downloader

import android.content.Context
import com.ss.android.socialbase.downloader.depend.aa
import org.json.JSONObject

/**
 * Hands the downloader the same JSON object every time, not a copy.
 */
internal class DownloaderConfigProvider(private val context: Context, private val json: JSONObject) : aa {

    override fun cyi(): JSONObject? {
        return json
    }

}
