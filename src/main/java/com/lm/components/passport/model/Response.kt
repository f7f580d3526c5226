package com.lm.components.passport.model

/**
 * Result of an HttpClient call. NetworkAdapter turns null url or body into an empty string.
 */
data class Response(
    var url: String?,
    var status: Int,
    var headers: Map<String, String>,
    var body: String?
)
