/*
 * Holds one page of info stickers, with cursor and has_more for fetching further pages.
 */
package com.ss.ugc.effectplatform.model.net

data class InfoStickerListModel(
    var subtitle: String? = null,
    var cursor: Int? = null,
    var has_more: Boolean? = null,
    var sticker_list: List<InfoStickerEffect>? = null,
    var extra: String? = null,
)
