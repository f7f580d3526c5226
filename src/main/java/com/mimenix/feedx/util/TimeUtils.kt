package com.mimenix.feedx.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Dates of the feed (publish times come in seconds). */
object TimeUtils {

    fun defaultPattern() = "yyyy-MM-dd"

    fun format(pattern: String, seconds: Long): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(seconds * 1000))
}
