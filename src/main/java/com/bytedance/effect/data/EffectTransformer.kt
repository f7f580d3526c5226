package com.bytedance.effect.data

import android.content.ContentValues
import android.database.Cursor
import com.bytedance.effect.adjust.DbSchema
import com.bytedance.effect.data.replicate.StyleResp
import com.bytedance.effect.data.vimo.VimoResp
import com.ss.android.ugc.effectmanager.effect.model.CategoryPageModel
import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse

/**
 * Turns server and database data into effect models. A converter set by the app sees each
 * category as it is built, before the category reaches a panel.
 */
class EffectTransformer {

    /** Sees each category as it is built. */
    interface Converter {
        fun onEffectCategory(effectCategory: EffectCategory)
    }


    /** Every column of one effect_info row; the row is keyed by effect id and md5. */
    fun effectInfoToValues(info: EffectInfo2): ContentValues {
        val values = ContentValues()
        values.put(DbSchema.EffectTable.effectId.name, info.effectId)
        values.put(DbSchema.EffectTable.AD_MONITOR.name, info.adMonitor)
        values.put(DbSchema.EffectTable.APPLY_MODE.name, info.applyMode)
        values.put(DbSchema.EffectTable.BLEND_LIST.name, info.blendList)
        values.put(DbSchema.EffectTable.BUSINESS_STICKER.name, info.businessSticker)
        values.put(DbSchema.EffectTable.CATEGORY.name, info.category)
        values.put(DbSchema.EffectTable.COLOR.name, info.color)
        values.put(DbSchema.EffectTable.CONFIG.name, info.config)
        values.put(DbSchema.EffectTable.CONFLICT_COUNT.name, info.conflictCount)
        values.put(DbSchema.EffectTable.CONFLICT_VALUE.name, info.conflictValue)
        values.put(DbSchema.EffectTable.COVER_URL.name, info.coverUrl)
        values.put(DbSchema.EffectTable.DETAIL_TYPE.name, info.detailType)
        values.put(DbSchema.EffectTable.DISABLE_EXTRA.name, info.disableExtra)
        values.put(DbSchema.EffectTable.DISPLAY_NAME.name, info.displayName)
        values.put(DbSchema.EffectTable.DISTORTION_NAME.name, info.distortionName)
        values.put(DbSchema.EffectTable.DOWNLOADED.name, info.downloaded)
        values.put(DbSchema.EffectTable.DOWNLOAD_STATUS.name, info.downloadStatus)
        values.put(DbSchema.EffectTable.DOWNLOAD_TIME.name, info.downloadTime)
        values.put(DbSchema.EffectTable.DOWNLOAD_URL.name, info.downloadUrl)
        values.put(DbSchema.EffectTable.EFFECT_EXTRA.name, info.effectExtra)
        values.put(DbSchema.EffectTable.EFFECT_TYPE.name, info.effectType)
        values.put(DbSchema.EffectTable.ENABLED.name, info.isEnabled)
        values.put(DbSchema.EffectTable.ERROR_CODE.name, info.errorCode)
        values.put(DbSchema.EffectTable.EXTRAS.name, info.extras)
        values.put(DbSchema.EffectTable.EXTRA_FLAG.name, info.extraFlag)
        values.put(DbSchema.EffectTable.EXTRA_STATE.name, info.extraState)
        values.put(DbSchema.EffectTable.GROUP_KEY.name, info.groupKey)
        values.put(DbSchema.EffectTable.GROUP_NAME.name, info.groupName)
        values.put(DbSchema.EffectTable.GUIDANCE.name, info.guidance)
        values.put(DbSchema.EffectTable.HIDDEN.name, info.isHidden)
        values.put(DbSchema.EffectTable.ICON_URL.name, info.iconUrl)
        values.put(DbSchema.EffectTable.ITEM_ID.name, info.itemId)
        values.put(DbSchema.EffectTable.LEVEL.name, info.level)
        values.put(DbSchema.EffectTable.LOCK_FLAG.name, info.lockFlag)
        values.put(DbSchema.EffectTable.MD5.name, info.md5)
        values.put(DbSchema.EffectTable.MODEL_NAMES.name, info.modelNames)
        values.put(DbSchema.EffectTable.MODEL_REQUIREMENT.name, info.modelRequirement)
        values.put(DbSchema.EffectTable.PANEL.name, info.panel)
        values.put(DbSchema.EffectTable.POSITION.name, info.position)
        values.put(DbSchema.EffectTable.PREMIUM.name, info.isPremium)
        values.put(DbSchema.EffectTable.PREVIEW_COUNT.name, info.previewCount)
        values.put(DbSchema.EffectTable.PREVIEW_TYPE.name, info.previewType)
        values.put(DbSchema.EffectTable.PREVIEW_URL.name, info.previewUrl)
        values.put(DbSchema.EffectTable.PRIORITY.name, info.priority)
        values.put(DbSchema.EffectTable.PROGRESS.name, info.downloadProgress)
        values.put(DbSchema.EffectTable.REMARK_NAME.name, info.remarkName)
        values.put(DbSchema.EffectTable.SORT_ORDER.name, info.sortOrder)
        values.put(DbSchema.EffectTable.SOURCE_TYPE.name, info.sourceType2)
        values.put(DbSchema.EffectTable.START_TIME.name, info.startTime)
        values.put(DbSchema.EffectTable.TAG.name, info.tagExtra)
        values.put(DbSchema.EffectTable.TEXT_STICKER.name, info.textSticker)
        values.put(DbSchema.EffectTable.THUMBNAIL_URL.name, info.thumbnailUrl)
        values.put(DbSchema.EffectTable.UNZIP_PATH.name, info.unzipPath)
        values.put(DbSchema.EffectTable.VERSION.name, info.version)
        values.put(DbSchema.EffectTable.VISIBLE.name, info.isVisible)
        values.put(DbSchema.EffectTable.VOLUME_CONTROL.name, info.volumeControl)
        values.put(DbSchema.EffectTable.ZIP_PATH.name, info.zipPath)
        return values
    }

