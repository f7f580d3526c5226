/*
 * Bundles a parsed project with a string-to-string map of resource paths and a flag telling
 * whether the project changed.
 */
package com.lemon.faceu.plugin.vecamera.service.style.draft.persistence

import com.lemon.faceu.plugin.vecamera.service.style.draft.ProjectInfo

data class DraftParserResult(
        val projectInfo: ProjectInfo,

        /**
         * 资源路径map
         */
        val pathMap: Map<String, String>,

        val isProjectChange: Boolean
)
