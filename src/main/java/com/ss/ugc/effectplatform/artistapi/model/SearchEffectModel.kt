package com.ss.ugc.effectplatform.artistapi.model

/**
 * The data of the artist API's effect search answer; no caller reads its fields yet.
 */
class SearchEffectModel