    /** Reads the current row of an effect_info cursor into [info]; columns the row lacks are left as they are. */
    fun fillEffectInfoFromCursor(cursor: Cursor, info: EffectInfo2) {
        cursor.readString(DbSchema.EffectTable.effectId.name)?.let { info.effectId = it }
        cursor.readString(DbSchema.EffectTable.AD_MONITOR.name)?.let { info.adMonitor = it }
        cursor.readString(DbSchema.EffectTable.APPLY_MODE.name)?.let { info.applyMode = it.toInt() }
        cursor.readString(DbSchema.EffectTable.BLEND_LIST.name)?.let { info.blendList = it }
        cursor.readString(DbSchema.EffectTable.BUSINESS_STICKER.name)?.let { info.businessSticker = it }
        cursor.readString(DbSchema.EffectTable.CATEGORY.name)?.let { info.category = it.toInt() }
        cursor.readString(DbSchema.EffectTable.COLOR.name)?.let { info.color = it }
        cursor.readString(DbSchema.EffectTable.CONFIG.name)?.let { info.config = it }
        cursor.readString(DbSchema.EffectTable.CONFLICT_COUNT.name)?.let { info.conflictCount = it.toInt() }
        cursor.readString(DbSchema.EffectTable.CONFLICT_VALUE.name)?.let { info.conflictValue = it }
        cursor.readString(DbSchema.EffectTable.COVER_URL.name)?.let { info.coverUrl = it }
        cursor.readString(DbSchema.EffectTable.DETAIL_TYPE.name)?.let { info.detailType = it.toInt() }
        cursor.readString(DbSchema.EffectTable.DISABLE_EXTRA.name)?.let { info.disableExtra = it }
        cursor.readString(DbSchema.EffectTable.DISPLAY_NAME.name)?.let { info.displayName = it }
        cursor.readString(DbSchema.EffectTable.DISTORTION_NAME.name)?.let { info.distortionName = it }
        cursor.readString(DbSchema.EffectTable.DOWNLOADED.name)?.let { info.downloaded = it != "0" }
        cursor.readString(DbSchema.EffectTable.DOWNLOAD_STATUS.name)?.let { info.downloadStatus = it.toInt() }
        cursor.readString(DbSchema.EffectTable.DOWNLOAD_TIME.name)?.let { info.downloadTime = it.toLong() }
        cursor.readString(DbSchema.EffectTable.DOWNLOAD_URL.name)?.let { info.downloadUrl = it }
        cursor.readString(DbSchema.EffectTable.EFFECT_EXTRA.name)?.let { info.effectExtra = it }
        cursor.readString(DbSchema.EffectTable.EFFECT_TYPE.name)?.let { info.updateEffectType(it.toInt(), true) }
        cursor.readString(DbSchema.EffectTable.ENABLED.name)?.let { info.isEnabled = it != "0" }
        cursor.readString(DbSchema.EffectTable.ERROR_CODE.name)?.let { info.errorCode = it.toInt() }
        cursor.readString(DbSchema.EffectTable.EXTRAS.name)?.let { info.extras = it }
        cursor.readString(DbSchema.EffectTable.EXTRA_FLAG.name)?.let { info.extraFlag = it.toInt() }
        cursor.readString(DbSchema.EffectTable.EXTRA_STATE.name)?.let { info.extraState = it.toInt() }
        cursor.readString(DbSchema.EffectTable.GUIDANCE.name)?.let { info.guidance = it }
        cursor.readString(DbSchema.EffectTable.HIDDEN.name)?.let { info.isHidden = it != "0" }
        cursor.readString(DbSchema.EffectTable.ICON_URL.name)?.let { info.iconUrl = it }
        cursor.readString(DbSchema.EffectTable.ITEM_ID.name)?.let { info.itemId = it }
        cursor.readString(DbSchema.EffectTable.LEVEL.name)?.let { info.level = it.toInt() }
        cursor.readString(DbSchema.EffectTable.LOCK_FLAG.name)?.let { info.lockFlag = it.toInt() }
        cursor.readString(DbSchema.EffectTable.MD5.name)?.let { info.md5 = it }
        cursor.readString(DbSchema.EffectTable.MODEL_NAMES.name)?.let { info.modelNames = it }
        cursor.readString(DbSchema.EffectTable.MODEL_REQUIREMENT.name)?.let { info.modelRequirement = it }
        cursor.readString(DbSchema.EffectTable.PANEL.name)?.let { info.panel = it }
        cursor.readString(DbSchema.EffectTable.POSITION.name)?.let { info.position = it.toInt() }
        cursor.readString(DbSchema.EffectTable.PREMIUM.name)?.let { info.isPremium = it != "0" }
        cursor.readString(DbSchema.EffectTable.PREVIEW_COUNT.name)?.let { info.previewCount = it.toInt() }
        cursor.readString(DbSchema.EffectTable.PREVIEW_TYPE.name)?.let { info.previewType = it.toInt() }
        cursor.readString(DbSchema.EffectTable.PREVIEW_URL.name)?.let { info.previewUrl = it }
        cursor.readString(DbSchema.EffectTable.PRIORITY.name)?.let { info.priority = it.toInt() }
        cursor.readString(DbSchema.EffectTable.PROGRESS.name)?.let { info.downloadProgress = it.toInt() }
        cursor.readString(DbSchema.EffectTable.REMARK_NAME.name)?.let { info.remarkName = it }
        cursor.readString(DbSchema.EffectTable.SORT_ORDER.name)?.let { info.sortOrder = it.toInt() }
        cursor.readString(DbSchema.EffectTable.SOURCE_TYPE.name)?.let { info.updateSourceType(it.toInt(), true) }
        cursor.readString(DbSchema.EffectTable.START_TIME.name)?.let { info.startTime = it.toLong() }
        cursor.readString(DbSchema.EffectTable.TAG.name)?.let {
            // The tag column holds the effect's lock config, as the effect list provider stores it.
            info.tagExtra = it
            info.lockInfo = parseLockParam(it)
        }
        cursor.readString(DbSchema.EffectTable.TEXT_STICKER.name)?.let { info.updateTextSticker(it, true) }
        cursor.readString(DbSchema.EffectTable.THUMBNAIL_URL.name)?.let { info.thumbnailUrl = it }
        // As a finished download does: the unpacked effect's settings (unzipInfo) come with its path.
        cursor.readString(DbSchema.EffectTable.UNZIP_PATH.name)?.let { info.updateUnzipPath(it) }
        cursor.readString(DbSchema.EffectTable.VERSION.name)?.let { info.version = it.toInt() }
        cursor.readString(DbSchema.EffectTable.VISIBLE.name)?.let { info.isVisible = it != "0" }
        cursor.readString(DbSchema.EffectTable.VOLUME_CONTROL.name)?.let { info.volumeControl = it.toInt() }
        cursor.readString(DbSchema.EffectTable.ZIP_PATH.name)?.let { info.zipPath = it }
        // Values read from the row are not pending changes.
        info.resetDirtyFlags()
    }

