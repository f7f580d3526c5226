/*
 * Stores and reads the UGC extra fields of style effects in the table_effect_ugc_extra SQLite
 * table. Every public operation is wrapped as a DbTask and posted to dbHandler. The work then runs
 * on that handler's thread against effectHelper's writable database, and callers return at once.
 * Results come back through SuccessCallback on that same thread. toContentValues and cursorToBean
 * are the write and read halves of the row mapping. Any exception that escapes a task is logged
 * and reported by runOnDbThread, and that task's callback is then never invoked.
 */
package com.lemon.dataprovider.ugc.dao

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Handler
import com.lemon.dataprovider.download2.DataLogger
import com.lemon.dataprovider.style.main.panel.StyleEffectUGCExtraBean
import com.lemon.dataprovider.db.EffectDatabaseHelper
import com.lemon.faceu.common.utils.ErrorLogger
import com.lm.components.log.Logger

class EffectUgcDao(private var effectHelper: EffectDatabaseHelper, private val dbHandler: Handler) {

    /**
     * The writable database is opened inside the posted block, so errors while opening it are
     * caught here too. The caller gets no callback from this catch; the task simply ends.
     */
    private fun runOnDbThread(dbTask: DbTask) {
        dbHandler.post {
            try {
                val db = effectHelper.writableDatabase
                dbTask.execute(db)
            } catch (e: Exception) {
                DataLogger.error("UGCEffectDaoImpl", " dao exception, msg : ${e.message}")
                ErrorLogger.reportException(e)
            }
        }
    }

    /**
     * Writes all beans in one transaction and reports true, or false if an IllegalStateException
     * interrupted it. An empty list commits nothing and reports true. The listener may be null.
     */
    fun updateEffectInfos(list: List<StyleEffectUGCExtraBean>, listener: SuccessCallback<Boolean>?) {
        Logger.d("UGCEffectDaoImpl", "updateEffectUGCInfos")
        runOnDbThread(object : DbTask {
            override fun execute(database: SQLiteDatabase) {
                var success = true
                database.beginTransaction()
                try {
                    for (extra in list) {
                        // If the conflict-ignoring insert below skips the row, it returns -1. The
                        // values are then written with an update keyed on field_ugc_style_id
                        // instead.
                        val values = extra.toContentValues()
                        // 插入不成功，尝试替换
                        if (database.insertWithOnConflict(
                                "table_effect_ugc_extra",
                                null,
                                values,
                                SQLiteDatabase.CONFLICT_IGNORE
                            ) == -1L
                        ) {
                            // 将对应的effectUGC更新
                            database.update(
                                "table_effect_ugc_extra",
                                values,
                                "field_ugc_style_id=?",
                                arrayOf(extra.ugcStyleId)
                            )
                        }
                    }
                    // Reached only when every bean was written. endTransaction commits if this ran
                    // and rolls back otherwise, so a failure applies none of the list.
                    database.setTransactionSuccessful()
                } catch (ise: IllegalStateException) {
                    ise.printStackTrace()
                    success = false
                } finally {
                    database.endTransaction()
                }
                // Exceptions other than IllegalStateException skip this line: finally ends the
                // transaction, then runOnDbThread's catch takes over.
                listener?.onSuccess(success)
            }
        })
    }

    private fun StyleEffectUGCExtraBean.toContentValues(): ContentValues {
        val values = ContentValues()
        values.put("field_ugc_style_id", this.ugcStyleId)
        values.put("ugc_statistic_like_count", this.likeCount)
        values.put("ugc_statistic_description", this.description)
        values.put("ugc_statistic_usage_count", this.usageCount)
        // Booleans are stored as "1" or "0" strings. cursorToBean turns them back by comparing
        // with "1".
        values.put("ugc_interaction_is_like", if (this.isLike) "1" else "0")
        values.put("ugc_interaction_is_favor", if (this.isFavor) "1" else "0")

        values.put("ugc_effect_author_uid", this.authorUid)
        values.put("ugc_effect_author_name", this.authorName)
        values.put("ugc_effect_author_avatar_url", this.authorAvatarUrl)
        values.put(
            "ugc_effect_author_is_creator",
            if (this.authorIsCreator) "1" else "0"
        )
        values.put("ugc_effect_author_aweme_info_secret_uid", this.authorAwemeInfoSecretUid)
        values.put("ugc_effect_author_aweme_info_uid", this.authorAwemeInfoUid)
        values.put(
            "ugc_effect_author_user_option_aweme_profile_entrance",
            this.authorUserOptionAwemeProfileEntrance
        )
        values.put("ugc_effect_cover_list_json_object", this.coverListJson)
        values.put("ugc_effect_camera_icon_json_object", this.cameraIconJson)
        values.put("ugc_effect_selected_icon_json_object", this.selectedIconJson)
        return values
    }

