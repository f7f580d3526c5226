package com.draletro.beauty.audio.utils

import android.util.Patterns

/**
 * Checks a pasted music link before it is sent for parsing.
 */
object LinkValidator {

    /**
     * True when the text holds no web link, so there is nothing the link parser could resolve.
     */
    fun isUnsupportedLink(text: String): Boolean {
        return !Patterns.WEB_URL.matcher(text).find()
    }
}
