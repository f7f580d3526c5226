package com.lemon.faceu.plugin.vecamera.service.style

import com.lemon.faceu.plugin.vecamera.service.style.draft.persistence.DraftManager
import com.lemon.faceu.plugin.vecamera.service.style.draft.persistence.DraftQuery
import com.lemon.faceu.plugin.vecamera.service.style.draft.persistence.StyleFilterInfo

/**
 * Gives access to the draft reader, draft writer and filter store behind a style project.
 */
interface StyleDataProvider {

    fun getDraftReader(): DraftQuery

    fun getDraftWriter(): DraftManager

    fun getFilterStore(): StyleFilterInfo
}
