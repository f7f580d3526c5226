/*
 * Holds one effect's metadata and keeps a record, per table column, of which values still need
 * writing. Constructors fill fields from remote or bundled sources without marking anything, so a
 * new object starts with dirtyFlags at zero. Each update method sets one bit for its column and,
 * when strict is true, also assigns the new value; countChanges compares the object with a freshly
 * fetched copy and calls those updaters for every field that differs. toContentValues turns the
 * set bits into column-value pairs and clears them, so each change is emitted once per write. The
 * updaters and the conversion all lock the instance monitor, so a change made during a conversion
 * is kept for the next one.
 */
package com.bytedance.effect.data

import android.content.ContentValues
import com.bytedance.effect.adjust.DbSchema
import com.bytedance.effect.data.replicate.MediaType
import com.bytedance.effect.panel.ThrowableReporter
import org.json.JSONException
import org.json.JSONObject

/**
 * Extends EffectInfo, whose fields such as effectId, md5, zipPath, unzipPath, downloadStatus,
 * downloaded, errorCode and position are written by the updaters here; equals finishes by
 * deferring to the base comparison for them.
 */
class EffectInfo2 : EffectInfo {

    private var extraTags: List<String> = ArrayList()
    var businessSticker: String = ""
    private var subKey: String = ""
    private var revision: Int = 0

    // One bit per changed column; read and cleared by toContentValues()
    private var dirtyFlags: Long = 0L
    /**
     * -1 means no start time has been taken yet; countChanges only stamps the clock over -1, so an
     * existing stamp is kept across later syncs.
     */
    var startTime: Long = -1L
    var isVisible: Boolean = true
    /**
     * Persisted in the PROGRESS column through bit 12, which only updateDownloadProgress sets.
     */
    var downloadProgress: Int = 0
    private var createTime: Long = 0L
    private var updateTime: Long = 0L
    var previewType: Int = 0
    var adMonitor: String = ""
    private var summary: String = ""
    var sortOrder: Int = 0
    var lockFlag: Int = 0
    /**
     * Writable only inside the class; updateSourceType changes it and marks the SOURCE_TYPE column
     * (bit 21), so the field and column names differ.
     */
    var sourceType2: Int = 0
        private set
    var extraState: Int = 0
    /**
     * Persisted in the TAG column through bit 16, set by updateTagExtra.
     */
    var tagExtra: String = ""
    private var extraData: String = ""
    var guidance: String = ""
    var category: Int = 0
    var config: String = ""
    /**
     * Only updateTextSticker changes it from outside a constructor, marking bit 30 (TEXT_STICKER).
     */
    var textSticker: String = ""
        private set
    private var description: String = ""
    var priority: Int = 1
    var volumeControl: Int = -1
    /** 1 when the sticker reacts to touches on the preview. */
    var touchableFlag: Int = 0
    /** 1 for an AR sticker (it follows the device's motion). */
    var arStickerFlag: Int = 0
    /** URL of the effect's 7z resource package; empty when the effect is downloaded from its zip path. */
    var resourceUrl: String = ""
    /** How the resource package is fetched; 3 means never through the 7z package. */
    var downloadType: Int = 0
    var extras: String = ""
    var conflictValue: String = ""
    var needsUpdate: Boolean = false
    var conflictCount: Int = 0
    var modelRequirement: String = ""
    var minVersion: Int = 0
    var modelNames: String = ""
    var distortionName: String = ""
    var disableExtra: String = ""
    var isHidden: Boolean = false
    var previewCount: Int = 0
    /**
     * -1 until the local-zip constructor or updateApplyMode (bit 55, APPLY_MODE) assigns it.
     */
    var applyMode: Int = -1
    private var minValue: Int = -1
    private var maxValue: Int = -1
    private var defaultValue: Int = -1
    private var rangeText: String = ""
    var isPremium: Boolean = false
    var level: Int = 0
    var extraFlag: Int = 0
    var blendList: String = ""
    var color: String = ""
    var groupName: String = ""
        private set
    var groupKey: String = ""
        private set
    var isEnabled: Boolean = true
    /**
     * -1 is the unset marker that getNumericId tests; setNumericId and setNumericIdValue both
     * write it directly, without the lock and without a dirty bit.
     */
    private var numericId: Long = -1L
    /**
     * iconId and iconSelId stay -1 unless the constructor taking localZipName and icon ids sets
     * them; they have no column in toContentValues.
     */
    var iconId: Int = -1
        private set
    var iconSelId: Int = -1
        private set
    var iconFullId: Int = -1
    var mediaIndex: Int = -1
    /**
     * True from the constructors that build bundled items (id with name, id with unzip path, local
     * zip with icon ids) and from the five-argument constructor when local is passed as true.
     */
    override var isLocal: Boolean = false
        private set
    /**
     * Set only by the two constructors that take a localZipName; empty for items built from remote
     * data.
     */
    var localZipName: String = ""
        private set
    var artistId: Long = -1L
    var tags: List<String> = ArrayList()
    var isSelected: Boolean = false
    var tipContent: String = ""
    var tipDuration: Int = 0
    /**
     * Rebuilt only by updateUnzipPath with strict true; it is null whenever unzipPath or
     * effectExtra was empty at that moment.
     */
    var unzipInfo: EffectExtraInfo? = null
    var effectExtra: String = ""
    /**
     * equals and hashCode walk this list element by element, so their cost grows with the tree,
     * and the list must not hold this item or one of its ancestors or those calls recurse without
     * end.
     */
    var children: ArrayList<EffectInfo2> = ArrayList()
    /**
     * isLocked reads this; a null value counts as unlocked.
     */
    var lockInfo: EffectLockParam? = null
    var isPending: Boolean = false
    var effectType: Int = 0
        private set
    var mediaType: Int = MediaType.PIC.value
    /**
     * Filled by parseBadgeKey from an effectExtra JSON string; stays empty until that is called.
     */
    var badgeKey: String = ""
    /**
     * Persisted in the VERSION column through bit 8, set by updateVersion.
     */
    var version: Int = 0

    constructor() : super()

