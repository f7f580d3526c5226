/*
 * Describes one adapter entry keyed by a string type; showPoint is its only mutable field.
 */
package com.lorsavia.lite.creator.adapter

class AdapterItem(
    val type: String,
    val name: Int,
    val icon: Int,
    val descRes: Int,
    val badge: Boolean,
    val sortOrder: Int,
    private val hasNewTag: Boolean,
    var showPoint: Boolean
)
