package com.ss.ugc.effectplatform.artistapi.model

/**
 * The data of the artist API's batch favorite answer; no caller reads its fields yet.
 */
class BatchFavoriteModel
