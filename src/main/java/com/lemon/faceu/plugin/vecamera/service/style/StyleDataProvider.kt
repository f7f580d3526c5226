package com.lemon.faceu.plugin.vecamera.service.style

import com.lemon.faceu.plugin.vecamera.service.style.draft.persistence.DraftManager
import com.lemon.faceu.plugin.vecamera.service.style.draft.persistence.DraftQuery
import com.lemon.faceu.plugin.vecamera.service.style.draft.persistence.StyleFilterInfo

/**
 * Gives access to the track, clip and filter stores behind a style project.
 */
interface StyleDataProvider {

    fun getTrackStore(): DraftQuery

    fun getClipStore(): DraftManager

    fun getFilterStore(): StyleFilterInfo
}
