/*
 * Holds one editable creator project as a database row, tracks which columns have changed and
 * writes only those back. Each setter updates a field and sets a bit in dirtyFlags, and
 * toContentValues turns the set bits into ContentValues for an update. readFromCursor loads every
 * column and then clears the bits, so a freshly read object reports nothing changed. Everything in
 * extraInfo is stored together as one JSON column under bit 0x0080, so any music, tips or version
 * setter rewrites that whole column. effectJson and the edit timestamp are written on every save
 * whatever the bits say.
 */
package com.lemon.faceu.common.creatorstyle

import android.content.ContentValues
import android.database.Cursor
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.regex.Pattern

/**
 * 二创skd的工程列表的导出编辑态的实体
 */
class StyleEditPackageInfo {

    /**
     * Bitmask of changed column groups: 0x0002 name, 0x0004 state, 0x0008 timestamp, 0x0010
     * display name plus resource id, 0x0020 export path, 0x0040 ratio, 0x0080 extra JSON, 0x0100
     * feature size, 0x0200 performance, 0x0400 to 0x1000 the three has flags, 0x2000 unlock,
     * 0x4000 version, 0x8000 uuid; no branch in toContentValuesFor reads 0x0001.
     */
    private var dirtyFlags: Int = 0

    /**
     * 工程包名
     */
    private var stylePackageName: String? = null
    /**
     * 本地编辑状态
     */
    private var stylePackageState: Int = 0
    /**
     * 展示名字
     */
    private var styleDisplayName: String = ""
    /**
     * 普通状态的图标地址
     */
    private var normalIconUrl: String = ""
    /**
     * 选中状态的图标地址
     */
    private var selectedIconUrl: String = ""
    /**
     * 本地素材资源id
     */
    private var localResourceId: Long = 0
    /**
     * 编辑的打开的最后一个时间戳
     */
    private var editLastTimestamp: Long = 0L
    /**
     * 导出工程的地址
     */
    private var styleExportUrl: String = ""
    /**
     * 特效的描述
     */
    private var effectJson = ""
    /**
     * 视频尺寸比例
     */
    private var ratio = 1

    /**
     * 工程中含有多少个特殊效果
     */
    private var styleFeatureSize : Int = 0

    /**
     * 是否含有trigger
     */
    private var hasTrigger = false
    /**
     * 是否含有animation
     */
    private var hasAnimation = false
    /**
     * 是否具有音乐
     */
    private var hasMusic = false
    /**
     * 创作者版本
     */
    private var projectVersion = 0
    /**
     * 解锁状态
     */
    private var unlockState = 0
    /**
     * 工程扩展数据
     */
    private var extraInfo = StylePackageInfoExtra()

    /**
     * 工程Uuid
     */
    private var projectUuid: String = ""

    /**
     * 工程性能字段
     */
    private var performanceExtra: String = ""

    companion object {

        /**
         * 判断是否是正确的日期字符串
         */
        fun isValidDate(name: String): Boolean {
            // Starts as true but is overwritten on both branches, so only the length and pattern
            // checks decide the result.
            var result = true
            // 如果少于6位,那么肯定不是日期
            if (name.length < 6) {
                result = false
            } else {
                // Only the first six characters are tested, so a generated name with an order
                // suffix such as "240315_3" still counts as a date.
                val sub = name.substring(0, 6)
                // Checks the yyMMdd shape only: two digits, month 01 to 12, day 01 to 31, with no
                // check that the day exists in that month, so "230231" matches.
                val p = Pattern.compile("(\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01]))")
                val m = p.matcher(sub)
                result = m.matches()
            }
            return result
        }

    }

    /**
     * Covers the fourteen fields that equals, hashCode and toString use; unlock state, version,
     * uuid, performance data and extraInfo keep their defaults and must be set afterwards.
     */
    constructor(stylePackageName: String? = null,
                stylePackageState: Int = 0,
                styleDisplayName: String = "",
                normalIconUrl: String = "",
                selectedIconUrl: String = "",
                localResourceId: Long = 0,
                editLastTimestamp: Long = 0,
                styleExportUrl: String = "",
                styleFeatureSize: Int = 0,
                hasTrigger: Boolean = false,
                hasAnimation: Boolean = false,
                hasMusic: Boolean = false,
                effectJson: String = "",
                ratio: Int = 1) {
        this.stylePackageName = stylePackageName
        this.stylePackageState = stylePackageState
        this.styleDisplayName = styleDisplayName
        this.normalIconUrl = normalIconUrl
        this.selectedIconUrl = selectedIconUrl
        this.localResourceId = localResourceId
        this.editLastTimestamp = editLastTimestamp
        this.styleExportUrl = styleExportUrl
        this.styleFeatureSize = styleFeatureSize
        this.hasTrigger = hasTrigger
        this.hasAnimation = hasAnimation
        this.hasMusic = hasMusic
        this.effectJson = effectJson
        this.ratio = ratio
    }