    /**
     * Reads every row and column of the table in the order the query returns them, and always
     * hands the listener a list. The list is empty when the table is empty. If an
     * IllegalStateException stops the loop, it holds the rows read so far.
     */
    fun loadEffectInfos(listener: SuccessCallback<List<StyleEffectUGCExtraBean>>) {
        Logger.d("UGCEffectDaoImpl", "loadEffectUGCInfos")
        runOnDbThread(object : DbTask {
            override fun execute(database: SQLiteDatabase) {
                val result = ArrayList<StyleEffectUGCExtraBean>()
                database.beginTransaction()
                try {
                    val cursor = database.query(
                        "table_effect_ugc_extra",
                        null, null, null, null, null, null
                    )
                    // The count check is needed because the do-while calls cursorToBean once
                    // before the first moveToNext. Without it, an empty cursor would be read.
                    if (cursor != null && cursor.count != 0) {
                        cursor.moveToFirst()
                        do {
                            result.add(cursor.cursorToBean())
                        } while (cursor.moveToNext())
                    }
                    cursor?.close()
                    database.setTransactionSuccessful()
                } catch (ise: IllegalStateException) {
                    ise.printStackTrace()
                } finally {
                    database.endTransaction()
                }
                listener.onSuccess(result)
            }
        })
    }

    /**
     * Removes rows whose field_ugc_style_id equals resourceId. It runs asynchronously with no
     * completion signal. A load posted later on the same handler runs after it and so sees the
     * deletion.
     */
    fun deleteByResourceId(resourceId: String) {
        runOnDbThread(object : DbTask {
            override fun execute(database: SQLiteDatabase) {
                database.delete(
                    "table_effect_ugc_extra",
                    "field_ugc_style_id" + "=?",
                    arrayOf(resourceId)
                )
            }
        })
    }


    /**
     * Maps the cursor's current row by column name, so the column order in the table does not
     * matter. The counts are read with getInt and all other columns as strings.
     */
    private fun Cursor.cursorToBean(): StyleEffectUGCExtraBean {
        val ugcStyleId = this.getString(this.getColumnIndex("field_ugc_style_id"))
        val likeCount = this.getInt(this.getColumnIndex("ugc_statistic_like_count"))
        val description = this.getString(this.getColumnIndex("ugc_statistic_description"))
        val usageCount = this.getInt(this.getColumnIndex("ugc_statistic_usage_count"))
        val isLike = this.getString(this.getColumnIndex("ugc_interaction_is_like"))
        val isFavor = this.getString(this.getColumnIndex("ugc_interaction_is_favor"))
        val authorUid = this.getString(this.getColumnIndex("ugc_effect_author_uid"))
        val authorName = this.getString(this.getColumnIndex("ugc_effect_author_name"))
        val authorAvatarUrl = this.getString(this.getColumnIndex("ugc_effect_author_avatar_url"))
        val authorIsCreator = this.getString(this.getColumnIndex("ugc_effect_author_is_creator"))
        val authorAwemeInfoSecretUid =
            this.getString(this.getColumnIndex("ugc_effect_author_aweme_info_secret_uid"))
        val authorAwemeInfoUid =
            this.getString(this.getColumnIndex("ugc_effect_author_aweme_info_uid"))
        val authorUserOptionAwemeProfileEntrance =
            this.getString(this.getColumnIndex("ugc_effect_author_user_option_aweme_profile_entrance"))
        val coverListJsonObject =
            this.getString(this.getColumnIndex("ugc_effect_cover_list_json_object"))
        val cameraIconJsonObject =
            this.getString(this.getColumnIndex("ugc_effect_camera_icon_json_object"))
        val selectedIconJsonObject =
            this.getString(this.getColumnIndex("ugc_effect_selected_icon_json_object"))
        // Any flag value other than exactly "1", including null, becomes false.
        return StyleEffectUGCExtraBean(
            ugcStyleId = ugcStyleId,
            likeCount = likeCount,
            description = description,
            usageCount = usageCount,
            isLike = isLike == "1",
            isFavor = isFavor == "1",
            authorUid = authorUid,
            authorName = authorName,
            authorAvatarUrl = authorAvatarUrl,
            authorIsCreator = authorIsCreator == "1",
            authorAwemeInfoSecretUid = authorAwemeInfoSecretUid,
            authorAwemeInfoUid = authorAwemeInfoUid,
            authorUserOptionAwemeProfileEntrance = authorUserOptionAwemeProfileEntrance == "1",
            coverListJson = coverListJsonObject,
            cameraIconJson = cameraIconJsonObject,
            selectedIconJson = selectedIconJsonObject
        )
    }

    /**
     * Invoked on the dbHandler thread, not on the caller's thread.
     */
    interface SuccessCallback<T> {
        fun onSuccess(value: T)
    }

    /**
     * One unit of database work. runOnDbThread supplies the writable database and catches whatever
     * the work throws.
     */
    interface DbTask {
        fun execute(database: SQLiteDatabase)
    }

    companion object
}
