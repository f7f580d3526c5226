package com.ss.ugc.effectplatform.artistapi.model

/**
 * The data of the artist API's favorite info answer; no caller reads its fields yet.
 */
class GetFavoriteInfoModel