    fun getRatio() = this.ratio

    /**
     * 设置音乐信息
     */
    fun setMusicPathAndDuration(musicName: String, musicDuration: Long) {
        // All music settings live inside extraInfo, so they share the 0x0080 bit and are saved by
        // serializing the whole extra object.
        dirtyFlags = dirtyFlags or 0x0080
        extraInfo.musicInfo.path = musicName
        extraInfo.musicInfo.duration = musicDuration
    }

    /**
     * 弹窗中的提示内容
     */
    fun setTipsContentAndDuration(tipsContent: String, tipsDuration: Long) {
        extraInfo.tipsContent = tipsContent
        extraInfo.tipsDuration = tipsDuration
        dirtyFlags = dirtyFlags or 0x0080
    }

    /**
     * 获取弹窗的提示内容
     */
    fun getTipsContent() = extraInfo.tipsContent

    /**
     * 发布行为
     */
    private fun markPublished() {
        // Returns early once hasPublish is set, so only the first publish raises the extra bit and
        // repeated publish states leave the flags unchanged.
        if (getHasPublish()) {
            return
        }
        dirtyFlags = dirtyFlags or 0x0080
        extraInfo.hasPublish = true
    }

    fun copyWithPackage(newprojectPackage: String, newEditLastTimestamp: Long, newDisplayName: String, newPackageUrl: String, newIsCloneHasMusic: Boolean): StyleEditPackageInfo {
        val packageInfo = StyleEditPackageInfo(stylePackageName = newprojectPackage, stylePackageState = stylePackageState, styleDisplayName = newDisplayName, normalIconUrl = normalIconUrl, selectedIconUrl = selectedIconUrl, localResourceId = newEditLastTimestamp, editLastTimestamp = newEditLastTimestamp, styleExportUrl = newPackageUrl, styleFeatureSize = styleFeatureSize, hasTrigger = hasTrigger, hasAnimation = hasAnimation, hasMusic = newIsCloneHasMusic)
        // Marks every bit on the copy so the first save writes all columns, which suits inserting
        // the copy as a new row.
        packageInfo.markAllDirty()
        packageInfo.setUnlockState(unlockState)
        // The copy gets its own extraInfo from copy() instead of sharing this object's reference;
        // unlock state and version are then set through their setters, whose bits are already
        // included in the all-dirty mask.
        packageInfo.extraInfo = extraInfo.copy()
        packageInfo.setProjectVersion(projectVersion)
        return packageInfo
    }

    /**
     * 根据时间戳生成展示名字
     */
    private fun generateDisplayName(localResourceId: Long): String {
        // Reads and advances the order record through OrderRecordTable, which decides whether a
        // numeric suffix is added.
        val orderRecordKeeper = OrderRecordTable("order_record", "order_record_date")
        // 生成文档名称
        val df = SimpleDateFormat("yyMMdd", Locale.getDefault())
        val stringBuilder = StringBuilder()
        // localResourceId is treated as epoch milliseconds; SimpleDateFormat.format accepts a
        // Number and formats it in the default locale and time zone, e.g. a mid-March 2024 value
        // gives "240315".
        stringBuilder.append(df.format(localResourceId))
        // On first use the count is reset and the name is the bare date; afterwards it becomes
        // date, underscore, then the value from nextOrderNumber().
        if (orderRecordKeeper.isFirstUse()) {
            orderRecordKeeper.resetCount()
        } else {
            stringBuilder.append("_")
            stringBuilder.append(orderRecordKeeper.nextOrderNumber())
        }
        return stringBuilder.toString()
    }


    fun setMusicFadeDurations(musicFadeInDuration: Int, musicFadeOutDuration: Int) {
        dirtyFlags = dirtyFlags or 0x0080
        extraInfo.musicInfo.fadeInDuration = musicFadeInDuration
        extraInfo.musicInfo.fadeOutDuration = musicFadeOutDuration
    }

