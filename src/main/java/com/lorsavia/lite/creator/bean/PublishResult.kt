/*
 * Carries a publish outcome with its network and local resource ids.
 */
package com.lorsavia.lite.creator.bean

data class PublishResult(
    val result: Boolean,
    val netResourceId: String,
    val localResouceId: Long,
    val displayName: String,
)
