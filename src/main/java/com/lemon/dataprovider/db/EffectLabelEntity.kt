/*
 * Plain data record for one effect label: id, names, nullable effect id list, two URLs and
 * download state.
 */
package com.lemon.dataprovider.db

data class EffectLabelEntity(
    var labelId: Long,
    val displayName: String,
    val reportName: String,
    val effectList: List<Long>?,
    val normalUrl: String,
    val selectedUrl: String,
    val isAlbum: Boolean,
    val downloadStatus: Int,
    val downloadTimestamp: Long,
    val extra: String
)