    fun setMusicRange(musicRangeStart: Int, musicRangeEnd: Int) {
        dirtyFlags = dirtyFlags or 0x0080
        extraInfo.musicInfo.rangeStart = musicRangeStart
        extraInfo.musicInfo.rangeEnd = musicRangeEnd

    }

    fun setMusicVolume(musicVolume: Float) {
        dirtyFlags = dirtyFlags or 0x0080
        extraInfo.musicInfo.volume = musicVolume
    }

    fun getHasTrigger() = this.hasTrigger

    fun getHasAnimation() = this.hasAnimation

    fun getHasMusic() = this.hasMusic

    fun getProjectVersion() = this.projectVersion

    fun getPerformanceExtra() = this.performanceExtra

    fun getUnlockState() = this.unlockState

    /**
     * A mask that is exactly 0x0010, from setLocalResourceId, setLocalResourceIdAndName or
     * setDisplayName alone, reports not dirty, while 0x0018 or any other nonzero mask reports
     * dirty.
     */
    fun isDirty() = this.dirtyFlags != 0 && this.dirtyFlags != 0x0010

    fun isActiveState(): Boolean {
        // States 1, 3 and 5 count as active; 3 is also the published state checked by isPublished
        // and setStylePackageState.
        return stylePackageState == 1 || stylePackageState == 3 || stylePackageState == 5
    }

    fun isPublished(): Boolean {
        return stylePackageState == 3
    }

    fun hasCustomName(): Boolean {
        // A name counts as custom only when its first six characters fail the yyMMdd test, so
        // names made by generateDisplayName never count as custom.
        return !Companion.isValidDate(styleDisplayName)
    }

    fun getFeatureSize() = this.styleFeatureSize

    fun getMusicInfoRef() = extraInfo.musicInfo

    /**
     * 全部标记为脏数据
     */
    fun markAllDirty() {
        // 0xffffffff overflows Int to -1, setting all 32 bits; each check in toContentValuesFor
        // masks one bit and compares it with zero, so every group is written.
        dirtyFlags = 0xffffffff.toInt()
    }

    fun toContentValues(): ContentValues {
        // Uses the current mask and leaves it unchanged; no code here clears dirtyFlags after a
        // save, only readFromCursor does.
        return toContentValuesFor(dirtyFlags)
    }

    fun getStylePackageName() = this.stylePackageName

    fun getStylePackageState(): Int? = this.stylePackageState

    fun getStyleExportUrl() = this.styleExportUrl

    fun getTipsDuration() = extraInfo.tipsDuration

    fun getDisplayName() = this.styleDisplayName

    fun getEditLastTimestamp() = this.editLastTimestamp

    /**
     * Compares the fourteen constructor fields only; two objects that differ in extraInfo, unlock
     * state, version, uuid, performance data or dirty flags are still equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StyleEditPackageInfo) {
            return false
        }
        other as StyleEditPackageInfo
        return stylePackageName == other.stylePackageName &&
                stylePackageState == other.stylePackageState &&
                styleDisplayName == other.styleDisplayName &&
                normalIconUrl == other.normalIconUrl &&
                selectedIconUrl == other.selectedIconUrl &&
                localResourceId == other.localResourceId &&
                editLastTimestamp == other.editLastTimestamp &&
                styleExportUrl == other.styleExportUrl &&
                styleFeatureSize == other.styleFeatureSize &&
                hasTrigger == other.hasTrigger &&
                hasAnimation == other.hasAnimation &&
                hasMusic == other.hasMusic &&
                effectJson == other.effectJson &&
                ratio == other.ratio
    }

    fun setLocalResourceId(localResourceId: Long) {
        dirtyFlags = dirtyFlags or 0x0010
        this.localResourceId = localResourceId
    }

    fun setEditLastTimestamp(editLastTimestamp: Long) {
        // Setting this bit is not strictly needed for saving, because toContentValuesFor always
        // writes edit_timestamp, but it makes isDirty report the change.
        dirtyFlags = dirtyFlags or 0x0008
        this.editLastTimestamp = editLastTimestamp
    }

    /**
     * 设置本地资源id，名称会根据时间戳来生成
     */
    fun setLocalResourceIdAndName(localResourceId: Long) {
        // The name is generated before the id is stored, and both go under bit 0x0010 because
        // toContentValuesFor writes them as one group.
        dirtyFlags = dirtyFlags or 0x0010
        this.styleDisplayName = generateDisplayName(localResourceId)
        this.localResourceId = localResourceId
    }

