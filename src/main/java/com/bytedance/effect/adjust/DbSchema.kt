/*
 * Declares the column names and SQL types of the effect_info and effect_category tables and turns
 * them into create-table statements. Each column is a ColumnSpec object held by EffectTable or
 * CategoryTable. TableSchemas gathers these objects into ordered arrays and passes each array to
 * buildCreateTableSql; the resulting effectInfoSql and effectCategorySql are built once, when
 * TableSchemas is first used. The upgradeV2, V3 and V4 arrays list the columns that later schema
 * versions add to effect_info, and the full effect_info array already contains all of them, so a
 * newly created table has every column.
 */
package com.bytedance.effect.adjust

object DbSchema {
    /**
     * name and type are pasted verbatim into SQL. The table builder compares type with exactly
     * "integer" when deciding on default 0, so another spelling gets no default. isPrimaryKey puts
     * the column into the primary key clause. isDefaultZero is read only by the alter-table
     * upgrade path, never by buildCreateTableSql.
     */
    class ColumnSpec constructor(val name: String, val type: String, val isPrimaryKey: Boolean = false, val isDefaultZero: Boolean = true)

    /**
     * Specs for effect_info. A spec declared here reaches the database only if it is also listed
     * in effectInfoColumns or in one of the upgrade arrays.
     */
    object EffectTable {
        val effectId = ColumnSpec("effect_id", "text", true)
        val itemId = ColumnSpec("item_id", "text")
        val remarkName = ColumnSpec("remark_name", "text")
        val displayName = ColumnSpec("display_name", "text")
        val detailType = ColumnSpec("detail_type", "integer")
        /**
         * Declared var, so it can be reassigned. The PANEL getter below reads it on every access
         * and follows a reassignment, while effectInfoColumns keeps the object this property held
         * when TableSchemas was initialized.
         */
        var panel = ColumnSpec("panel", "text")
        val zipUrl = ColumnSpec("zip_url", "text")
        val downloadStatus = ColumnSpec("download_status", "integer")
        val iconUrl = ColumnSpec("icon_url", "text")
        val onlineTime = ColumnSpec("online_time", "integer")
        val useTime = ColumnSpec("use_time", "integer")
        val autoDownload = ColumnSpec("auto_download", "integer")
        val isLocationSticker = ColumnSpec("is_location_sticker", "integer")
        val shareText = ColumnSpec("share_text", "text")
        val unzipPath = ColumnSpec("unzip_path", "text")
        val downloadTime = ColumnSpec("download_time", "text")
        val tagType = ColumnSpec("tag_type", "text")
        val tagExtra = ColumnSpec("tag_extra", "text")
        val isNew = ColumnSpec("is_new", "integer")
        val effectType = ColumnSpec("effect_type", "integer")
        val volumeControl = ColumnSpec("volume_control", "integer")
        val isVisible = ColumnSpec("is_visible", "integer")
        val tipExtras = ColumnSpec("tipExtras", "text")
        val nodeType = ColumnSpec("node_type", "integer")
        val isTouchable = ColumnSpec("is_touchable", "integer")
        val isFilterable = ColumnSpec("is_filterable", "integer")
        val fieldIsGame = ColumnSpec("field_is_game", "integer")
        val collectionTime = ColumnSpec("collection_time", "integer")
        val ratioLimited = ColumnSpec("ratio_limited", "integer")
        val showPlayGuidance = ColumnSpec("show_play_guidance", "text")
        val adjustBarConfig = ColumnSpec("adjust_bar_config", "text")
        val businessSticker = ColumnSpec("business_sticker", "text")
        val textSticker = ColumnSpec("text_sticker", "text")
        val fileCount = ColumnSpec("file_count", "integer")
        val isAr = ColumnSpec("is_ar", "integer")
        val selIconUrl = ColumnSpec("sel_icon_url", "text")
        val fullIconUrl = ColumnSpec("full_icon_url", "text")
        val fullSelIconUrl = ColumnSpec("full_sel_icon_url", "text")
        val isNone = ColumnSpec("is_none", "integer")
        val smallIconType = ColumnSpec("small_icon_type", "integer")
        val conflictValue = ColumnSpec("conflict_value", "text")
        /**
         * This is the second primary-key flag after effectId, so the created table's key is
         * (effect_id, md5). One effect id can therefore appear once per distinct md5.
         */
        val md5 = ColumnSpec("md5", "text", true)
        val adMonitor = ColumnSpec("ad_monitor", "text")
        val originEffectId = ColumnSpec("origin_effectId", "text")
        val removeWatermark = ColumnSpec("remove_watermark", "integer")
        val modelRequirement = ColumnSpec("model_requirement", "text")
        val distortionName = ColumnSpec("distortion_name", "text")
        val modelNames = ColumnSpec("model_names", "text")
        val disableExtra = ColumnSpec("disable_extra", "text")
        val isGyroscopeable = ColumnSpec("is_gyroscopeable", "integer")
        val needMicroPhone = ColumnSpec("need_micro_phone", "integer")
        val isLowerResolution = ColumnSpec("is_lower_resolution", "integer")
        val subEffectList = ColumnSpec("sub_effect_list", "text")
        val effectColor = ColumnSpec("effect_color", "text")
        val cameraExtra = ColumnSpec("camera_extra", "text")
        val businessExtra = ColumnSpec("business_extra", "text")
        val effectParam = ColumnSpec("effect_param", "text")
        val fieldIsUserFrontCamera = ColumnSpec("field_is_user_front_camera", "integer")
        val fieldApplyMode = ColumnSpec("field_apply_mode", "integer")
        val lockCamera = ColumnSpec("lock_camera", "text")
        val defaultCamera = ColumnSpec("default_camera", "text")

