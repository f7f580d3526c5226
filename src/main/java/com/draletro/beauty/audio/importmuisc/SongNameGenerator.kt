/*
 * Builds dated song names shaped as prefix, then yyyyMMdd, then a dash and a two-digit order, and
 * picks the next order from existing music whose name contains today's prefix.
 */
package com.draletro.beauty.audio.importmuisc

import com.draletro.beauty.audio.importmuisc.download.ExtractMusic
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SongNameGenerator(var prefix: String = "") {
    private fun buildPrefix(): String {
        return prefix + getDate()
    }

    private fun getDate(): String {
        val sdf = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
        return sdf.format(Date())
    }

    fun getNextOrder(musicList: List<ExtractMusic>): Int {
        val pre = buildPrefix()
        val lastOrder =
            musicList.filter { it.name.contains(pre) }.map { it.order }.maxOrNull() ?: 0
        return lastOrder + 1
    }

    fun buildName(order: Int): String {
        return StringBuilder().apply {
            append(buildPrefix())
            append("-")
            // Pads to two digits, so 7 becomes 07 while 12 stays 12.
            if (order < 10) {
                append("0")
            }
            append(order)
        }.toString()
    }
}
