/*
 * Fetches the given URL and returns the result as a string, or null.
 */
package com.lm.components.settings.api

interface UrlFetcher {
    fun fetch(url: String): String?
}