        // Columns of the row model EffectInfo2 that the table first lacked (schema version 4)
        val createTime = ColumnSpec("create_time", "integer")
        val updateTime = ColumnSpec("update_time", "integer")
        val progress = ColumnSpec("progress", "integer")
        val priority = ColumnSpec("priority", "integer")
        val startTime = ColumnSpec("start_time", "integer")
        val downloaded = ColumnSpec("downloaded", "integer")
        val groupName = ColumnSpec("group_name", "text")
        val groupKey = ColumnSpec("group_key", "text")
        val version = ColumnSpec("version", "integer")
        val lockFlag = ColumnSpec("lock_flag", "integer")
        val previewUrl = ColumnSpec("preview_url", "text")
        val thumbnailUrl = ColumnSpec("thumbnail_url", "text")
        val coverUrl = ColumnSpec("cover_url", "text")
        val errorCode = ColumnSpec("error_code", "integer")
        val config = ColumnSpec("config", "text")
        val previewType = ColumnSpec("preview_type", "integer")
        val sortOrder = ColumnSpec("sort_order", "integer")
        val sourceType = ColumnSpec("source_type", "integer")
        val previewCount = ColumnSpec("preview_count", "integer")
        val downloadUrl = ColumnSpec("download_url", "text")
        val conflictCount = ColumnSpec("conflict_count", "integer")
        val hidden = ColumnSpec("hidden", "integer")
        val premium = ColumnSpec("premium", "integer")
        val blendList = ColumnSpec("blend_list", "text")
        val category = ColumnSpec("category", "integer")
        val enabled = ColumnSpec("enabled", "integer")
        val position = ColumnSpec("position", "integer")
        val extraData = ColumnSpec("extra_data", "text")
        val effectExtra = ColumnSpec("effect_extra", "text")
        val level = ColumnSpec("level", "integer")
        val extraFlag = ColumnSpec("extra_flag", "integer")
        val extraState = ColumnSpec("extra_state", "integer")

        // The names EffectInfo2.toContentValues() writes under
        val DOWNLOAD_STATUS get() = downloadStatus
        val ITEM_ID get() = itemId
        val CREATE_TIME get() = createTime
        val UNZIP_PATH get() = unzipPath
        val DOWNLOAD_TIME get() = downloadTime
        val UPDATE_TIME get() = updateTime
        val PROGRESS get() = progress
        val PRIORITY get() = priority
        val START_TIME get() = startTime
        val DOWNLOADED get() = downloaded
        val VISIBLE get() = isVisible
        val GROUP_NAME get() = groupName
        val GROUP_KEY get() = groupKey
        val MD5 get() = md5
        val ZIP_PATH get() = zipUrl
        val REMARK_NAME get() = remarkName
        val DISPLAY_NAME get() = displayName
        val VERSION get() = version
        val LOCK_FLAG get() = lockFlag
        val EXTRAS get() = tipExtras
        val ICON_URL get() = iconUrl
        val PREVIEW_URL get() = previewUrl
        val THUMBNAIL_URL get() = thumbnailUrl
        val COVER_URL get() = coverUrl
        val BUSINESS_STICKER get() = businessSticker
        val CONFLICT_VALUE get() = conflictValue
        val TAG get() = tagExtra
        val EXTRA_STATE get() = extraState
        val ERROR_CODE get() = errorCode
        val CONFIG get() = config
        val GUIDANCE get() = showPlayGuidance
        val PREVIEW_TYPE get() = previewType
        val TEXT_STICKER get() = textSticker
        val EFFECT_TYPE get() = effectType
        val SORT_ORDER get() = sortOrder
        val SOURCE_TYPE get() = sourceType
        val PREVIEW_COUNT get() = previewCount
        val AD_MONITOR get() = adMonitor
        val VOLUME_CONTROL get() = volumeControl
        val DOWNLOAD_URL get() = downloadUrl
        val CONFLICT_COUNT get() = conflictCount
        val MODEL_REQUIREMENT get() = modelRequirement
        val MODEL_NAMES get() = modelNames
        val DETAIL_TYPE get() = detailType
        val DISTORTION_NAME get() = distortionName
        val DISABLE_EXTRA get() = disableExtra
        val HIDDEN get() = hidden
        val PREMIUM get() = premium
        val BLEND_LIST get() = blendList
        val COLOR get() = effectColor
        val CATEGORY get() = category
        val ENABLED get() = enabled
        val POSITION get() = position
        val PANEL get() = panel
        val EXTRA_DATA get() = extraData
        val APPLY_MODE get() = fieldApplyMode
        val EFFECT_EXTRA get() = effectExtra
        val LEVEL get() = level
        val EXTRA_FLAG get() = extraFlag
    }

