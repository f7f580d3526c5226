/*
 * Shared drawable ids for a custom effect's normal and selected icons.
 */
package com.lorsavia.lite.creator.manager

import com.lorsavia.liteinternational.R

@JvmField
val NORMAL_ICON = R.drawable.ic_custom_effect_normal
@JvmField
val SELECTED_ICON = R.drawable.ic_custom_effect_selected
private const val PERSONAL_PAGE_KEY = "looks_personal_page"
