/*
 * Holds a read-only snapshot of a style package draft: its name, export and sync results, feature
 * flags, lock state and an integer range.
 */
package com.lemon.faceu.plugin.vecamera.service.style.models

/**
 * A plain class rather than a data class, so instances compare by identity.
 */
class StyleDraft(
    val packageName: String,
    val exportSuccess: Boolean,
    val needSyncDisplayName: Boolean,
    val isConfigChange: Boolean,
    val displayName: String,
    val useLowerResolution: Boolean,
    val isLocked: Boolean,
    val localResourceId: Long,
    val hasTrigger: Boolean,
    val hasAnimation: Boolean,
    val hasMusic: Boolean,
    val rangeStart: Int,
    val rangeEnd: Int,
    val hasFollowMusicLayers: Boolean,
    val unlockAble: Boolean,
    val isUnlockPackage: Boolean
)
