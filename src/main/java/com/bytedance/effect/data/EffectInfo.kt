/*
 * Holds the mutable metadata of one effect: its URLs, ids, category, local zip and unzip paths,
 * checksum and download state. equals and hashCode use the same 22 fields. itemId and isLocal are
 * left out of both, so two instances that differ only in those compare equal. copyFrom fills the
 * fields from an EffectInfo2, and clone gives a field-by-field copy.
 */
package com.bytedance.effect.data

open class EffectInfo : Cloneable {

    var remarkName: String = "" // 别名

    /** Whether the effect ships with the app rather than coming from the server. */
    open val isLocal: Boolean = false
    var iconUrl: String = ""
    var previewUrl: String = ""
    var thumbnailUrl: String = ""
    var coverUrl: String = ""
    var effectId: String = ""
    var itemId: String = ""
    var downloadUrl: String = ""
    var zipPath: String = ""
    var unzipPath: String = ""
    var categoryName: String = ""
    var categoryId: String = ""
    var md5: String = ""
    var position: Int = 0
    var panel: String = ""
    var displayName: String = ""
    /**
     * Starts at -1 and stays there until a caller assigns another code.
     */
    var errorCode: Int = -1
    var prefix: String = ""
    var downloaded: Boolean = false
    var downloadStatus: Int = 0
        set(downloadStatus) {
            field = downloadStatus
        }
    var downloadTime: Long = 0

    var detailType: Int = 0

    // -1 when no effect id is set
    val effectIdAsLong: Long
        get() = if (effectId.isNotEmpty()) {
            // toLong throws NumberFormatException when the id contains non-digit characters; for
            // example "123" gives 123.
            effectId.toLong()
        } else -1


    /**
     * Returns true only when both the zip path and the md5 differ. `and` evaluates both sides
     * without short-circuiting, and a change in just one of them gives false. For example, the
     * same zipPath with a new md5 gives false.
     */
    fun differsFrom(effectInfo: EffectInfo): Boolean {
        return (zipPath != effectInfo.zipPath) and (md5 != effectInfo.md5)
    }

    /**
     * Object.clone makes a shallow copy and does not throw here because the class implements
     * Cloneable. Every field is a String or a primitive, so the copy shares only immutable values.
     */
    public override fun clone(): Any {
        return super.clone()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Any subclass instance passes this check, so a subclass object with the same field values
        // equals a base instance.
        if (other !is EffectInfo) return false

        return remarkName == other.remarkName &&
                iconUrl == other.iconUrl &&
                previewUrl == other.previewUrl &&
                thumbnailUrl == other.thumbnailUrl &&
                coverUrl == other.coverUrl &&
                effectId == other.effectId &&
                downloadUrl == other.downloadUrl &&
                zipPath == other.zipPath &&
                unzipPath == other.unzipPath &&
                downloadStatus == other.downloadStatus &&
                categoryName == other.categoryName &&
                categoryId == other.categoryId &&
                md5 == other.md5 &&
                sourceType == other.sourceType &&
                position == other.position &&
                detailType == other.detailType &&
                panel == other.panel &&
                downloaded == other.downloaded &&
                displayName == other.displayName &&
                downloadTime == other.downloadTime &&
                errorCode == other.errorCode && prefix == other.prefix
    }

    override fun hashCode(): Int {
        // Combines the same fields as equals, in the same order, with the multiply-by-31 scheme,
        // so equal objects get equal hashes. Int overflow wraps around silently.
        var result = remarkName.hashCode()
        result = 31 * result + iconUrl.hashCode()
        result = 31 * result + previewUrl.hashCode()
        result = 31 * result + thumbnailUrl.hashCode()
        result = 31 * result + coverUrl.hashCode()
        result = 31 * result + effectId.hashCode()
        result = 31 * result + downloadUrl.hashCode()
        result = 31 * result + zipPath.hashCode()
        result = 31 * result + unzipPath.hashCode()
        result = 31 * result + downloadStatus
        result = 31 * result + categoryName.hashCode()
        result = 31 * result + categoryId.hashCode()
        result = 31 * result + md5.hashCode()
        result = 31 * result + sourceType
        result = 31 * result + position
        result = 31 * result + detailType
        result = 31 * result + panel.hashCode()
        result = 31 * result + downloaded.hashCode()
        result = 31 * result + displayName.hashCode()
        result = 31 * result + downloadTime.hashCode()
        result = 31 * result + errorCode
        result = 31 * result + prefix.hashCode()
        return result
    }

    /**
     * Overwrites each assigned field with the value from info. itemId is never assigned here, so
     * it keeps its current value.
     */
    fun copyFrom(info: EffectInfo2) {
        remarkName = info.remarkName
        iconUrl = info.iconUrl
        previewUrl = info.previewUrl
        thumbnailUrl = info.thumbnailUrl
        coverUrl = info.coverUrl
        effectId = info.effectId
        this.effectId = info.effectId
        this.downloadUrl = info.downloadUrl
        this.unzipPath = info.unzipPath
        this.zipPath = info.zipPath
        this.sourceType = info.sourceType
        this.prefix = info.prefix
        this.zipPath = info.zipPath
        this.unzipPath = info.unzipPath
        this.downloadStatus = info.downloadStatus
        this.categoryName = info.categoryName
        this.categoryId = info.categoryId
        this.md5 = info.md5
        this.sourceType = info.sourceType
        this.position = info.position
        this.detailType = info.detailType
        this.panel = info.panel
        this.downloaded = info.downloaded
        this.displayName = info.displayName
        this.downloadTime = info.downloadTime
        this.errorCode = info.errorCode
    }

    /**
     * Declared last, yet it is still compared in equals, mixed into hashCode and copied in
     * copyFrom.
     */
    var sourceType = 0
}
