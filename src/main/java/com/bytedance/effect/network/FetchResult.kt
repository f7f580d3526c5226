/*
 * Generic fetch outcome: success flag, elapsed cost, payload, cache origin and optional error
 * text.
 */
package com.bytedance.effect.network

data class FetchResult<T>(
    val success: Boolean,
    val cost: Long, //耗时
    val data: T,
    val fromCache: Boolean = false,
    val errorMessage: String? = null
)
