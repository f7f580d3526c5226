/*
 * Sealed base holding a setting's config key, title and optional summary.
 */
package com.bytedance.debug

sealed class SettingItem(val key: String, val title: String, val summary: String?)
