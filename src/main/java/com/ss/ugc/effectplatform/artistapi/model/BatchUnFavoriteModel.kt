package com.ss.ugc.effectplatform.artistapi.model

/**
 * The data of the artist API's batch unfavorite answer; no caller reads its fields yet.
 */
class BatchUnFavoriteModel