    /**
     * Builds an item from a resource's fields: each nullable string becomes "" and the thumbnail
     * and cover reuse the icon and preview URLs. No dirty bit is set, so toContentValues returns
     * an empty map until an update runs.
     */
    constructor(
        resourceId: String,
        detailType: Int,
        displayName: String?,
        remarkName: String?,
        iconUrl: String?,
        previewUrl: String?,
        zipPath: String?,
        panel: String,
        downloadStatus: Int,
        unzipPath: String?,
        category: Int,
        effectExtra: String?,
        tipContent: String,
        tipDuration: Int
    ) : this() {
        this.effectId = resourceId
        this.detailType = detailType
        this.displayName = displayName ?: ""
        this.remarkName = remarkName ?: ""
        this.unzipPath = unzipPath ?: ""
        this.iconUrl = iconUrl ?: ""
        this.previewUrl = previewUrl ?: ""
        // Reads the already normalised iconUrl, so it must stay after the assignment above; a null
        // iconUrl argument gives "" for both fields, and the same holds for previewUrl and
        // coverUrl on the next line.
        this.thumbnailUrl = this.iconUrl
        this.coverUrl = this.previewUrl
        this.zipPath = zipPath ?: ""
        this.panel = panel
        this.downloadStatus = downloadStatus
        this.category = category
        this.effectExtra = effectExtra ?: ""
        this.tipContent = tipContent
        this.tipDuration = tipDuration
    }

    /**
     * Same as the constructor above but with separate thumbnail and cover URLs; tipContent and
     * tipDuration are not passed and keep "" and 0.
     */
    constructor(
        resourceId: String,
        detailType: Int,
        displayName: String?,
        remarkName: String?,
        iconUrl: String?,
        previewUrl: String?,
        thumbnailUrl: String?,
        coverUrl: String?,
        zipPath: String?,
        panel: String,
        downloadStatus: Int,
        unzipPath: String?,
        category: Int,
        effectExtra: String?
    ) : this() {
        this.effectId = resourceId
        this.detailType = detailType
        this.displayName = displayName ?: ""
        this.remarkName = remarkName ?: ""
        this.unzipPath = unzipPath ?: ""
        this.iconUrl = iconUrl ?: ""
        this.previewUrl = previewUrl ?: ""
        this.thumbnailUrl = thumbnailUrl ?: ""
        this.coverUrl = coverUrl ?: ""
        this.zipPath = zipPath ?: ""
        this.panel = panel
        this.downloadStatus = downloadStatus
        this.category = category
        this.effectExtra = effectExtra ?: ""
    }

    /**
     * Bundled item known only by id and name: remarkName mirrors displayName, status is set to 3
     * and isLocal to true, and no URL or path is filled.
     */
    constructor(id: String, displayName: String) : this() {
        effectId = id
        this.displayName = displayName
        remarkName = displayName
        downloadStatus = 3
        this.isLocal = true
    }

    /**
     * remarkName is assigned twice and the second assignment wins, so the remark is the remarkName
     * argument rather than displayName; unzipUrl goes straight into unzipPath.
     */
    constructor(id: String, displayName: String, detailType: Int, unzipUrl: String, remarkName: String) : this() {
        effectId = id
        this.displayName = displayName
        this.remarkName = displayName
        this.detailType = detailType
        unzipPath = unzipUrl
        this.remarkName = remarkName
        downloadStatus = 3
        this.isLocal = true
    }

    /**
     * A null displayName becomes "" before remarkName copies it, so both are empty rather than
     * null.
     */
    constructor(displayName: String?, id: String, downloadStatus: Int, local: Boolean, detailType: Int) : this() {
        this.displayName = displayName ?: ""
        remarkName = this.displayName
        effectId = id
        this.downloadStatus = downloadStatus
        this.isLocal = local
        this.detailType = detailType
        // local overrides the passed status: local true with downloadStatus 1 ends as 3, while
        // local false keeps the 1.
        if (local) {
            this.downloadStatus = 3
        }
    }

    /**
     * Bundled item whose package is already unpacked at unzipPath; marked local with status 3 like
     * the other bundled constructors.
     */
    constructor(id: String, unzipPath: String, displayName: String) : this() {
        effectId = id
        this.unzipPath = unzipPath
        this.displayName = displayName
        remarkName = displayName
        downloadStatus = 3
        this.isLocal = true
    }

    /**
     * Bundled zip item carrying drawable icon ids and an md5 string; isLocal is set true but
     * downloadStatus is not set and keeps the base value.
     */
    constructor(
        resourceId: String,
        localZipName: String,
        displayName: String,
        detailType: Int,
        iconId: Int,
        iconSelId: Int,
        md5: String,
        panel: String,
        applyMode: Int
    ) : this() {
        effectId = resourceId
        this.localZipName = localZipName
        this.displayName = displayName
        remarkName = displayName
        this.detailType = detailType
        this.iconId = iconId
        this.iconSelId = iconSelId
        this.panel = panel
        this.md5 = md5
        this.applyMode = applyMode
        this.isLocal = true
    }

    /**
     * Unlike the other local-zip constructor, this one never sets isLocal, so it stays false, and
     * it fills all four URL fields instead of icon ids.
     */
    constructor(
        resourceId: String,
        localZipName: String,
        displayName: String?,
        md5Code: Int,
        detailType: Int,
        panel: String,
        iconUrl: String?,
        previewUrl: String?,
        thumbnailUrl: String?,
        coverUrl: String?
    ) : this() {
        effectId = resourceId
        this.localZipName = localZipName
        this.displayName = displayName ?: ""
        remarkName = this.displayName
        this.detailType = detailType
        // The integer is stored as decimal text: md5Code 1234 gives md5 "1234" and -5 gives "-5".
        md5 = md5Code.toString()
        this.panel = panel
        this.iconUrl = iconUrl ?: ""
        this.previewUrl = previewUrl ?: ""
        this.thumbnailUrl = thumbnailUrl ?: ""
        this.coverUrl = coverUrl ?: ""
    }

    /**
     * Every updateX follows one pattern: the column bit is always set and the value is assigned
     * only when strict is true. With strict false the column is still marked, so the next
     * toContentValues writes the value the object already holds. Here the column is
     * BUSINESS_STICKER, bit 29.
     */
    fun updateBusinessSticker(businessSticker: String, strict: Boolean) {
        synchronized(this) {
            if (strict) {
                this.businessSticker = businessSticker
            }
            // Whether the bit is set before or after the assignment does not matter, because both
            // happen under the same lock; the updaters below use either order.
            dirtyFlags = dirtyFlags or (1L shl 29)
        }
    }

    fun updateConflictValue(conflictValue: String, strict: Boolean) {
        synchronized(this) {
            if (strict) {
                this.conflictValue = conflictValue
            }
            dirtyFlags = dirtyFlags or (1L shl 34)
        }
    }

    fun updateGuidance(guidance: String, strict: Boolean) {
        synchronized(this) {
            if (strict) {
                this.guidance = guidance
            }
            dirtyFlags = dirtyFlags or (1L shl 27)
        }
    }

    fun updateTextSticker(textSticker: String, strict: Boolean) {
        synchronized(this) {
            if (strict) {
                this.textSticker = textSticker
            }
            dirtyFlags = dirtyFlags or (1L shl 30)
        }
    }

    @Synchronized
    fun updateAdMonitor(adMonitor: String, strict: Boolean) {
        if (strict) {
            this.adMonitor = adMonitor
        }
        dirtyFlags = dirtyFlags or (1L shl 31)
    }