    /** One effect_category row; item_ids holds the ids of the category's effects joined by commas. */
    fun categoryToValues(category: EffectCategory): ContentValues {
        val values = ContentValues()
        val table = DbSchema.CategoryTable
        values.put(table.categoryId.name, category.categoryId)
        values.put(table.categoryName.name, category.displayName)
        values.put(table.remarkName.name, category.remarkName)
        values.put(table.normalIcon.name, category.iconNormalUrl)
        values.put(table.selectIcon.name, category.iconSelectedUrl)
        values.put(table.panel.name, category.panel)
        values.put(table.itemIds.name, category.tags.joinToString(","))
        values.put(table.version.name, category.version)
        values.put(table.insertOrder.name, category.index)
        values.put(table.prefixUrl.name, category.prefix)
        values.put(table.detailType.name, category.detailType)
        values.put(table.defaultEffect.name, category.defaultEffectId)
        values.put(table.defaultRawEffect.name, category.defaultShengtuEffectId)
        values.put(table.key.name, category.key)
        values.put(table.isDefault.name, category.isDefault)
        values.put(table.downloadStatus.name, category.downloadStatus)
        values.put(table.isAlbum.name, category.isAlbum)
        values.put(table.extra.name, category.extras)
        return values
    }

    /** Reads the current row of an effect_category cursor into [category]. */
    fun fillCategoryFromCursor(cursor: Cursor, category: EffectCategory) {
        val table = DbSchema.CategoryTable
        cursor.readString(table.categoryId.name)?.let { category.categoryId = it }
        cursor.readString(table.categoryName.name)?.let { category.displayName = it }
        cursor.readString(table.remarkName.name)?.let { category.remarkName = it }
        cursor.readString(table.normalIcon.name)?.let { category.iconNormalUrl = it }
        cursor.readString(table.selectIcon.name)?.let { category.iconSelectedUrl = it }
        cursor.readString(table.panel.name)?.let { category.panel = it }
        cursor.readString(table.itemIds.name)?.let { category.childIdsRaw = it }
        cursor.readString(table.version.name)?.let { category.version = it }
        cursor.readString(table.insertOrder.name)?.let { category.index = it.toInt() }
        cursor.readString(table.prefixUrl.name)?.let { category.prefix = it }
        cursor.readString(table.detailType.name)?.let { category.detailType = it.toInt() }
        cursor.readString(table.defaultEffect.name)?.let { category.defaultEffectId = it }
        cursor.readString(table.defaultRawEffect.name)?.let { category.defaultShengtuEffectId = it }
        cursor.readString(table.key.name)?.let { category.key = it }
        cursor.readString(table.isDefault.name)?.let { category.isDefault = it.toInt() }
        cursor.readString(table.downloadStatus.name)?.let { category.downloadStatus = it.toInt() }
        cursor.readString(table.isAlbum.name)?.let { category.isAlbum = it != "0" }
        cursor.readString(table.extra.name)?.let { category.extras = it }
    }

