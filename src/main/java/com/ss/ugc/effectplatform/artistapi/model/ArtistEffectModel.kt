/*
 * Models one artist effect from the API, with a nullable section for each content kind, an
 * identity derived from common_attr, and a local file path that ArtistEffectPathAssigner sets
 * later.
 */
package com.ss.ugc.effectplatform.artistapi.model

class ArtistEffectModel {
    var common_attr: CommonAttrModel? = null
    var author: Author? = null
    var audio_effect: AudioModel? = null
    var video: VideoModel? = null
    var sticker: StickerModel? = null
    var word_art: StickerModel? = null
    var song: AudioModel? = null
    var collection: CollectionModel? = null

    /**
     * Internal so that the path assigner can set it; it stays empty until then.
     */
    internal var _filePath = ""
    private var _identityId = ""
    val filePath: String
        get() = _filePath
    val identityID: String
        get() {
            if (_identityId.isBlank()) {
                if (common_attr?.id.isNullOrBlank()) {
                    return ""
                }
                // The result is cached once built. For example, id "12" with source "ab" gives
                // "12ab", and a null source gives "12". A blank id returns "" without caching, so
                // it is retried on the next read.
                _identityId = common_attr?.id + (common_attr?.source ?: "")
            }
            return _identityId
        }

    fun getUrlList(): List<String> {
        return common_attr?.item_urls?.toList() ?: ArrayList()
    }

    class Author {
        // 作者名称
        var name: String? = null
        // 作者头像url
        var avatar_url: String? = null
    }

    companion object
}