    /**
     * strict defaults to true here, unlike most updaters; downloadUrl is a base-class field
     * written to DOWNLOAD_URL under bit 35.
     */
    fun updateDownloadUrl(id: String, strict: Boolean = true) {
        synchronized(this) {
            if (strict) {
                downloadUrl = id
            }
            dirtyFlags = dirtyFlags or (1L shl 35)
        }
    }

    fun updateModelRequirement(requirement: String, strict: Boolean) {
        synchronized(this) {
            if (strict) {
                this.modelRequirement = requirement
            }
            dirtyFlags = dirtyFlags or (1L shl 37)
        }
    }

    fun updateModelNames(modelNames: String, strict: Boolean) {
        synchronized(this) {
            if (strict) {
                this.modelNames = modelNames
            }
            dirtyFlags = dirtyFlags or (1L shl 39)
        }
    }

    fun updateDistortionName(distortionName: String, strict: Boolean) {
        synchronized(this) {
            if (strict) {
                this.distortionName = distortionName
            }
            dirtyFlags = dirtyFlags or (1L shl 38)
        }
    }

    fun updateDisableExtra(disableExtra: String, strict: Boolean) {
        synchronized(this) {
            if (strict) {
                this.disableExtra = disableExtra
            }
            dirtyFlags = dirtyFlags or (1L shl 40)
        }
    }

    /**
     * Clears every pending column at once. toContentValues calls it after reading the flags;
     * calling it anywhere else drops changes that were marked but not yet written.
     */
    fun resetDirtyFlags() {
        synchronized(this) {
            dirtyFlags = 0L
        }
    }