    /**
     * A panel of the effect server's list: one category per category of the list, in its order,
     * each holding its effects with their positions.
     */
    fun channelToPanel(response: EffectChannelResponse): EffectPanel {
        val panel = EffectPanel(response.panel ?: "")
        panel.version = response.version ?: ""
        panel.prefix = response.urlPrefix?.firstOrNull() ?: ""
        response.categoryResponseList?.forEachIndexed { index, item ->
            val category = EffectCategory()
            category.categoryId = item.id ?: ""
            category.displayName = item.name ?: ""
            category.key = item.key ?: ""
            category.panel = panel.panelName
            category.iconNormalUrl = item.iconNormalUrl?.urlList?.firstOrNull() ?: ""
            category.iconSelectedUrl = item.iconSelectedUrl?.urlList?.firstOrNull() ?: ""
            category.tags = item.tags ?: emptyList()
            category.extras = item.extra ?: ""
            category.index = index
            category.totalEffects = (item.totalEffects ?: emptyList()).mapIndexed { position, effect ->
                effectToInfo(effect, category.categoryId, panel.panelName, position)
            }.toMutableList()
            // A category is of its first effect's detail type (as EffectListProvider.addToPanel).
            category.detailType = category.totalEffects.firstOrNull()?.detailType ?: 0
            converter?.onEffectCategory(category)
            panel.categoryList.add(category)
        }
        return panel
    }