    /**
     * Sets no bit, yet the value is still saved on the next toContentValues call since
     * edit_timestamp is always written.
     */
    fun setEditLastTimestampSilently(editLastTimestamp: Long) {
        this.editLastTimestamp = editLastTimestamp
    }

    fun getEffectJson() = this.effectJson

    fun getExportCostTime() = extraInfo.exportCostTime

    fun getHasPublish() = extraInfo.hasPublish

    fun getHasShowRename() = extraInfo.hasShowRename

    fun getLocalResourceId() = this.localResourceId

    fun getMinAppVersion(): String {
        return extraInfo.minAppVersion
    }

    fun getMinSdkVersion() = extraInfo.minSdkVersion

    fun getMusicInfo() = extraInfo.musicInfo

    fun getNetResourceId() = extraInfo.netResourceId

    fun getOriginLooksId() = extraInfo.originLooksId

    fun getOriginLooksName() = extraInfo.originLooksName

    fun getPackageSize() = extraInfo.packageSize

    fun getSettings() = extraInfo.settings

    fun getUseLowerResolution() = extraInfo.useLowerResolution

    fun readFromCursor(cursor: Cursor) {
        try {
            // Inside apply, bare getInt, getLong and isNull calls and this refer to the cursor, so
            // the object's own flags are reached through this@StyleEditPackageInfo.
            cursor.apply {
                var id = 0x0
                id = id or 0x0002
                // String, long and int columns read through CursorValueReader; state, timestamp
                // and feature size are read straight from the cursor by column index.
                stylePackageName = CursorValueReader.readString(cursor, "style_package_name")
                stylePackageState = getInt(getColumnIndex("edit_state"))
                editLastTimestamp = getLong(getColumnIndex("edit_timestamp"))
                styleDisplayName = CursorValueReader.readString(cursor, "style_display_name")
                normalIconUrl = CursorValueReader.readString(cursor, "style_normal_url")
                selectedIconUrl = CursorValueReader.readString(cursor, "style_selected_url")
                localResourceId = CursorValueReader.readLong(cursor, "style_effect_id")
                styleExportUrl = CursorValueReader.readString(cursor, "style_export_package_path")
                effectJson = CursorValueReader.readString(cursor, "style_effect_json")
                // A null ratio column keeps the current ratio, which defaults to 1, instead of
                // reading it as 0.
                if (!isNull(getColumnIndex("style_camera_ratio"))) {
                    ratio = this.getInt(getColumnIndex("style_camera_ratio"))
                }
                styleFeatureSize = this.getInt(getColumnIndex("style_feature_size"))
                // These setters raise dirty bits while loading; the reset after the extra JSON is
                // parsed clears them again.
                setPerformanceExtra(CursorValueReader.readString(cursor, "performance_extra"))
                hasTrigger = CursorValueReader.readInt(cursor, "style_has_trigger") == 1
                hasAnimation = CursorValueReader.readInt(cursor, "style_has_animation") == 1
                hasMusic = CursorValueReader.readInt(cursor, "style_has_music") == 1
                setUnlockState(CursorValueReader.readInt(cursor, "style_unlock_state"))
                setProjectVersion(CursorValueReader.readInt(cursor, "style_project_version"))
                setProjectUuid(CursorValueReader.readString(cursor, "style_project_uuid"))
                val extraInfoJson = CursorValueReader.readString(cursor, "style_extra")
                // An empty extra column keeps the current extraInfo; otherwise Gson replaces it
                // with a new parsed object, and dirtyFlags is then cleared so the loaded state
                // counts as saved.
                if (extraInfoJson.isNotEmpty()) {
                    extraInfo = Gson().fromJson<StylePackageInfoExtra>(extraInfoJson, StylePackageInfoExtra::class.java)
                }
                /**重置状态*/
                this@StyleEditPackageInfo.dirtyFlags = 0
            }
        } catch (e: Exception) {
            // A failing read is only printed: fields read before the failure keep their new
            // values, and dirty bits set by setters before it are not cleared.
            e.printStackTrace()
        }
    }

    fun setHasTrigger(hasTrigger: Boolean) {
        dirtyFlags = dirtyFlags or 0x0400
        this.hasTrigger = hasTrigger
    }

    fun setHasAnimation(hasAnimation: Boolean) {
        dirtyFlags = dirtyFlags or 0x0800
        this.hasAnimation = hasAnimation
    }

