package com.mimenix.draft.template.bean

import java.io.Serializable

/**
 * What opening a template for making a video hands on: the template's archive and extra data, its
 * id, the category it was found in, where it was opened from, whether the viewer made it, its
 * title and the feed answer's log id.
 */
data class TemplateIntent(
    val templateUrl: String,
    val extra: String,
    val templateId: String,
    val categoryId: String,
    val categoryName: String,
    val enterFrom: String,
    val enterType: String,
    val isOwn: String,
    val title: String,
    val logId: String
) : Serializable