    /**
     * Builds a partial row update holding only the columns whose bit is set, then clears the bits.
     * Example: dirtyFlags = (1 shl 4) or (1 shl 12) = 16 + 4096 = 4112 yields exactly DISPLAY_NAME
     * = displayName and PROGRESS = downloadProgress. With no bits set the result is empty.
     */
    fun toContentValues(): ContentValues {
        // The map is created outside the lock; only reading the fields and the flags together
        // needs it, so an update cannot slip between a value being read and its bit being cleared.
        val values = ContentValues()
        synchronized(this) {
            // Each test masks one bit. Comparing with > 0 holds only for bits 0 to 62, because 1L
            // shl 63 is negative; the bits tested here go up to 60.
            if ((dirtyFlags and (1L shl 3)) > 0) values.put(
                DbSchema.EffectTable.DOWNLOAD_STATUS.name,
                downloadStatus
            )
            if ((dirtyFlags and (1L shl 57)) > 0) values.put(
                DbSchema.EffectTable.ITEM_ID.name,
                itemId
            )
            if ((dirtyFlags and (1L shl 7)) > 0) values.put(
                DbSchema.EffectTable.CREATE_TIME.name,
                createTime
            )
            if ((dirtyFlags and (1L shl 11)) > 0) values.put(
                DbSchema.EffectTable.UNZIP_PATH.name,
                unzipPath
            )
            if ((dirtyFlags and (1L shl 15)) > 0) values.put(
                DbSchema.EffectTable.DOWNLOAD_TIME.name,
                downloadTime
            )
            if ((dirtyFlags and (1L shl 13)) > 0) values.put(
                DbSchema.EffectTable.UPDATE_TIME.name,
                updateTime
            )
            if ((dirtyFlags and (1L shl 12)) > 0) values.put(
                DbSchema.EffectTable.PROGRESS.name,
                downloadProgress
            )
            if ((dirtyFlags and (1L shl 20)) > 0) values.put(
                DbSchema.EffectTable.PRIORITY.name,
                priority
            )
            if ((dirtyFlags and (1L shl 22)) > 0) values.put(
                DbSchema.EffectTable.START_TIME.name,
                startTime
            )
            if ((dirtyFlags and (1L shl 46)) > 0) values.put(
                DbSchema.EffectTable.DOWNLOADED.name,
                downloaded
            )
            if ((dirtyFlags and (1L shl 49)) > 0) values.put(
                DbSchema.EffectTable.VISIBLE.name,
                isVisible
            )
            if ((dirtyFlags and (1L shl 47)) > 0) values.put(
                DbSchema.EffectTable.GROUP_NAME.name,
                groupName
            )
            if ((dirtyFlags and (1L shl 48)) > 0) values.put(
                DbSchema.EffectTable.GROUP_KEY.name,
                groupKey
            )
            // This block comes after the DOWNLOAD_STATUS and UNZIP_PATH puts, and
            // ContentValues.put replaces an existing key, so a new md5 always writes status 0 and
            // an empty unzip path. Example: bits 3 and 9 set with downloadStatus 3 writes
            // DOWNLOAD_STATUS 0. Moving the block earlier would let those later puts win.
            if ((dirtyFlags and (1L shl 9)) > 0) {
                values.put(DbSchema.EffectTable.MD5.name, md5)
                values.put(DbSchema.EffectTable.DOWNLOAD_STATUS.name, 0)
                values.put(DbSchema.EffectTable.UNZIP_PATH.name, "")
            }
            if ((dirtyFlags and (1L shl 2)) > 0) values.put(
                DbSchema.EffectTable.ZIP_PATH.name,
                zipPath
            )
            if ((dirtyFlags and (1L shl 10)) > 0) values.put(
                DbSchema.EffectTable.REMARK_NAME.name,
                remarkName
            )
            if ((dirtyFlags and (1L shl 4)) > 0) values.put(
                DbSchema.EffectTable.DISPLAY_NAME.name,
                displayName
            )
            if ((dirtyFlags and (1L shl 8)) > 0) values.put(
                DbSchema.EffectTable.VERSION.name,
                version
            )
            if ((dirtyFlags and (1L shl 23)) > 0) values.put(
                DbSchema.EffectTable.LOCK_FLAG.name,
                lockFlag
            )
            if ((dirtyFlags and (1L shl 18)) > 0) values.put(
                DbSchema.EffectTable.EXTRAS.name,
                extras
            )
            if ((dirtyFlags and (1L shl 5)) > 0) values.put(
                DbSchema.EffectTable.ICON_URL.name,
                iconUrl
            )
            if ((dirtyFlags and (1L shl 6)) > 0) values.put(
                DbSchema.EffectTable.PREVIEW_URL.name,
                previewUrl
            )
            if ((dirtyFlags and (1L shl 32)) > 0) values.put(
                DbSchema.EffectTable.THUMBNAIL_URL.name,
                thumbnailUrl
            )
            if ((dirtyFlags and (1L shl 33)) > 0) values.put(
                DbSchema.EffectTable.COVER_URL.name,
                coverUrl
            )
            if ((dirtyFlags and (1L shl 29)) > 0) values.put(
                DbSchema.EffectTable.BUSINESS_STICKER.name,
                businessSticker
            )
            if ((dirtyFlags and (1L shl 34)) > 0) values.put(
                DbSchema.EffectTable.CONFLICT_VALUE.name,
                conflictValue
            )
            if ((dirtyFlags and (1L shl 16)) > 0) values.put(
                DbSchema.EffectTable.TAG.name,
                tagExtra
            )
            if ((dirtyFlags and (1L shl 51)) > 0) values.put(
                DbSchema.EffectTable.EXTRA_STATE.name,
                extraState
            )
            if ((dirtyFlags and (1L shl 19)) > 0) values.put(
                DbSchema.EffectTable.ERROR_CODE.name,
                errorCode
            )
            if ((dirtyFlags and (1L shl 28)) > 0) values.put(
                DbSchema.EffectTable.CONFIG.name,
                config
            )
            if ((dirtyFlags and (1L shl 27)) > 0) values.put(
                DbSchema.EffectTable.GUIDANCE.name,
                guidance
            )
            if ((dirtyFlags and (1L shl 25)) > 0) values.put(
                DbSchema.EffectTable.PREVIEW_TYPE.name,
                previewType
            )
            if ((dirtyFlags and (1L shl 30)) > 0) values.put(
                DbSchema.EffectTable.TEXT_STICKER.name,
                textSticker
            )
            if ((dirtyFlags and (1L shl 14)) > 0) values.put(
                DbSchema.EffectTable.EFFECT_TYPE.name,
                effectType
            )
            if ((dirtyFlags and (1L shl 24)) > 0) values.put(
                DbSchema.EffectTable.SORT_ORDER.name,
                sortOrder
            )
            if ((dirtyFlags and (1L shl 21)) > 0) values.put(
                DbSchema.EffectTable.SOURCE_TYPE.name,
                sourceType2
            )
            if ((dirtyFlags and (1L shl 26)) > 0) values.put(
                DbSchema.EffectTable.PREVIEW_COUNT.name,
                previewCount
            )
            if ((dirtyFlags and (1L shl 31)) > 0) values.put(
                DbSchema.EffectTable.AD_MONITOR.name,
                adMonitor
            )
            if ((dirtyFlags and (1L shl 17)) > 0) values.put(
                DbSchema.EffectTable.VOLUME_CONTROL.name,
                volumeControl
            )
            if ((dirtyFlags and (1L shl 35)) > 0) values.put(
                DbSchema.EffectTable.DOWNLOAD_URL.name,
                downloadUrl
            )
            if ((dirtyFlags and (1L shl 36)) > 0) values.put(
                DbSchema.EffectTable.CONFLICT_COUNT.name,
                conflictCount
            )
            if ((dirtyFlags and (1L shl 37)) > 0) values.put(
                DbSchema.EffectTable.MODEL_REQUIREMENT.name,
                modelRequirement
            )
            if ((dirtyFlags and (1L shl 39)) > 0) values.put(
                DbSchema.EffectTable.MODEL_NAMES.name,
                modelNames
            )
            if ((dirtyFlags and (1L shl 1)) > 0) values.put(
                DbSchema.EffectTable.DETAIL_TYPE.name,
                detailType
            )
            if ((dirtyFlags and (1L shl 38)) > 0) values.put(
                DbSchema.EffectTable.DISTORTION_NAME.name,
                distortionName
            )
            if ((dirtyFlags and (1L shl 40)) > 0) values.put(
                DbSchema.EffectTable.DISABLE_EXTRA.name,
                disableExtra
            )
            if ((dirtyFlags and (1L shl 41)) > 0) values.put(
                DbSchema.EffectTable.HIDDEN.name,
                isHidden
            )
            if ((dirtyFlags and (1L shl 42)) > 0) values.put(
                DbSchema.EffectTable.PREMIUM.name,
                isPremium
            )
            if ((dirtyFlags and (1L shl 44)) > 0) values.put(
                DbSchema.EffectTable.BLEND_LIST.name,
                blendList
            )
            if ((dirtyFlags and (1L shl 45)) > 0) values.put(
                DbSchema.EffectTable.COLOR.name,
                color
            )
            if ((dirtyFlags and (1L shl 43)) > 0) values.put(
                DbSchema.EffectTable.CATEGORY.name,
                category
            )
            if ((dirtyFlags and (1L shl 50)) > 0) values.put(
                DbSchema.EffectTable.ENABLED.name,
                isEnabled
            )
            if ((dirtyFlags and (1L shl 52)) > 0) values.put(
                DbSchema.EffectTable.POSITION.name,
                position
            )
            if ((dirtyFlags and (1L shl 53)) > 0) values.put(
                DbSchema.EffectTable.PANEL.name,
                panel
            )
            if ((dirtyFlags and (1L shl 54)) > 0) values.put(
                DbSchema.EffectTable.EXTRA_DATA.name,
                extraData
            )
            if ((dirtyFlags and (1L shl 55)) > 0) values.put(
                DbSchema.EffectTable.APPLY_MODE.name,
                applyMode
            )
            if ((dirtyFlags and (1L shl 56)) > 0) values.put(
                DbSchema.EffectTable.EFFECT_EXTRA.name,
                effectExtra
            )
            if ((dirtyFlags and (1L shl 59)) > 0) values.put(
                DbSchema.EffectTable.LEVEL.name,
                level
            )
            if ((dirtyFlags and (1L shl 60)) > 0) values.put(
                DbSchema.EffectTable.EXTRA_FLAG.name,
                extraFlag
            )
            // Cleared while still holding the lock (resetDirtyFlags re-enters the same monitor),
            // so an update from another thread lands either before the read and is written now, or
            // after the reset and waits for the next call.
            resetDirtyFlags()
        }
        return values
    }

    /**
     * False when the downloaded flag is set or the category is 2. Example: downloaded false with
     * category 0 gives true; the same item with category 2 gives false.
     */
    fun isDownloadable(): Boolean {
        return !downloaded && category != 2
    }

    // Falls back to the numeric form of effectId when no numeric id was set
    fun getNumericId(): Long {
        // Example: numericId -1 and effectId "90012" gives 90012; effectId "abc" cannot be parsed,
        // so -1 is returned; any id set through setNumericId is returned as is.
        return if (numericId == -1L) effectId.toLongOrNull() ?: numericId else numericId
    }

