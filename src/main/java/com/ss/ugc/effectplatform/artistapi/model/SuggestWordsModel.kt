package com.ss.ugc.effectplatform.artistapi.model

/**
 * The data of the artist API's suggest words answer; no caller reads its fields yet.
 */
class SuggestWordsModel
