package com.lemon.dataprovider.style.favorite2

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.bytedance.effect.data.EffectInfo2
import com.bytedance.effect.data.replicate.StyleResp
import com.lm.components.log.Logger
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * prepare runs on the IO dispatcher, and the callback runs on Main only after it returns; a null
 * callback just prepares.
 */
suspend fun deferredCallback(callback: (() -> Unit)?) {
    withContext(Dispatchers.IO) {
        LocalStyleStore.prepare()
        withContext(Dispatchers.Main) {
            callback?.invoke()
        }
    }
}

/**
 * The favourite styles kept on this device (table_favorite_style), held in memory once prepared,
 * and the item type of each style id the server last listed.
 */
object LocalStyleStore {

    /** How a fetched favourite list is merged: RESET replaces every record, ONLY_SHOOT_SAME only the type 1002 ones. */
    enum class SyncMode { RESET, ONLY_SHOOT_SAME }

    private val database by lazy {
        FavoriteStyleDbHelper.getInstance().writableDatabase
    }

    private val lock = Any()

    /** Records keyed by effect id, in the order they were added. */
    private val records = LinkedHashMap<Long, FavoriteRecordEntity>()

    /** Item type of each style id of the last fetched list. */
    private val typeMap = ConcurrentHashMap<String, Int>()

    @Volatile
    private var prepared = false

    fun init() {
        GlobalScope.launch(Dispatchers.IO) { prepare() }
    }

