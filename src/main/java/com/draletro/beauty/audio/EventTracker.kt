/*
 * Declares the host analytics sink behind AudioReporter: named events, raw parameter maps and
 * download results.
 */
package com.draletro.beauty.audio

interface EventTracker {
    fun trackEvent(name: String, params: Map<String, String>)

    fun trackDownload(
        from: String, id: String, name: String,
        downloadTime: Long, resourceSize: Long, way: String,
        result: Boolean, failReason: String?
    )

    fun trackParams(params: Map<String, String>)

}