    /**
     * Update with new information and return the number of changes made.
     */
    fun countChanges(compare: EffectInfo2, strict: Boolean = true): Int {
        // The count is of differing fields, not of columns: an md5 difference counts 1 though it
        // marks three columns. With strict false the fields keep their current values but every
        // differing column is still marked, so the count and the later write reflect the old
        // values. Example: compare differs only in md5 and displayName, so the result is 2 and
        // bits 9, 3, 11 and 4 are set.
        var changes = 0
        // The lock is held across the whole diff and each updater re-enters it; compare is read
        // without taking its own lock.
        synchronized(this) {
            // This check must stay first: it assigns changes = 1 instead of incrementing, which is
            // only the same thing while nothing has been counted yet.
            if (md5 != compare.md5) {
                updateMd5(compare.md5, strict)
                updateDownloadStatus(0, strict)
                // Clearing unzipPath through its updater also sets unzipInfo to null when strict
                // is true.
                updateUnzipPath("", strict)
                changes = 1
            }
            if (zipPath != compare.zipPath) {
                updateZipPath(compare.zipPath, strict)
                changes++
            }
            if (applyMode != compare.applyMode) {
                updateApplyMode(compare.applyMode, strict)
                changes++
            }
            if (itemId != compare.itemId) {
                updateItemId(compare.itemId, strict)
                changes++
            }
            if (remarkName != compare.remarkName) {
                updateRemarkName(compare.remarkName, strict)
                changes++
            }
            if (displayName != compare.displayName) {
                updateDisplayName(compare.displayName, strict)
                changes++
            }
            if (version != compare.version) {
                updateVersion(compare.version, strict)
                changes++
            }
            if (lockFlag != compare.lockFlag) {
                updateLockFlag(compare.lockFlag, strict)
                changes++
            }
            if (extras != compare.extras) {
                updateExtras(compare.extras, strict)
                changes++
            }
            if (iconUrl != compare.iconUrl) {
                updateIconUrl(compare.iconUrl, strict)
                changes++
            }
            if (previewUrl != compare.previewUrl) {
                updatePreviewUrl(compare.previewUrl, strict)
                changes++
            }
            if (thumbnailUrl != compare.thumbnailUrl) {
                updateThumbnailUrl(compare.thumbnailUrl, strict)
                changes++
            }
            if (coverUrl != compare.coverUrl) {
                updateCoverUrl(compare.coverUrl, strict)
                changes++
            }
            if (businessSticker != compare.businessSticker) {
                updateBusinessSticker(compare.businessSticker, strict)
                changes++
            }
            if (conflictValue != compare.conflictValue) {
                updateConflictValue(compare.conflictValue, strict)
                changes++
            }
            if (tagExtra != compare.tagExtra) {
                updateTagExtra(compare.tagExtra, strict)
                changes++
            }
            if (effectExtra != compare.effectExtra) {
                updateEffectExtra(compare.effectExtra, strict)
                changes++
            }
            if (errorCode != compare.errorCode) {
                updateErrorCode(compare.errorCode, strict)
                changes++
            }
            if (config != compare.config) {
                updateConfig(compare.config, strict)
                changes++
            }
            if (guidance != compare.guidance) {
                updateGuidance(compare.guidance, strict)
                changes++
            }
            if (previewType != compare.previewType) {
                updatePreviewType(compare.previewType, strict)
                changes++
            }
            if (textSticker != compare.textSticker) {
                updateTextSticker(compare.textSticker, strict)
                changes++
            }
            if (effectType != compare.effectType) {
                updateEffectType(compare.effectType, strict)
                changes++
            }
            if (sortOrder != compare.sortOrder) {
                updateSortOrder(compare.sortOrder, strict)
                changes++
            }
            if (sourceType2 != compare.sourceType2) {
                updateSourceType(compare.sourceType2, strict)
                changes++
            }
            if (previewCount != compare.previewCount) {
                updatePreviewCount(compare.previewCount, strict)
                changes++
            }
            if (adMonitor != compare.adMonitor) {
                updateAdMonitor(compare.adMonitor, strict)
                changes++
            }
            if (volumeControl != compare.volumeControl) {
                updateVolumeControl(compare.volumeControl, strict)
                changes++
            }
            if (needsUpdate != compare.needsUpdate) {
                if (needsUpdate && startTime == -1L && strict) {
                    startTime = System.currentTimeMillis()
                }
                dirtyFlags = dirtyFlags or (1L shl 22)
                changes++
            }
            if (downloadUrl != compare.downloadUrl) {
                updateDownloadUrl(compare.downloadUrl, strict)
                changes++
            }
            if (conflictCount != compare.conflictCount) {
                updateConflictCount(compare.conflictCount, strict)
                changes++
            }
            if (modelRequirement != compare.modelRequirement) {
                updateModelRequirement(compare.modelRequirement, strict)
                changes++
            }
            if (modelNames != compare.modelNames) {
                updateModelNames(compare.modelNames, strict)
                changes++
            }
            if (detailType != compare.detailType) {
                updateDetailType(compare.detailType, strict)
                changes++
            }
            if (distortionName != compare.distortionName) {
                updateDistortionName(compare.distortionName, strict)
                changes++
            }
            if (disableExtra != compare.disableExtra) {
                updateDisableExtra(compare.disableExtra, strict)
                changes++
            }
            if (isHidden != compare.isHidden) {
                updateHidden(compare.isHidden, strict)
                changes++
            }
            if (isPremium != compare.isPremium) {
                updatePremium(compare.isPremium, strict)
                changes++
            }
            if (blendList != compare.blendList) {
                updateBlendList(compare.blendList, strict)
                changes++
            }
            if (color != compare.color) {
                updateColor(compare.color, strict)
                changes++
            }
            if (category != compare.category) {
                updateCategory(compare.category, strict)
                changes++
            }
            if (isEnabled != compare.isEnabled) {
                updateEnabled(compare.isEnabled, strict)
                changes++
            }
            // downloaded (the valid, "none" item flag) is updated through updateValid, which sets the DOWNLOADED column bit.
            if (downloaded != compare.downloaded) {
                updateValid(compare.downloaded, strict)
                changes++
            }
            if (level != compare.level) {
                updateLevel(compare.level, strict)
                changes++
            }
            if (extraFlag != compare.extraFlag) {
                updateExtraFlag(compare.extraFlag, strict)
                changes++
            }
            if (downloadProgress != compare.downloadProgress) {
                updateDownloadProgress(compare.downloadProgress, strict)
                changes++
            }
        }
        // 0 means no field compared here differed and this call set no dirty bit.
        return changes
    }

    /**
     * Plain setters: they assign without taking the lock and without setting a dirty bit, so the
     * values stay in memory until some other path marks their columns.
     */
    fun setCreateTime(createTime: Long) {
        this.createTime = createTime
    }

    fun setUpdateTime(updateTime: Long) {
        this.updateTime = updateTime
    }

    fun setNumericId(value: Long) {
        this.numericId = value
    }

    fun setNumericIdValue(numericId: Long) {
        this.numericId = numericId
    }

