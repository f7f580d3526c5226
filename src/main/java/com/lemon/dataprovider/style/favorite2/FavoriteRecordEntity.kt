/*
 * One favourite row: effect id key, resource id, added time, item type.
 */
package com.lemon.dataprovider.style.favorite2

data class FavoriteRecordEntity(
    val effectId: Long = 0L,
    val resourceId: Long = 0L,
    val addedTime: Long = 0L,
    val itemType: Int = 0
)