    override fun hashCode(): Int {
        // Combines the same fields as equals with the multiply by 31 pattern, so equal objects get
        // equal hash codes.
        var result = stylePackageName?.hashCode() ?: 0
        result = 31 * result + stylePackageState
        result = 31 * result + styleDisplayName.hashCode()
        result = 31 * result + normalIconUrl.hashCode()
        result = 31 * result + selectedIconUrl.hashCode()
        // Folds the 64-bit value into an Int by xoring its high and low halves, the same result as
        // Long.hashCode.
        result = 31 * result + (localResourceId xor (localResourceId ushr 32)).toInt()
        result = 31 * result + (editLastTimestamp xor (editLastTimestamp ushr 32)).toInt()
        result = 31 * result + styleExportUrl.hashCode()
        result = 31 * result + styleFeatureSize
        result = 31 * result + if (hasTrigger) 1 else 0
        result = 31 * result + if (hasAnimation) 1 else 0
        result = 31 * result + if (hasMusic) 1 else 0
        result = 31 * result + effectJson.hashCode()
        result = 31 * result + ratio
        return result
    }

    fun setHasMusic(hasMusic: Boolean) {
        dirtyFlags = dirtyFlags or 0x1000
        this.hasMusic = hasMusic
    }

    /**
     * Silent setters change a has flag without its bit, so the value reaches the database only if
     * that bit is set by something else such as markAllDirty.
     */
    fun setHasTriggerSilently(hasTrigger: Boolean) {
        this.hasTrigger = hasTrigger
    }

    fun setHasAnimationSilently(hasAnimation: Boolean) {
        this.hasAnimation = hasAnimation
    }

    fun setHasMusicSilently(hasMusic: Boolean) {
        this.hasMusic = hasMusic
    }

    fun setProjectVersion(projectVersion: Int) {
        dirtyFlags = dirtyFlags or 0x4000
        this.projectVersion = projectVersion
    }

    fun setUnlockState(unlockState: Int) {
        dirtyFlags = dirtyFlags or 0x2000
        this.unlockState = unlockState
    }

    fun setFeatureSize(size: Int) {
        dirtyFlags = dirtyFlags or 0x0100
        this.styleFeatureSize = size
    }

    fun toContentValuesFor(flags: Int): ContentValues {
        val contentValue = ContentValues()
        // Each group is written only when its bit is set; for example flags 0x0014 writes
        // edit_state, style_display_name and style_effect_id, plus the two columns that are always
        // added.
        if (flags and 0x0002 > 0) {
            contentValue.put("style_package_name", stylePackageName)
        }
        if (flags and 0x0004 > 0) {
            contentValue.put("edit_state", stylePackageState)
        }
        if (flags and 0x0008 > 0) {
            contentValue.put("edit_timestamp", editLastTimestamp)
        }
        // Display name and effect id share one bit, so changing either one rewrites both columns.
        if (flags and 0x0010 > 0) {
            contentValue.put("style_display_name", styleDisplayName)
            contentValue.put("style_effect_id", localResourceId)
        }
        if (flags and 0x0020 > 0) {
            contentValue.put("style_export_package_path", styleExportUrl)
        }
        if (flags and 0x0040 > 0) {
            contentValue.put("style_camera_ratio", ratio)
        }
        // Serializes the full extraInfo with a new Gson instance, so any single extra change
        // writes every extra field.
        if (flags and 0x0080 > 0) {
            contentValue.put("style_extra", Gson().toJson(extraInfo))
        }
        if (flags and 0x0100 > 0) {
            contentValue.put("style_feature_size", styleFeatureSize)
        }

        if (flags and 0x0200 > 0) {
            contentValue.put("performance_extra", performanceExtra)
        }
        if (flags and 0x0400 > 0) {
            contentValue.put("style_has_trigger", if (hasTrigger) 1 else 0)
        }
        if (flags and 0x0800 > 0) {
            contentValue.put("style_has_animation", if (hasAnimation) 1 else 0)
        }
        if (flags and 0x1000 > 0) {
            contentValue.put("style_has_music", if (hasMusic) 1 else 0)
        }

        if (flags and 0x2000 > 0) {
            contentValue.put("style_unlock_state", unlockState)
        }
        if (flags and 0x4000 > 0) {
            contentValue.put("style_project_version", projectVersion)
        }

        if (flags and 0x8000 > 0) {
            contentValue.put("style_project_uuid", projectUuid)
        }

        /**不依赖flag，始终写入*/
        contentValue.put("style_effect_json", effectJson)
        // Also written under bit 0x0008 above; putting the same key again keeps the one value.
        contentValue.put("edit_timestamp", editLastTimestamp)
        return contentValue
    }

