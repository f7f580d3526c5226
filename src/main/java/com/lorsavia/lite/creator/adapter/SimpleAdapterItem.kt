/*
 * Immutable adapter entry with an Int type; badge defaults to true, sortOrder to zero.
 */
package com.lorsavia.lite.creator.adapter

class SimpleAdapterItem(
    val type: Int,
    val name: Int,
    val icon: Int,
    val descRes: Int,
    val badge: Boolean = true,
    val sortOrder: Int = 0,
    private val hasNewTag: Boolean = false,
)
