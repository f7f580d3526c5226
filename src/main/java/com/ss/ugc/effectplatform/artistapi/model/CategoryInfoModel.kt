package com.ss.ugc.effectplatform.artistapi.model

/**
 * The data of the artist API's category info answer; no caller reads its fields yet.
 */
class CategoryInfoModel