    fun setExtraData(extraData: String) {
        this.extraData = extraData
    }

    /**
     * The runtime classes must match exactly, so an instance of a subclass never equals an
     * EffectInfo2. Besides the stored data it compares state such as dirtyFlags, startTime and
     * isSelected, then the base fields through super.equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as EffectInfo2

        // md5 is compared here but not hashed in hashCode; that keeps the contract, since equal
        // objects still produce equal hashes.
        if (md5 != other.md5) return false
        if (effectType != other.effectType) return false
        if (businessSticker != other.businessSticker) return false
        if (subKey != other.subKey) return false
        if (revision != other.revision) return false
        // Because dirtyFlags takes part, an object with pending column changes does not equal an
        // otherwise identical one whose changes were already written.
        if (dirtyFlags != other.dirtyFlags) return false
        if (startTime != other.startTime) return false
        if (isVisible != other.isVisible) return false
        if (downloadProgress != other.downloadProgress) return false
        if (createTime != other.createTime) return false
        if (updateTime != other.updateTime) return false
        if (previewType != other.previewType) return false
        if (adMonitor != other.adMonitor) return false
        if (sortOrder != other.sortOrder) return false
        if (lockFlag != other.lockFlag) return false
        if (sourceType2 != other.sourceType2) return false
        if (extraState != other.extraState) return false
        if (tagExtra != other.tagExtra) return false
        if (extraData != other.extraData) return false
        if (guidance != other.guidance) return false
        if (category != other.category) return false
        if (config != other.config) return false
        if (textSticker != other.textSticker) return false
        if (priority != other.priority) return false
        if (volumeControl != other.volumeControl) return false
        if (extras != other.extras) return false
        if (conflictValue != other.conflictValue) return false
        if (needsUpdate != other.needsUpdate) return false
        if (conflictCount != other.conflictCount) return false
        if (modelRequirement != other.modelRequirement) return false
        if (minVersion != other.minVersion) return false
        if (modelNames != other.modelNames) return false
        if (distortionName != other.distortionName) return false
        if (disableExtra != other.disableExtra) return false
        if (isHidden != other.isHidden) return false
        if (previewCount != other.previewCount) return false
        if (isPremium != other.isPremium) return false
        if (blendList != other.blendList) return false
        if (color != other.color) return false
        if (groupName != other.groupName) return false
        if (groupKey != other.groupKey) return false
        if (isEnabled != other.isEnabled) return false
        if (iconId != other.iconId) return false
        if (iconSelId != other.iconSelId) return false
        if (iconFullId != other.iconFullId) return false
        if (mediaIndex != other.mediaIndex) return false
        if (isLocal != other.isLocal) return false
        if (localZipName != other.localZipName) return false
        if (artistId != other.artistId) return false
        if (tags != other.tags) return false
        if (isSelected != other.isSelected) return false
        if (unzipInfo != other.unzipInfo) return false
        if (effectExtra != other.effectExtra) return false
        if (children != other.children) return false
        if (lockInfo != other.lockInfo) return false

        return super.equals(other)
    }

    /**
     * Folds a subset of the fields that equals compares, and no base fields, so objects that are
     * equal always hash alike. Most of these fields are mutable and dirtyFlags is included, so an
     * update changes the hash; an instance must not be changed while it is a key in a hash-based
     * collection.
     */
    override fun hashCode(): Int {
        // Starts from effectType and folds each following field as 31 * result + value; Int fields
        // are added directly and others through their hashCode.
        var result = effectType
        result = 31 * result + businessSticker.hashCode()
        result = 31 * result + subKey.hashCode()
        result = 31 * result + revision
        result = 31 * result + dirtyFlags.hashCode()
        result = 31 * result + startTime.hashCode()
        result = 31 * result + isVisible.hashCode()
        result = 31 * result + downloadProgress
        result = 31 * result + createTime.hashCode()
        result = 31 * result + updateTime.hashCode()
        result = 31 * result + previewType
        result = 31 * result + adMonitor.hashCode()
        result = 31 * result + sortOrder
        result = 31 * result + lockFlag
        result = 31 * result + sourceType2
        result = 31 * result + extraState
        result = 31 * result + tagExtra.hashCode()
        result = 31 * result + extraData.hashCode()
        result = 31 * result + guidance.hashCode()
        result = 31 * result + category
        result = 31 * result + config.hashCode()
        result = 31 * result + textSticker.hashCode()
        result = 31 * result + priority
        result = 31 * result + volumeControl
        result = 31 * result + extras.hashCode()
        result = 31 * result + conflictValue.hashCode()
        result = 31 * result + needsUpdate.hashCode()
        result = 31 * result + conflictCount
        result = 31 * result + modelRequirement.hashCode()
        result = 31 * result + minVersion
        result = 31 * result + modelNames.hashCode()
        result = 31 * result + distortionName.hashCode()
        result = 31 * result + disableExtra.hashCode()
        result = 31 * result + isHidden.hashCode()
        result = 31 * result + previewCount
        result = 31 * result + isPremium.hashCode()
        result = 31 * result + blendList.hashCode()
        result = 31 * result + color.hashCode()
        result = 31 * result + groupName.hashCode()
        result = 31 * result + groupKey.hashCode()
        result = 31 * result + isEnabled.hashCode()
        result = 31 * result + iconId
        result = 31 * result + iconSelId
        result = 31 * result + iconFullId
        result = 31 * result + mediaIndex
        result = 31 * result + isLocal.hashCode()
        result = 31 * result + localZipName.hashCode()
        result = 31 * result + artistId.hashCode()
        result = 31 * result + tags.hashCode()
        result = 31 * result + isSelected.hashCode()
        // A null unzipInfo or lockInfo adds 0, so two items both lacking it still hash alike.
        result = 31 * result + (unzipInfo?.hashCode() ?: 0)
        result = 31 * result + effectExtra.hashCode()
        result = 31 * result + children.hashCode()
        result = 31 * result + (lockInfo?.hashCode() ?: 0)
        return result
    }

    /**
     * The valid flag: true for a panel's "none" item. It is kept in the base's downloaded field
     * (DOWNLOADED column), which only updateValid writes (EffectListProvider passes isNone == 1);
     * it does not tell whether the package is downloaded (downloadStatus and unzipPath do).
     */
    fun isValid(): Boolean = downloaded

    /**
     * Whether this is a panel's "none" item: the is_none flag of the resource, which the effect
     * list stores through updateValid (the panels hide the level bar for it).
     */
    fun isNoneEffect(): Boolean = isValid()

    /**
     * isNone, isNoneEffect and isValid all return the same downloaded flag.
     */
    fun isNone(): Boolean = isNoneEffect()

