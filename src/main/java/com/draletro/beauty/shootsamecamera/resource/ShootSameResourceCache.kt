/*
 * Keeps an in-memory, size-bounded map from md5 to resource paths that mirrors the database store,
 * and deletes the resources it evicts. preloadAsync fills the favorite set first and then passes
 * every stored row through put on the IO dispatcher, so favorites are known before loading decides
 * what to keep. put moves a repeated key to the newest end of the insertion-ordered map. When a
 * new key pushes the size past capacity, put evicts the oldest entry from the effect cache, disk,
 * database and map, unless extraCategories lists that effect. Favorite paths are never stored at
 * all.
 */
package com.draletro.beauty.shootsamecamera.resource

import com.bytedance.effect.EffectDataManager
import com.draletro.beauty.filehook.DeletePathGuard
import com.lemon.dataprovider.ResourceStatusManager
import com.lemon.dataprovider.style.favorite2.FavoriteStyleDbHelper
import com.lm.components.log.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import me.ele.lancet.base.annotations.Proxy
import me.ele.lancet.base.annotations.TargetClass
import java.io.File

object ShootSameResourceCache {

    private var loaded: Boolean = false

    /**
     * Eviction starts when a new key makes the map exceed 100 entries.
     */
    private var capacity: Int = 100
    /**
     * Insertion order is kept, so the first entry is the least recently put one.
     */
    private var map = LinkedHashMap<String, String>()
    /**
     * Effect ids from the favorites table as decimal strings, compared with the last name segment
     * of a path.
     */
    private var favoriteNames = hashSetOf<String>()

    /**
     * Depth-first delete: files are removed, subdirectories are recursed into, and the directory
     * itself goes last, each through deleteFile. Any exception stops the walk and is only logged.
     */
    private fun deleteRecursively(dir: File?) {
        try {
            if (dir != null && dir.exists()) {
                if (dir.isFile) {
                    deleteFile(dir)
                }
                if (dir.isDirectory) {
                    val childFile = dir.listFiles()
                    if (childFile.size == 0) {
                        deleteFile(dir)
                        return
                    }
                    for (i in childFile.indices) {
                        if (childFile[i].isFile) {
                            deleteFile(childFile[i])
                        } else if (childFile[i].isDirectory) {
                            deleteRecursively(childFile[i])
                        }
                    }
                    deleteFile(dir)
                }
            }
        } catch (e: Exception) {
            Logger.d("ShootSameResourceEliminate", "deleteDirAndFile excpetion = $e")
        }

    }

    /**
     * Annotated as a proxy for File.delete. Deletion happens only for a non-null file whose
     * absolute path DeletePathGuard.checkPathIfEnabled accepts; otherwise it returns false.
     */
    @Proxy("delete")
    @TargetClass("java.io.File")
    @JvmStatic
    fun deleteFile(file: File?): Boolean {
        Logger.w("FileHook", "hook_delete")
        if (file is File && DeletePathGuard.checkPathIfEnabled(file.absolutePath)) {
            return file.delete()
        }
        return false
    }

    /**
     * E.g. the path a/b/12345 matches once favorite id 12345 has been loaded.
     */
    fun isFavorite(filepath: String): Boolean {
        return favoriteNames.contains(File(filepath).name)
    }

    val store: ResourceCache by lazy { ResourceCacheImpl() }

    /**
     * Favorites are loaded before stored rows so that put can skip favorite paths during loadAll.
     */
    fun preloadAsync() {
        GlobalScope.launch(Dispatchers.IO) {
            loadFavoritesFromDb()
            store.loadAll()
        }
    }

    fun loadFavoritesFromDb() {
        try {
            // Adds the id from each row; use closes the cursor, and an error is logged with the
            // set left partly filled.
            FavoriteStyleDbHelper.getInstance().readableDatabase.rawQuery("select effect_id from table_favorite_style", null).use { cursor ->
                if (cursor.moveToFirst()) {
                    do {
                        //遍历出表里的每一条信息
                        val resourceid = cursor.getLong(cursor.getColumnIndex("effect_id"))
                        Logger.d("ShootSameResourceEliminate", "LoadFavoriteDataFromDatabase effectid = $resourceid")
                        favoriteNames.add(resourceid.toString())
                    } while (cursor.moveToNext())
                }
            }
        } catch (e: Exception) {
            Logger.e("ShootSameResourceEliminate", "LoadFavoriteDataFromDatabase exception: $e")
        }
    }

    // 已经全部从数据库获取完毕
    fun isLoaded(): Boolean = loaded

    /**
     * Set by ResourceCacheImpl.loadAll after the stored rows have been passed through put.
     */
    fun setLoaded(value: Boolean) {
        loaded = value
    }

    fun put(key: String, value: String) {
        Logger.d("ShootSameResourceEliminate", "put key = $key , value = $value")
        // Favorite paths are skipped entirely, so this cache never evicts or deletes them.
        if (isFavorite(value)) {
            Logger.d("ShootSameResourceEliminate", "isInFavoriteSet don't eliminate")
            return
        }
        // Removing and then re-adding moves an existing key to the newest end; this path never
        // evicts.
        if (map.containsKey(key)) {
            map.remove(key)
            map.put(key, value)
        } else {
            map.put(key, value)
            Logger.d("ShootSameResourceEliminate", "map.size = ${map.size}, capacity = $capacity")
            // E.g. the 101st distinct key makes the oldest entry the eviction target.
            if (map.size > capacity) {
                val firstElm = map.entries.iterator().next()
                val firstElmKey = firstElm.key
                if (firstElmKey != null) {
                    val filePath = map[firstElmKey]
                    Logger.d("ShootSameResourceEliminate", "filepatch = $filePath")
                    if (filePath != null) {
                        // The last path segment is taken as the effect id. It is checked against
                        // the extraCategories effects and then removed from the effect cache, the
                        // disk, the database row and finally the map.
                        val resId = File(filePath).name
                        val data = ResourceStatusManager.getInstance().extraCategories
                        for (category in data) {
                            for (effect in category.totalEffects) {
                                // An oldest entry still listed here stops eviction for this put,
                                // so the map stays above capacity until a later new key tries
                                // again.
                                if (effect.effectId == resId) {
                                    Logger.d("ShootSameResourceEliminate", "resourceid is in displaylabellist don't delete")
                                    return
                                }
                            }
                        }

                        // 移除缓存
                        EffectDataManager.removeEffectFromCache(resId)
                        // 删除文件
                        deleteRecursively(File(filePath))
                        // 移除DB
                        store.remove(firstElmKey)
                        // 移除内存
                        map.remove(firstElmKey)

                    }
                }
            }
        }
    }
}