    private fun effectToInfo(effect: Effect, categoryId: String, panel: String, position: Int): EffectInfo2 {
        val info = EffectInfo2()
        info.effectId = effect.effectId ?: effect.id ?: ""
        info.itemId = effect.id ?: ""
        info.displayName = effect.name ?: ""
        info.iconUrl = effect.iconUrl?.urlList?.firstOrNull() ?: ""
        info.downloadUrl = effect.fileUrl?.urlList?.firstOrNull() ?: ""
        info.md5 = effect.fileUrl?.uri ?: ""
        // Before the effect is fetched its zip path is its archive's address, which the resource
        // downloads (EffectRequest with the md5) read.
        info.zipPath = effect.zipPath ?: effect.fileUrl?.urlList?.firstOrNull() ?: ""
        info.unzipPath = effect.unzipPath ?: ""
        info.categoryId = categoryId
        info.panel = panel
        info.position = position
        info.tags = effect.tags ?: emptyList()
        info.extras = effect.extra ?: ""
        // The detail type is the extra's detail_type (as BaseCategoryConverter reads it); 0 when the extra is broken.
        info.detailType = try { org.json.JSONObject(info.extras).optInt("detail_type", 0) } catch (e: org.json.JSONException) { 0 }
        info.updateEffectType(effect.effectType, true)
        info.modelNames = effect.modelNames ?: ""
        return info
    }

