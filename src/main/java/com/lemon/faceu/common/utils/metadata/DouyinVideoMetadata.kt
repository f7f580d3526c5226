/*
 * Carries the video fields that VideoMetadata nests under its "data" key; appVersion and
 * templateId may be null, and the rest default to fixed or empty strings.
 */
package com.lemon.faceu.common.utils.metadata

data class DouyinVideoMetadata(
    val product: String = "beautyme",
    val videoId: String = "",
    val looksId: String = "",
    val filterId: String = "",
    val appVersion: String? = null,
    val templateId: String? = null,
    val os: String = "android",
    val musicId: String = ""
)