    /**
     * Specs for effect_category, where categoryId is the single primary-key flag. No upgrade array
     * lists these columns, so a column added here reaches only databases that onCreate builds from
     * scratch.
     */
    object CategoryTable {
        val categoryId = ColumnSpec("category_id", "text", true)
        val categoryName = ColumnSpec("category_name", "text")
        val remarkName = ColumnSpec("remark_name", "text")
        val normalIcon = ColumnSpec("normal_icon", "text")
        val selectIcon = ColumnSpec("select_icon", "text")
        val itemIds = ColumnSpec("item_ids", "text")
        val panel = ColumnSpec("panel", "text")
        val version = ColumnSpec("version", "text")
        val insertOrder = ColumnSpec("insert_order", "integer")
        val prefixUrl = ColumnSpec("prefix_url", "text")
        val detailType = ColumnSpec("detail_type", "integer")
        /**
         * From here on the specs are var. effectCategoryColumns captures whichever objects these
         * properties hold when TableSchemas initializes.
         */
        var defaultEffect = ColumnSpec("defaultEffect", "text")
        var defaultRawEffect = ColumnSpec("default_raw_effect", "text")
        var key = ColumnSpec("key", "text")
        var isDefault = ColumnSpec("is_default", "integer")
        var downloadStatus = ColumnSpec("download_status", "integer")
        var downloadTimestamp = ColumnSpec("download_timestamp", "integer")
        var isAlbum = ColumnSpec("is_album", "integer")
        var brandInfo = ColumnSpec("brand_info", "text")
        var extra = ColumnSpec("extra", "text")
    }

    object TableSchemas {
        /**
         * The order of this list is the column order of the created table. Appending
         * upgradeV4Columns works here because that property is a getter that builds its array on
         * each read. upgradeV2Columns and upgradeV3Columns are stored fields declared further
         * down, so they would still be null while this initializer runs.
         */
        private val effectInfoColumns = arrayOf(
            EffectTable.effectId, EffectTable.itemId, EffectTable.remarkName, EffectTable.displayName, EffectTable.panel
            , EffectTable.zipUrl, EffectTable.iconUrl, EffectTable.selIconUrl, EffectTable.fullIconUrl,
            EffectTable.fullSelIconUrl
            , EffectTable.useTime, EffectTable.unzipPath, EffectTable.autoDownload, EffectTable.collectionTime
            , EffectTable.ratioLimited, EffectTable.isVisible, EffectTable.isLocationSticker, EffectTable.showPlayGuidance
            , EffectTable.adjustBarConfig, EffectTable.businessSticker, EffectTable.textSticker, EffectTable.detailType
            , EffectTable.downloadStatus, EffectTable.onlineTime, EffectTable.shareText, EffectTable.tagType,
            EffectTable.effectType, EffectTable.tagExtra
            , EffectTable.isNew, EffectTable.volumeControl, EffectTable.tipExtras, EffectTable.nodeType, EffectTable.isTouchable
            , EffectTable.isFilterable, EffectTable.fieldIsGame, EffectTable.fileCount, EffectTable.isAr
            , EffectTable.downloadTime, EffectTable.isNone, EffectTable.smallIconType, EffectTable.conflictValue,
            EffectTable.md5, EffectTable.adMonitor
            , EffectTable.originEffectId, EffectTable.removeWatermark, EffectTable.modelRequirement, EffectTable.distortionName
            , EffectTable.modelNames, EffectTable.disableExtra, EffectTable.isGyroscopeable, EffectTable.needMicroPhone
            , EffectTable.isLowerResolution, EffectTable.subEffectList, EffectTable.effectColor, EffectTable.effectParam
            , EffectTable.cameraExtra, EffectTable.businessExtra, EffectTable.fieldIsUserFrontCamera, EffectTable.fieldApplyMode,
            EffectTable.lockCamera
            , EffectTable.defaultCamera
        ) + upgradeV4Columns