    /**
     * Whether the slider level of this item is kept by face-adjust id (90001-90036: reshape,
     * body and clarity items) rather than by effect id and detail type.
     */
    fun isFaceAdjustItem(): Boolean {
        // A non-numeric effectId returns false here, before detailType is looked at, so an item
        // with detailType 4 and id "x" is not a face-adjust item.
        val id = effectId.toLongOrNull() ?: return false
        // Examples: id "90005" with detailType 0 gives true by range; id "12" with detailType 4 or
        // -100 gives true by type; id "12" with detailType 0 gives false.
        return detailType == 4 || detailType == -100 || id in 90001L..90036L
    }

    /** Writes the valid ("none" item) flag to downloaded and marks the DOWNLOADED column (bit 46). */
    fun updateValid(value: Boolean, strict: Boolean) {
        synchronized(this) {
            // The DOWNLOADED bit is set before the strict check, so the column is marked even when
            // the value is left as it is.
            dirtyFlags = dirtyFlags or (1L shl 46)
            if (strict) {
                downloaded = value
            }
        }
    }

    /**
     * Writes LOCK_FLAG through bit 23; lockInfo is separate and isLocked does not read lockFlag.
     */
    fun updateLockFlag(lockFlag: Int, strict: Boolean) {
        synchronized(this) {
            dirtyFlags = dirtyFlags or (1L shl 23)
            if (strict) {
                this.lockFlag = lockFlag
            }
        }
    }

    fun updateEnabled(enable: Boolean, strict: Boolean) {
        synchronized(this) {
            dirtyFlags = dirtyFlags or (1L shl 50)
            if (strict) {
                this.isEnabled = enable
            }
        }
    }

    /**
     * strict defaults to true. The value is assigned only while the current version is not
     * negative; the bit is still set, so with a current version of -1 an update to 5 leaves -1 and
     * VERSION is written as -1.
     */
    fun updateVersion(version: Int, strict: Boolean = true) {
        synchronized(this) {
            dirtyFlags = dirtyFlags or (1L shl 8)
            if (strict && this.version >= 0) {
                this.version = version
            }
        }
    }

    fun updateHidden(hidden: Boolean, strict: Boolean) {
        synchronized(this) {
            if (strict) {
                this.isHidden = hidden
            }
            dirtyFlags = dirtyFlags or (1L shl 41)
        }
    }

    /**
     * A missing lockInfo counts as unlocked.
     */
    fun isLocked(): Boolean {
        return lockInfo?.isLocked() ?: false
    }

    /**
     * Fills badgeKey from the "badge_key" member of a JSON object string, typically the
     * effectExtra text.
     */
    fun parseBadgeKey(effectExtraString: String) {
        try {
            val jsonObject = JSONObject(effectExtraString)
            // optString returns "" when the key is absent, so a valid object without "badge_key"
            // replaces any earlier badge key with "".
            badgeKey = jsonObject.optString("badge_key")
        } catch (e: Exception) {
            // Malformed input, including text that is not a JSON object, is reported and badgeKey
            // keeps its previous value.
            ThrowableReporter.reportThrowable(e)
        }
    }

    /** Moves the effect to [position] in its category; the position column is written. */
    fun updateAnchor(position: Int) {
        // No strict flag: the base position is always assigned and bit 52 (POSITION) marked.
        synchronized(this) {
            this.position = position
            dirtyFlags = dirtyFlags or (1L shl 52)
        }
    }

    fun updateApplyMode(applyMode: Int, strict: Boolean) {
        synchronized(this) {
            dirtyFlags = dirtyFlags or (1L shl 55)
            if (strict) {
                this.applyMode = applyMode
            }
        }
    }

    fun updatePremium(isPremium: Boolean, strict: Boolean) {
        synchronized(this) {
            if (strict) {
                this.isPremium = isPremium
            }
            dirtyFlags = dirtyFlags or (1L shl 42)
        }
    }

    /**
     * Progress goes to the PROGRESS column under bit 12; countChanges copies it from the fetched
     * copy like any other field.
     */
    fun updateDownloadProgress(value: Int, strict: Boolean) {
        synchronized(this) {
            dirtyFlags = dirtyFlags or (1L shl 12)
            if (strict) {
                downloadProgress = value
            }
        }
    }

    fun updateDisplayName(displayName: String, strict: Boolean = true) {
        synchronized(this) {
            dirtyFlags = dirtyFlags or (1L shl 4)
            if (strict) {
                this.displayName = displayName
            }
        }
    }

    fun updateCategory(category: Int, strict: Boolean) {
        synchronized(this) {
            dirtyFlags = dirtyFlags or (1L shl 43)
            if (strict) {
                this.category = category
            }
        }
    }

    fun updateRemarkName(name: String, strict: Boolean) {
        synchronized(this) {
            dirtyFlags = dirtyFlags or (1L shl 10)
            if (strict) {
                remarkName = name
            }
        }
    }

    /**
     * itemId is a base-class field written to ITEM_ID through bit 57, the highest bit below the
     * LEVEL and EXTRA_FLAG bits.
     */
    fun updateItemId(itemId: String, strict: Boolean) {
        synchronized(this) {
            dirtyFlags = dirtyFlags or (1L shl 57)
            if (strict) {
                this.itemId = itemId
            }
        }
    }

    /**
     * Assigns only; no dirty bit is set and description has no column in toContentValues, so the
     * value exists in memory only.
     */
    fun updateDescription(description: String, strict: Boolean) {
        synchronized(this) {
            if (strict) {
                this.description = description
            }
        }
    }

    /** The font file a text effect's package holds (empty when none was found). */
    var fontPath: String = ""
        private set

    /**
     * Assigns without the lock and without a dirty bit; fontPath is neither persisted by
     * toContentValues nor compared in equals.
     */
    fun updateFontPath(path: String) {
        fontPath = path
    }

    /**
     * strict defaults to true; an md5 change in toContentValues overrides whatever status this
     * writes with 0.
     */
    fun updateDownloadStatus(value: Int, strict: Boolean = true) {
        synchronized(this) {
            dirtyFlags = dirtyFlags or (1L shl 3)
            if (strict) {
                downloadStatus = value
            }
        }
    }

    fun updateEffectType(effectType: Int, strict: Boolean) {
        synchronized(this) {
            dirtyFlags = dirtyFlags or (1L shl 14)
            if (strict) {
                this.effectType = effectType
            }
        }
    }

    fun updateBlendList(list: String, strict: Boolean) {
        synchronized(this) {
            dirtyFlags = dirtyFlags or (1L shl 44)
            if (strict) {
                this.blendList = list
            }
        }
    }

    @Synchronized
    fun updateSortOrder(sortOrder: Int, strict: Boolean) {
        dirtyFlags = dirtyFlags or (1L shl 24)
        if (strict) {
            this.sortOrder = sortOrder
        }
    }

