/*
 * Keeps a per-user queue of favorite operations both in an in-memory list and in the
 * table_favorite_operation SQLite table, beside per-user flags in GlobalStorage. Adds update
 * memory at once and write rows later on GlobalScope coroutines, and each of those writes holds
 * the shared lock, so they run one at a time. queryFavOperate reloads memory from the table, and
 * getFavOperates then shows all records when logged in but only type 1002 when logged out.
 * clearFavOperate drops the uploaded beans and deletes their rows, keeping rows whose id still has
 * a pending record.
 */
package com.lemon.dataprovider.style.favorite

import android.content.ContentValues
import android.database.Cursor
import com.lemon.dataprovider.style.favorite2.FavoriteStyleDbHelper
import com.lemon.dataprovider.style.operate.bean.OperateBean
import com.lemon.faceu.common.core.FuCore
import com.lemon.faceu.common.utils.storage.GlobalStorage
import com.lm.components.log.Logger
import com.lm.components.passport.PassportManager
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object FavSyncRecord {

    /**
     * Opened on first use; every write below goes through it inside synchronized(lock).
     */
    private val database by lazy {
        FavoriteStyleDbHelper.getInstance().writableDatabase
    }

    private val lock = Any()

    /** In-memory copy of the favorite operation records stored in the database. */
    private val operates = CopyOnWriteArrayList<OperateBean>()

    /**
     * Read from the passport on each access, so values follow login and logout at once; a uid of 0
     * or less counts as logged out.
     */
    private val currentUid: Long
        get() = PassportManager.getUserId(FuCore.getAppContext())

    /**
     * Example: key first_sync_success with uid 42 becomes first_sync_success_42, so each account
     * keeps its own flags.
     */
    private fun withUid(key: String): String {
        return "${key}_${currentUid}"
    }

    fun isFirstSyncSuccess() = GlobalStorage.getInt(withUid("first_sync_success"), 0) == 1

    fun markFirstSyncSuccess() = GlobalStorage.setInt(withUid("first_sync_success"), 1)

    fun setSyncFav(value: Boolean) = GlobalStorage.setInt(withUid("sync_fav"), if (value) 1 else 0)

    fun getLoginState() = if (currentUid <= 0) 0 else 1

    fun isLoggedIn() = getLoginState() == 1

    /**
     * Rejects beans with an empty id; otherwise memory changes right away while the row insert
     * runs later on a coroutine.
     */
    fun addOperate(bean: OperateBean): Boolean {
        if (bean.id.isEmpty()) {
            Logger.w("FavSyncRecord", "bean#id should not be empty, bean = $bean")
            return false
        }
        Logger.d("FavSyncRecord", "addFavOperate: operationBean = $bean")
        operates.add(bean)
        GlobalScope.launch {
            // serialize database access
            synchronized(lock) {
                database.insert("table_favorite_operation", null, bean.toContentValues())
            }
        }
        return true
    }

    private fun OperateBean.toContentValues(): ContentValues {
        return ContentValues().apply {
            put("id", id)
            put("item_type", type)
            put("operation_type", operationType)
            // The uid is stored as text to match the string arguments used by the query and the
            // delete.
            put("uid", currentUid.toString())
        }
    }

    /**
     * Logged in, this returns the backing list itself, so later changes show through; logged out,
     * it returns a new list holding only type 1002.
     */
    fun getFavOperates(): List<OperateBean> {
        return if (isLoggedIn()) {
            operates
        } else {
            operates.filter {
                it.type == 1002
            }
        }
    }

    fun queryFavOperate(): List<OperateBean> {
        val list = mutableListOf<OperateBean>()
        var cursor: Cursor? = null
        // Logged out, only rows of the current uid are read; logged in, uid "0" rows are read too.
        // Either way rows come back in default_id order.
        cursor = if (currentUid <= 0L) {
            database.query(
                "table_favorite_operation", null, "uid = ?",
                arrayOf(currentUid.toString()), null, null, "default_id"
            )
        } else {
            database.query(
                "table_favorite_operation", null, "uid in (?, ?)",
                arrayOf(currentUid.toString(), "0"), null, null, "default_id"
            )
        }
        // Walks the cursor from its first row; an empty cursor adds nothing, and it is closed
        // either way.
        cursor?.run {
            if (count != 0) {
                moveToFirst()
                list.add(fromCursor())
                while (moveToNext()) {
                    list.add(fromCursor())
                }
            }
            close()
        }
        // The table result replaces the in-memory list rather than merging with it.
        operates.clear()
        operates.addAll(list)
        Logger.d("FavSyncRecord", "queryFavOperate: operateList = $operates")
        return getFavOperates()
    }

    /**
     * Clears the uploaded operations, the beans getFavOperates gave; ones added since stay, in
     * memory and in the database.
     */
    fun clearFavOperate(uploaded: List<OperateBean>) {
        Logger.d("FavSyncRecord", "clearFavOperate: operateList = $operates")
        val types = mutableListOf(1002)
        // when logged out, only records of type 1002 are cleared
        if (isLoggedIn()) {
            // Logged in, both types go in the delete filter, matching what getFavOperates
            // exposes.
            types.add(1001)
        }
        // Matched by identity, so only the very objects handed out are removed; an equal bean
        // added later stays.
        operates.removeAll { bean -> uploaded.any { it === bean } }
        // Rows with the id of an operation still stored are kept, so it is uploaded later.
        val keptIds = operates.filter { it.type in types }.map { it.id }
        // uid "0" rows are always included, and the current uid only when it is positive.
        val uids = mutableListOf("0")
        if (currentUid > 0) {
            uids.add(currentUid.toString())
        }
        val typeString = types.joinToString(",", "(", ")")
        val uidString = uids.joinToString(",", "(", ")")
        GlobalScope.launch {
            synchronized(lock) {
                // Example: logged in as 42 with one kept id gives: where uid in (0,42) and
                // item_type in (1002,1001) and id not in (?).
                val sql = "delete from table_favorite_operation" +
                        " where uid in $uidString and item_type in $typeString" +
                        keptIds.joinToString(",", " and id not in (", ")") { "?" }
                database.execSQL(sql, keptIds.toTypedArray())
                Logger.d("FavSyncRecord", "delete sql: $sql")
            }
        }
    }

    /**
     * Replaces memory with the given list, then inserts every bean in one transaction; an
     * exception is logged and the batch is not marked successful.
     */
    fun addFavOperate(list: List<OperateBean>) {
        operates.clear()
        operates.addAll(list)
        GlobalScope.launch {
            // serialize database access
            synchronized(lock) {
                try {
                    database.beginTransaction()
                    list.forEach {
                        database.insert("table_favorite_operation", null, it.toContentValues())
                    }
                    database.setTransactionSuccessful()
                    database.endTransaction()
                } catch (e: Throwable) {
                    Logger.e("FavSyncRecord", "addFavOperate list", e)
                }
            }
        }
    }

    /**
     * Runs queryFavOperate on a coroutine; with a null callback it still reloads memory.
     */
    fun queryFavOperateAsync(callback: ((List<OperateBean>) -> Unit)?) {
        GlobalScope.launch {
            callback?.invoke(queryFavOperate())
        }
    }

    /**
     * Reads columns by name, the same keys toContentValues writes.
     */
    private fun Cursor.fromCursor(): OperateBean {
        return OperateBean(
            getString(getColumnIndex("id")),
            getInt(getColumnIndex("item_type")),
            getInt(getColumnIndex("operation_type"))
        )
    }

    var syncing = false
}
