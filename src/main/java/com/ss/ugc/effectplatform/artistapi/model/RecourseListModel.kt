package com.ss.ugc.effectplatform.artistapi.model

/**
 * The data of the artist API's resource list answer; no caller reads its fields yet.
 */
class RecourseListModel
