package com.ss.ugc.effectplatform.artistapi.model

/**
 * The data of the artist API's artist item answer; no caller reads its fields yet.
 */
class GetArtistItemModel
