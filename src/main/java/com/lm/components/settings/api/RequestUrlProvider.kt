/*
 * Exposes the settings request URL, which is nullable, so callers must handle its absence.
 */
package com.lm.components.settings.api

interface RequestUrlProvider {
    val requestUrl : String?
}
