package com.mimenix.image

/**
 * a builder for fresco image view
 */
object FrescoUriBuilder {

    fun buildUri(id: Int): String {
        return "res://fresco/${id}"
    }
}