    @Synchronized
    fun updateColor(color: String, strict: Boolean) {
        dirtyFlags = dirtyFlags or (1L shl 45)
        if (strict) {
            this.color = color
        }
    }

    /**
     * The parameter goes into sourceType2, whose column is SOURCE_TYPE.
     */
    fun updateSourceType(sourceType: Int, strict: Boolean) {
        synchronized(this) {
            dirtyFlags = dirtyFlags or (1L shl 21)
            if (strict) {
                sourceType2 = sourceType
            }
        }
    }

    @Synchronized
    fun updateIconUrl(icon: String, strict: Boolean = true) {
        dirtyFlags = dirtyFlags or (1L shl 5)
        if (strict) {
            iconUrl = icon
        }
    }

    @Synchronized
    fun updatePreviewCount(value: Int, strict: Boolean) {
        dirtyFlags = dirtyFlags or (1L shl 26)
        if (strict) {
            this.previewCount = value
        }
    }

    fun updatePreviewUrl(icon: String, strict: Boolean = true) {
        synchronized(this) {
            dirtyFlags = dirtyFlags or (1L shl 6)
            if (strict) {
                previewUrl = icon
            }
        }
    }

    // Sets the detail type unconditionally; strict only controls whether the column is marked dirty
    fun updateDetailType(value: Int, strict: Boolean) {
        synchronized(this) {
            detailType = value
            if (strict) {
                dirtyFlags = dirtyFlags or (1L shl 1)
            }
        }
    }

    fun updateThumbnailUrl(icon: String, strict: Boolean) {
        synchronized(this) {
            dirtyFlags = dirtyFlags or (1L shl 32)
            if (strict) {
                thumbnailUrl = icon
            }
        }
    }

    fun updateErrorCode(value: Int, strict: Boolean) {
        synchronized(this) {
            if (strict) {
                errorCode = value
            }
            dirtyFlags = dirtyFlags or (1L shl 19)
        }
    }

    fun updateCoverUrl(icon: String, strict: Boolean) {
        synchronized(this) {
            dirtyFlags = dirtyFlags or (1L shl 33)
            if (strict) {
                this.coverUrl = icon
            }
        }
    }

    /**
     * Changes touchableFlag only; no bit is set, as the flag has no column in toContentValues.
     */
    @Synchronized
    fun updateTouchable(flag: Int, strict: Boolean) {
        if (strict) {
            touchableFlag = flag
        }
    }

    /**
     * volumeControl goes to VOLUME_CONTROL under bit 17, with the same strict rule as the other
     * updaters.
     */
    @Synchronized
    fun updateVolumeControl(value: Int, strict: Boolean) {
        if (strict) {
            volumeControl = value
        }
        dirtyFlags = dirtyFlags or (1L shl 17)
    }

    /**
     * strict defaults to true; zipPath goes to ZIP_PATH under bit 2.
     */
    fun updateZipPath(url: String, strict: Boolean = true) {
        synchronized(this) {
            dirtyFlags = dirtyFlags or (1L shl 2)
            if (strict) {
                zipPath = url
            }
        }
    }

    fun updatePreviewType(value: Int, strict: Boolean) {
        synchronized(this) {
            if (strict) {
                previewType = value
            }
            dirtyFlags = dirtyFlags or (1L shl 25)
        }
    }

    /**
     * strict defaults to true. Besides storing the path, this is the only place unzipInfo is
     * rebuilt.
     */
    fun updateUnzipPath(url: String, strict: Boolean = true) {
        synchronized(this) {
            dirtyFlags = dirtyFlags or (1L shl 11)
            if (strict) {
                unzipPath = url
                // Both strings must be non-empty: unzipPath "/data/fx/1" with effectExtra "{}"
                // gives a new EffectExtraInfo, while an empty effectExtra gives null. Since
                // updateEffectExtra does not rebuild unzipInfo, effectExtra must be set before the
                // path for the info to exist.
                unzipInfo =
                    if (unzipPath.isNotEmpty() && effectExtra.isNotEmpty()) EffectExtraInfo(
                        unzipPath,
                        effectExtra
                    ) else null
            }
        }
    }

    fun updateConflictCount(count: Int, strict: Boolean) {
        synchronized(this) {
            if (strict) {
                conflictCount = count
            }
            dirtyFlags = dirtyFlags or (1L shl 36)
        }
    }

    fun updateMd5(value: String, strict: Boolean = true) {
        synchronized(this) {
            dirtyFlags = dirtyFlags or (1L shl 9)
            if (strict) {
                this.md5 = value
            }
        }
    }

    fun updateLevel(level: Int, strict: Boolean) {
        synchronized(this) {
            if (strict) {
                this.level = level
            }
            dirtyFlags = dirtyFlags or (1L shl 59)
        }
    }

    /**
     * When strict is true and the text is non-empty, the tip fields are also read from it; the
     * EXTRAS bit (18) is set in every case.
     */
    fun updateExtras(extras: String, strict: Boolean) {
        synchronized(this) {
            if (strict) {
                this.extras = extras
                if (extras.isNotEmpty()) {
                    try {
                        val tips = JSONObject(extras)
                        // getString and getInt throw when a key is missing or of the wrong type,
                        // and the catch only prints the stack trace. Example:
                        // {"tip_content":"Smile","tip_duration":2000} sets both fields;
                        // {"tip_content":"Smile"} sets tipContent and leaves tipDuration as it
                        // was.
                        tipContent = tips.getString("tip_content")
                        tipDuration = tips.getInt("tip_duration")
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
            dirtyFlags = dirtyFlags or (1L shl 18)
        }
    }

    fun updateExtraFlag(extraFlag: Int, strict: Boolean) {
        synchronized(this) {
            if (strict) {
                this.extraFlag = extraFlag
            }
            dirtyFlags = dirtyFlags or (1L shl 60)
        }
    }

    fun updateTagExtra(tagExtra: String, strict: Boolean) {
        synchronized(this) {
            if (strict) {
                this.tagExtra = tagExtra
            }
            dirtyFlags = dirtyFlags or (1L shl 16)
        }
    }

    /**
     * Changing effectExtra does not rebuild unzipInfo; that only happens in updateUnzipPath, so a
     * path stored earlier keeps whatever unzipInfo was built at that time.
     */
    fun updateEffectExtra(effectExtra: String, strict: Boolean) {
        synchronized(this) {
            if (strict) {
                this.effectExtra = effectExtra
            }
            dirtyFlags = dirtyFlags or (1L shl 56)
        }
    }

    fun updateConfig(config: String, strict: Boolean) {
        synchronized(this) {
            if (strict) {
                this.config = config
            }
            dirtyFlags = dirtyFlags or (1L shl 28)
        }
    }

    companion object
}
