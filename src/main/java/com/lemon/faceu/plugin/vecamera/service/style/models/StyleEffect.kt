/*
 * Describes a style effect package as a serializable record of paths, identifiers, export results,
 * metadata strings and feature flags. Identity fields are vals, while export and sync results are
 * vars, so a holder can update them in place. Every property has a default, so an empty instance
 * can be built.
 */
package com.lemon.faceu.plugin.vecamera.service.style.models

import java.io.Serializable

/**
 * Data-class equality and hashCode cover every constructor property, vars included, so changing a
 * var after storing the instance in a hash set or map key changes its hash. The ranges and
 * sourceFrom default to -1, while exportSuccess and unlockAble default to true.
 */
data class StyleEffect(
    val packageName: String = "",
    val draftPath: String = "",
    val exportStylePath: String = "",
    val localResourceId: Long = 0L,
    val cameraRatio: Int = 1,
    val displayName: String = "",
    var settings: String = "",
    var minSdkVersion: String = "",
    var minAppVersion: String = "",
    var packageSize: Long = 0L,
    var exportCostTime: Long = 0L,
    var exportSuccess: Boolean = true,
    var needSyncDisplayName: Boolean = false,
    var isConfigChange: Boolean = false,
    var useLowerResolution: Boolean = false,
    var hasTrigger: Boolean = false,
    var hasAnimation: Boolean = false,
    var hasMusic: Boolean = false,
    var operate: Int = 0,
    var rangeStart: Int = -1,
    var rangeEnd: Int = -1,
    var hasFollowMusicLayers: Boolean = false,
    var sourceFrom: Int = -1,
    var unlockAble: Boolean = true,
    var isUnlockPackage: Boolean = false,
    var effectJson: String = ""
) : Serializable {

    /** True when the operate flag is set to 1. */
    fun isOperateOne(): Boolean = operate == 1

    /**
     * Replaces the generated toString but still prints every constructor property in declaration
     * order, under the label StyleProjectEntity, with effectJson printed in full.
     */
    override fun toString(): String =
        "StyleProjectEntity(packageName=" + packageName + ", draftPath=" + draftPath +
            ", exportStylePath=" + exportStylePath + ", localResourceId=" + localResourceId +
            ", cameraRatio=" + cameraRatio + ", displayName=" + displayName +
            ", settings=" + settings + ", minSdkVersion=" + minSdkVersion +
            ", minAppVersion=" + minAppVersion + ", packageSize=" + packageSize +
            ", exportCostTime=" + exportCostTime + ", exportSuccess=" + exportSuccess +
            ", needSyncDisplayName=" + needSyncDisplayName + ", isConfigChange=" + isConfigChange +
            ", useLowerResolution=" + useLowerResolution + ", hasTrigger=" + hasTrigger +
            ", hasAnimation=" + hasAnimation + ", hasMusic=" + hasMusic +
            ", operate=" + operate + ", rangeStart=" + rangeStart + ", rangeEnd=" + rangeEnd +
            ", hasFollowMusicLayers=" + hasFollowMusicLayers + ", sourceFrom=" + sourceFrom +
            ", unlockAble=" + unlockAble + ", isUnlockPackage=" + isUnlockPackage +
            ", effectJson=" + effectJson + ")"

    /**
     * Declares no members, yet it gives extension functions a StyleEffect.Companion receiver.
     */
    companion object
}