        /**
         * Same role as effectInfoColumns, but no upgrade array is appended, matching the fact that
         * the upgrade path never alters effect_category.
         */
        private val effectCategoryColumns = arrayOf(CategoryTable.categoryId, CategoryTable.categoryName,
                CategoryTable.remarkName, CategoryTable.normalIcon
                , CategoryTable.selectIcon, CategoryTable.panel, CategoryTable.itemIds, CategoryTable.version, CategoryTable.insertOrder
                , CategoryTable.prefixUrl, CategoryTable.detailType, CategoryTable.defaultEffect, CategoryTable.defaultRawEffect, CategoryTable.key
                , CategoryTable.isDefault, CategoryTable.downloadStatus, CategoryTable.downloadTimestamp, CategoryTable.isAlbum, CategoryTable.brandInfo, CategoryTable.extra)

        /**
         * Builds one CREATE TABLE IF NOT EXISTS statement in a single pass. Each column is written
         * as name and type, and every non-key integer column gets default 0 regardless of
         * isDefaultZero. Key names collect in primaryKeyPart, and after the last column the key
         * clause and the closing parenthesis are added. For categories the result is "create table
         * if not exists effect_category (category_id text,category_name text,...,insert_order
         * integer default 0 ,...,extra text, primary key(category_id))".
         */
        private fun buildCreateTableSql(columns: Array<ColumnSpec>, tableName: String): String {
            val sb = StringBuilder()
            sb.append("create table if not exists $tableName (")
            // Collects key names, each followed by a comma; for effect_info it holds
            // "effect_id,md5," before trimming.
            var primaryKeyPart = ""
            // Counts the columns written so far so the last one can be recognised. With an empty
            // array the loop never runs and the result stays at the opening parenthesis.
            var index = 0
            columns.forEach { column ->
                sb.append("${column.name} ${column.type}")
                // Because this is else-if, a primary-key integer column gets no default 0, and
                // text columns never get one.
                if (column.isPrimaryKey) {
                    primaryKeyPart += column.name + ","
                } else if(column.type == "integer") {
                    sb.append(" default 0 ")
                }

                index++
                if (index == columns.size) {
                    // 最后一个
                    if (primaryKeyPart.isNotEmpty()) {
                        primaryKeyPart = primaryKeyPart.substring(0, primaryKeyPart.length - 1)
                        sb.append(", primary key($primaryKeyPart)")
                    }
                    sb.append(")")
                } else {
                    // Separates column definitions. None is written after the last column, since
                    // the key clause or the closing parenthesis follows it.
                    sb.append(",")
                }
            }
            return sb.toString()
        }

        /**
         * Computed once at object initialization from the arrays above; onCreate executes these
         * strings as they stand.
         */
        val effectInfoSql = buildCreateTableSql(effectInfoColumns, "effect_info")
        val effectCategorySql = buildCreateTableSql(effectCategoryColumns, "effect_category")

        /**
         * The column that the upgrade to version 2 adds. itemId is also in effectInfoColumns, so
         * tables created fresh already have it.
         */
        val upgradeV2Columns = arrayOf(EffectTable.itemId)
        /**
         * The columns that the upgrade to version 3 adds, which likewise already sit at the end of
         * the base list in effectInfoColumns.
         */
        val upgradeV3Columns = arrayOf(EffectTable.lockCamera, EffectTable.defaultCamera)
        /**
         * A getter rather than a stored array, so it returns a new array on each read and can be
         * used in effectInfoColumns before this line is initialized. The same specs feed both the
         * create statement and the version 4 upgrade, so new and upgraded tables get the same set
         * of columns.
         */
        val upgradeV4Columns: Array<ColumnSpec>
            get() = arrayOf(EffectTable.createTime, EffectTable.updateTime, EffectTable.progress,
                EffectTable.priority, EffectTable.startTime, EffectTable.downloaded, EffectTable.groupName,
                EffectTable.groupKey, EffectTable.version, EffectTable.lockFlag, EffectTable.previewUrl,
                EffectTable.thumbnailUrl, EffectTable.coverUrl, EffectTable.errorCode, EffectTable.config,
                EffectTable.previewType, EffectTable.sortOrder, EffectTable.sourceType, EffectTable.previewCount,
                EffectTable.downloadUrl, EffectTable.conflictCount, EffectTable.hidden, EffectTable.premium,
                EffectTable.blendList, EffectTable.category, EffectTable.enabled, EffectTable.position,
                EffectTable.extraData, EffectTable.effectExtra, EffectTable.level, EffectTable.extraFlag,
                EffectTable.extraState)
    }
}