    /** Reads the stored records once; later calls return at once. */
    fun prepare() {
        synchronized(lock) {
            if (prepared) return
            database.query(
                FavoriteStyleDbHelper.TABLE_NAME, null, null, null, null, null,
                FavoriteStyleDbHelper.COLUMN_ADDED_TIME
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    val record = FavoriteRecordEntity(
                        cursor.getLong(cursor.getColumnIndexOrThrow(FavoriteStyleDbHelper.COLUMN_EFFECT_ID)),
                        cursor.getLong(cursor.getColumnIndexOrThrow(FavoriteStyleDbHelper.COLUMN_RESOURCE_ID)),
                        cursor.getLong(cursor.getColumnIndexOrThrow(FavoriteStyleDbHelper.COLUMN_ADDED_TIME)),
                        cursor.getInt(cursor.getColumnIndexOrThrow(FavoriteStyleDbHelper.COLUMN_ITEM_TYPE))
                    )
                    records[record.effectId] = record
                }
            }
            prepared = true
        }
    }

    fun getTypeMap(): Map<String, Int> = typeMap

    fun setTypeList(list: List<StyleResp>) {
        typeMap.clear()
        list.forEach { typeMap[it.id.toString()] = it.itemType }
    }

    /** Merges the fetched favourites into the stored ones as [mode] says. */
    fun updateOperates(list: List<FavoriteRecordEntity>, mode: SyncMode) {
        synchronized(lock) {
            prepare()
            val dropped = records.values.filter { mode == SyncMode.RESET || it.itemType == 1002 }
            dropped.forEach { remove(it.effectId) }
            list.filter { mode == SyncMode.RESET || it.itemType == 1002 }.forEach { put(it) }
        }
        Logger.d(TAG, "updateOperates: mode = $mode, size = ${records.size}")
        runRefreshCallbacks()
    }

    /** Adds a style the user marked favourite; an effect of category 0 is type 1001, any other 1002. */
    fun addLocal(info: EffectInfo2) {
        val id = info.effectId.toLong()
        val itemType = if (info.category == 0) 1001 else 1002
        synchronized(lock) {
            prepare()
            put(FavoriteRecordEntity(id, id, System.currentTimeMillis(), itemType))
        }
    }

    fun removeLocal(resourceId: Long) {
        synchronized(lock) {
            prepare()
            records.values.filter { it.resourceId == resourceId || it.effectId == resourceId }
                .forEach { remove(it.effectId) }
        }
    }

    fun containsId(resourceId: Long): Boolean {
        synchronized(lock) {
            prepare()
            return records.values.any { it.resourceId == resourceId || it.effectId == resourceId }
        }
    }

    /** Favourite rows of the style panel, oldest first; each stands before the panel's other styles. */
    fun getBuiltInStyles(): List<FavoriteRecordEntity> = loadStyleItems()

    fun getLocalList(): List<FavoriteRecordEntity> = loadStyleItems()

    fun loadStyleItems(): List<FavoriteRecordEntity> {
        synchronized(lock) {
            prepare()
            return records.values.toList()
        }
    }

    fun getRecordSize(): Int = loadStyleItems().size

    /** Resource ids of the favourites, oldest first. */
    fun getFavoriteStyleIds(): List<Long> = loadStyleItems().map { it.resourceId }

    fun isFavorite(resourceId: Long): Boolean = containsId(resourceId)

    /**
     * The id of the favourite row of a resource (its record's effect id); a resource that is no
     * favourite keeps its own id.
     */
    fun getFavoriteId(resourceId: Long): Long =
        loadStyleItems().firstOrNull { it.resourceId == resourceId }?.effectId ?: resourceId

    fun mapStyleId(resourceId: Long): Long = getFavoriteId(resourceId)

    fun queryNumericId(resourceId: Long): Long = getFavoriteId(resourceId)

    /** The resource behind a favourite row's id; any other id is returned as it is. */
    fun getSourceId(favoriteId: Long): Long =
        loadStyleItems().firstOrNull { it.effectId == favoriteId }?.resourceId ?: favoriteId

    fun getOriginalId(favoriteId: Long): Long = getSourceId(favoriteId)

    /** Adds a style to the favourites: an effect of category 3 is type 1002, any other 1001. */
    fun addStyleItem(info: EffectInfo2) {
        val resourceId = info.effectIdAsLong
        val effectId = info.downloadUrl.toLongOrNull() ?: resourceId
        synchronized(lock) {
            prepare()
            put(FavoriteRecordEntity(effectId, resourceId, System.currentTimeMillis(), if (info.category == 3) 1002 else 1001))
        }
    }

    fun removeStyleItem(resourceId: Long) = removeLocal(resourceId)

    /** Records the effect chosen under a style resource as a favourite of type 1001. */
    fun saveEffectIdState(categoryId: Long, effectId: Long) {
        synchronized(lock) {
            prepare()
            put(FavoriteRecordEntity(effectId, categoryId, System.currentTimeMillis(), 1001))
        }
    }

    /** Set while the style panel's favourites may be reloaded; cleared while it is on screen. */
    @Volatile
    private var reloadFlag = false

    fun setFlag(value: Boolean) {
        reloadFlag = value
    }

    private val refreshCallbacks = mutableListOf<() -> Unit>()

    /** Runs once, on the main thread, after the next fetched favourite list is merged. */
    fun addRefreshCallback(callback: () -> Unit) {
        synchronized(refreshCallbacks) { refreshCallbacks.add(callback) }
    }

    private fun runRefreshCallbacks() {
        val callbacks = synchronized(refreshCallbacks) {
            refreshCallbacks.toList().also { refreshCallbacks.clear() }
        }
        if (callbacks.isNotEmpty()) {
            GlobalScope.launch(Dispatchers.Main) { callbacks.forEach { it() } }
        }
    }

    private fun put(record: FavoriteRecordEntity) {
        records[record.effectId] = record
        database.insertWithOnConflict(FavoriteStyleDbHelper.TABLE_NAME, null, ContentValues().apply {
            put(FavoriteStyleDbHelper.COLUMN_EFFECT_ID, record.effectId)
            put(FavoriteStyleDbHelper.COLUMN_RESOURCE_ID, record.resourceId)
            put(FavoriteStyleDbHelper.COLUMN_ADDED_TIME, record.addedTime)
            put(FavoriteStyleDbHelper.COLUMN_ITEM_TYPE, record.itemType)
        }, SQLiteDatabase.CONFLICT_REPLACE)
    }

    private fun remove(effectId: Long) {
        records.remove(effectId)
        database.delete(FavoriteStyleDbHelper.TABLE_NAME, "${FavoriteStyleDbHelper.COLUMN_EFFECT_ID} = ?", arrayOf(effectId.toString()))
    }

    private const val TAG = "LocalStyleStore"
}