    /**
     * The style panel of a feed answer: a category per content list, holding its styles as effects
     * of the given detail type; the panel keeps the styles themselves too.
     */
    fun vimoToPanel(resp: VimoResp, detailType: Int, panelName: String): EffectPanel {
        val panel = EffectPanel(panelName)
        val data = resp.data ?: return panel
        panel.version = data.version
        data.contentList.forEachIndexed { index, content ->
            val category = EffectCategory()
            category.categoryId = content.category?.id ?: ""
            category.displayName = content.category?.displayName ?: ""
            category.panel = panelName
            category.detailType = detailType
            category.index = index
            val effects = ArrayList<EffectInfo2>()
            content.itemList.forEachIndexed { position, item ->
                val style = item.style ?: return@forEachIndexed
                panel.styleList.add(style)
                val info = EffectInfo2()
                info.effectId = style.id
                info.displayName = style.title ?: ""
                info.downloadUrl = style.fileUrl.urlList.firstOrNull() ?: ""
                info.md5 = style.fileUrl.uri
                info.categoryId = category.categoryId
                info.panel = panelName
                info.detailType = detailType
                info.position = position
                effects.add(info)
            }
            category.totalEffects = effects
            converter?.onEffectCategory(category)
            panel.categoryList.add(category)
        }
        return panel
    }

    /**
     * A page of a category's effects as effects of the panel and category, of the given detail
     * type, positioned in page order.
     */
    fun toEffectInfoList(model: CategoryPageModel, panel: String, categoryId: String, category: String, type: Int): List<EffectInfo2> {
        return (model.effects ?: emptyList()).mapIndexed { position, effect ->
            effectToInfo(effect, categoryId, panel, position).also {
                it.categoryName = category
                it.detailType = type
            }
        }
    }

    /**
     * A page of stickers as one category of the panel; its effects are also added to
     * [superCategory] (effects and ids), which gathers every sticker of the panel.
     */
    fun toStickerCategories(model: CategoryPageModel, panelName: String, superCategory: EffectCategory): List<EffectCategory> {
        val category = EffectCategory()
        category.categoryId = model.categoryKey ?: ""
        category.key = model.categoryKey ?: ""
        category.displayName = model.categoryName ?: ""
        category.panel = panelName
        category.totalEffects = (model.effects ?: emptyList()).mapIndexed { position, effect ->
            effectToInfo(effect, category.categoryId, panelName, position)
        }.toMutableList()
        category.effectIdList = category.totalEffects.map { it.effectId }.toMutableList()
        category.effectIds = category.effectIdList.joinToString(",")
        for (info in category.totalEffects) {
            if (!superCategory.effectIdList.contains(info.effectId)) {
                superCategory.totalEffects.add(info)
                superCategory.effectIdList.add(info.effectId)
            }
        }
        converter?.onEffectCategory(category)
        return listOf(category)
    }

    /** A style item of the feed as an effect of the given category (style detail type 15). */
    fun styleToEffectInfo(resp: StyleResp, categoryId: String, categoryName: String): EffectInfo2 {
        val info = EffectInfo2()
        info.effectId = resp.id.toString()
        info.displayName = resp.title
        info.iconUrl = resp.icon.cameraIcon.url
        info.coverUrl = resp.coverList.firstOrNull()?.url ?: ""
        info.categoryId = categoryId
        info.categoryName = categoryName
        info.detailType = 15
        info.extras = resp.extra
        return info
    }

    /** The column's value as text, or null when the cursor has no such column or the value is null. */
    private fun Cursor.readString(column: String): String? {
        val index = getColumnIndex(column)
        return if (index < 0 || isNull(index)) null else getString(index)
    }

    companion object {
        /** The shared transformer the database layer converts rows with. */
        @JvmStatic
        val instance = EffectTransformer()

        @Volatile
        private var converter: Converter? = null

        fun setConverter(converter: Converter) {
            this.converter = converter
        }

        /**
         * The effect extra as JSON object text: blank or broken text gives an empty object, so the
         * readers of its keys (badge key, disable settings) always get an object.
         */
        @JvmStatic
        fun buildDisableConfig(effectExtra: String): String {
            return try {
                if (effectExtra.isBlank()) "{}" else org.json.JSONObject(effectExtra).toString()
            } catch (e: org.json.JSONException) {
                "{}"
            }
        }

        /**
         * A local effect's settings text becomes its config.
         */
        @JvmStatic
        fun parseSettings(info: EffectInfo2, param: String) {
            info.updateConfig(param, true)
        }
    }
}
