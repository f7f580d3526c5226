/*
 * Declares host network access: raw stream reads and JSON POSTs returning text.
 */
package com.draletro.beauty.audio

import java.io.InputStream
import org.json.JSONObject

interface UrlFetcher {
    fun openStream(url: String): InputStream

    fun postJson(url: String, body: JSONObject): String
}