    fun setStylePackageState(stylePackageState: Int) {
        dirtyFlags = dirtyFlags or 0x0004
        this.stylePackageState = stylePackageState
        // Moving to state 3 also records hasPublish in the extra data, raising 0x0080 the first
        // time.
        if (stylePackageState == 3) {
            markPublished()
        }
    }

    fun setMusicSourceFrom(soundId: Int) {
        dirtyFlags = dirtyFlags or 0x0080
        extraInfo.musicInfo.sourceFrom = soundId
    }

    fun setCameraRatio(ratio: Int) {
        dirtyFlags = dirtyFlags or 0x0040
        this.ratio = ratio
    }

    /**
     * Uses the 0x0010 group, so the resource id column is written with the new name.
     */
    fun setDisplayName(displayName: String) {
        dirtyFlags = dirtyFlags or 0x0010
        this.styleDisplayName = displayName
    }

    fun setExportCostTime(exportCostTime: Long) {
        dirtyFlags = dirtyFlags or 0x0080
        extraInfo.exportCostTime = exportCostTime
    }

    fun setHasFollowMusicLayers(followMusic: Boolean) {
        dirtyFlags = dirtyFlags or 0x0080
        extraInfo.musicInfo.hasFollowMusicLayers = followMusic
    }

    fun setHasShowRename(showRename: Boolean) {
        dirtyFlags = dirtyFlags or 0x0080
        extraInfo.hasShowRename = showRename
    }

    fun setMinAppVersion(appMinVersion: String) {
        dirtyFlags = dirtyFlags or 0x0080
        extraInfo.minAppVersion = appMinVersion
    }

    fun setMinSdkVersion(sdkMinVersion: String) {
        dirtyFlags = dirtyFlags or 0x0080
        extraInfo.minSdkVersion = sdkMinVersion

    }

    fun setNetResourceId(netReousrceId: String) {
        dirtyFlags = dirtyFlags or 0x0080
        extraInfo.netResourceId = netReousrceId
    }

    fun setOriginLooksId(originLooksId: String) {
        dirtyFlags = dirtyFlags or 0x0080
        extraInfo.originLooksId = originLooksId
    }

    fun setOriginLooksName(originLooksName: String) {

        dirtyFlags = dirtyFlags or 0x0080
        extraInfo.originLooksName = originLooksName

    }

    fun setPackageSize(packageSize: Long) {
        dirtyFlags = dirtyFlags or 0x0080
        extraInfo.packageSize = packageSize

    }

    fun setSettings(settings: String) {
        dirtyFlags = dirtyFlags or 0x0080
        extraInfo.settings = settings
    }

    fun setUseLowerResolution(mLowerResolutionMode: Boolean) {
        dirtyFlags = dirtyFlags or 0x0080
        extraInfo.useLowerResolution = mLowerResolutionMode
    }

    override fun toString(): String {
        return "StyleEditPackageInfo(stylePackageName=$stylePackageName, stylePackageState=$stylePackageState, styleDisplayName=$styleDisplayName, normalIconUrl=$normalIconUrl, selectedIconUrl=$selectedIconUrl, localResourceId=$localResourceId, styleEditLastTimestamp=$editLastTimestamp, styleExportUrl=$styleExportUrl, styleFeatureSize=$styleFeatureSize, hasTrigger=$hasTrigger, hasAnimation=$hasAnimation, hasMusic=$hasMusic, effectJson=$effectJson, ratio=$ratio)"
    }

    fun setProjectUuid(projectUuid: String) {
        dirtyFlags = dirtyFlags or 0x8000
        this.projectUuid = projectUuid
    }

    /**
     * Uses bit 0x0200, which readFromCursor also raises when it loads this column before its final
     * reset.
     */
    fun setPerformanceExtra(performanceExtra: String) {
        this.performanceExtra = performanceExtra
        dirtyFlags = dirtyFlags or 0x0200
    }

    fun setStylePackageName(name: String) {
        dirtyFlags = dirtyFlags or 0x0002
        stylePackageName = name
    }

    fun setStyleExportUrl(newExportPath: String) {
        dirtyFlags = dirtyFlags or 0x0020
        styleExportUrl = newExportPath
    }

    /**
     * Sets no bit because effectJson is written on every save regardless of the mask.
     */
    fun setEffectJson(newEffectJson: String) {
        this.effectJson = newEffectJson
    }


}
