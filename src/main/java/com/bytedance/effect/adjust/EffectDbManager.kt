/*
 * Reads and writes effect categories and effect entries in a local SQLite database through
 * EffectDbHelper, converting between rows and EffectCategory or EffectInfo2 objects with
 * EffectTransformer. init must run first, because every other method reaches the database through
 * the helper it creates. Most query and reset methods build an IN (...) clause with one ?
 * placeholder per requested value and pass the values as selection arguments; when the request
 * list is empty the clause stays null, so the whole table is matched. Writes go row by row, and
 * the update methods can fall back to an insert when an update changes no row and their insert
 * flag is set. Each method is bracketed by MethodCollector.i and MethodCollector.o calls that
 * share one number, and most logging goes through logInfo.
 */
package com.bytedance.effect.adjust

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteConstraintException
import android.database.sqlite.SQLiteDatabaseLockedException
import android.util.Log
import com.bytedance.effect.data.EffectCategory
import com.bytedance.effect.data.EffectInfo2
import com.bytedance.effect.data.EffectTransformer
import com.bytedance.effect.panel.ThrowableReporter
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.util.Logger
import com.draletro.beauty.filehook.LogTextFormatter
import me.ele.lancet.base.annotations.Proxy
import me.ele.lancet.base.annotations.TargetClass

/**
 * Holds no state besides the helper. Every method runs synchronously on the caller's thread and
 * gets its database handle from the helper on each call.
 */
class EffectDbManager {

    /**
     * Tag passed to every log call made by the instance methods.
     */
    private val tag: String = "ep__EffectDbManager"

    /**
     * Set only by init. Any other method called before init throws
     * UninitializedPropertyAccessException when it reads this property.
     */
    private lateinit var effectDbHelper: EffectDbHelper

    /**
     * Calling init again replaces the helper with a new one; the previous helper is not closed
     * here.
     */
    fun init(context: Context) {
        MethodCollector.i(80304)
        effectDbHelper = EffectDbHelper(context)
        MethodCollector.o(80304)
    }

    fun fetchCategory(categoryId: String): EffectCategory?{
        MethodCollector.i(80312)
        // categoryId is bound as a selection argument rather than spliced into the SQL text.
        val where = "${DbSchema.CategoryTable.categoryId.name} = ?"
        val selectionArgs = arrayOf(categoryId)
        var cursor = effectDbHelper.readableDatabase.query("effect_category", null,
            where, selectionArgs, null,
            null, null)
        var result: EffectCategory? = null
        // Only the first matching row is read. When no row matches, or the cursor is null, the
        // method returns null.
        if (cursor != null && cursor.moveToFirst()){
            result = EffectCategory()
            EffectTransformer.instance.fillCategoryFromCursor(cursor, result)
            // childIdsRaw holds comma-separated child ids: "a,b,c" appends a, b and c to childIds
            // in that order, while a value without a comma is appended whole as a single entry.
            // Entries are not trimmed.
            if (result.childIdsRaw.contains(",")){
                result.childIdsRaw.split(",").forEach {
                    result.childIds.add(it)
                }
            } else {
                result.childIds.add(result.childIdsRaw)
            }
        }
        cursor?.close()
        logInfo(tag, "fetchEffectCategory: category = $categoryId, result = $result")
        MethodCollector.o(80312)
        return result
    }

    /**
     * Each category is inserted on its own, without a transaction. SQLiteDatabase.insert returns
     * the new row id, or -1 on failure. That value is only logged, so one failed row does not stop
     * the rest.
     */
    fun insertCategories(categoryList: List<EffectCategory>) {
        MethodCollector.i(80313)
        for (category in categoryList) {
            val contentVal = EffectTransformer.instance.categoryToValues(category)
            val insertValue = effectDbHelper.writableDatabase.insert(
                "effect_category",
                null,
                contentVal
            )
            logInfo(
                tag,
                "insertEffectCategory: insertValue: $insertValue, contentValue = $contentVal"
            )
        }
        MethodCollector.o(80313)
    }

    /**
     * Issues one DELETE per category, matched by categoryId. A category that has no row deletes
     * nothing and raises no error.
     */
    fun deleteCategories(categoryList: List<EffectCategory>) {
        MethodCollector.i(80315)
        for (category in categoryList) {
            val where = "${DbSchema.CategoryTable.categoryId.name} = ?"
            val selectionArgs = arrayOf(category.categoryId)
            effectDbHelper.writableDatabase.delete(
                "effect_category", where, selectionArgs
            )
        }
        MethodCollector.o(80315)
    }

    /**
     * update returns the number of rows it changed. A result of 0 means no row has this
     * categoryId, and only then, if insert is true, is the category inserted. When insert is
     * false, unknown categories are skipped.
     */
    fun upsertCategories(categoryList: List<EffectCategory>, insert: Boolean) {
        MethodCollector.i(80314)
        for (category in categoryList) {
            val contentVal = EffectTransformer.instance.categoryToValues(category)
            val updateRet = effectDbHelper.writableDatabase.update(
                "effect_category",
                contentVal,
                "${DbSchema.CategoryTable.categoryId.name} = ?",
                arrayOf(category.categoryId)
            )

            if (updateRet == 0 && insert) {
                insertCategories(listOf(category))
            }
        }
        MethodCollector.o(80314)
    }

    /**
     * All inserts run between beginTransaction and endTransaction on db. If any step throws,
     * setTransactionSuccessful is skipped and endTransaction rolls back the whole batch after the
     * error is reported. The exception is not rethrown to the caller.
     */
    fun insertEffects(effectList: List<EffectInfo2>) {
        MethodCollector.i(80318)
        val db = effectDbHelper.writableDatabase
        try {
            db.beginTransaction()
            for (effect in effectList) {
                insertEffect(effect)
            }
            db.setTransactionSuccessful()
        } catch (e: Exception) {
            ThrowableReporter::reportThrowable.invoke(e)
        } finally {
            // Because this is in finally, both endTransaction and MethodCollector.o run on the
            // success path and on the failure path.
            db.endTransaction()
            MethodCollector.o(80318)
        }

    }

    /**
     * Returns the new row id, or -1 when SQLiteDatabase.insert fails.
     */
    fun insertEffect(info: EffectInfo2): Long {
        MethodCollector.i(80319)
        val contentVal = EffectTransformer.instance.effectInfoToValues(info)
        val insert = effectDbHelper.writableDatabase.insert(
            "effect_info",
            null,
            contentVal
        )
        logInfo(tag, "insertEffect: $insert")
        MethodCollector.o(80319)
        return insert
    }

    /**
     * Issues one DELETE per effect, matched by effectId. Ids with no row delete nothing.
     */
    fun deleteEffects(effectList: List<EffectInfo2>) {
        MethodCollector.i(80321)
        for (effect in effectList) {
            val where = "${DbSchema.EffectTable.effectId.name} = ?"
            val selectionArgs = arrayOf(effect.effectId)
            effectDbHelper.writableDatabase.delete(
                "effect_info", where, selectionArgs
            )
        }
        MethodCollector.o(80321)
    }

    /**
     * An effect whose toContentValues() map is empty is skipped entirely, even when insert is
     * true.
     */
    fun updateEffects(effectList:List<EffectInfo2>, insert: Boolean) {
        MethodCollector.i(80320)
        for (effect in effectList) {
            var contentVal = effect.toContentValues()
            logInfo(tag, "updateEffect contentValue: ${contentVal.size()}")
            if (contentVal.size() > 0) {
                // -1 marks the constraint path. After the catch block deletes and re-inserts the
                // row, updateRet is still -1, so the check for 0 below does not insert the effect
                // a second time.
                var updateRet = -1
                try {
                    updateRet = effectDbHelper.writableDatabase.update(
                        "effect_info",
                        contentVal,
                        "${DbSchema.EffectTable.effectId.name} = ?",
                        arrayOf(effect.effectId)
                    )
                } catch (ex: SQLiteConstraintException) {
                    logInfo(tag, "update error: " + ex.message)
                    // replace the conflicting row with a fresh insert
                    val where = "${DbSchema.EffectTable.effectId.name} = ?"
                    val selectionArgs = arrayOf(effect.effectId)
                    effectDbHelper.writableDatabase.delete(
                        "effect_info", where, selectionArgs
                    )
                    insertEffect(effect)
                }

                // 0 means no row has this effectId; only then, and only with insert true, is the
                // effect inserted. The insert builds its values through
                // EffectTransformer.effectInfoToValues, not the toContentValues map used for the
                // update.
                if (updateRet == 0 && insert) {
                    insertEffect(effect)
                }
                logInfo(tag, "updateEffect panel: ${effect.panel} ret: $updateRet")
            }
        }
        MethodCollector.o(80320)
    }

    fun queryCategoriesByPanels(panelList: List<String>) : List<EffectCategory>{
        MethodCollector.i(80309)
        val resultList : ArrayList<EffectCategory> = ArrayList()
        var where: String? = null
        var whereArgs : Array<String>? = null
        // Builds one placeholder per panel: ["a","b","c"] gives "<panel column> in (?,?,?)", with
        // the arguments a, b, c in the same order.
        if (panelList.size > 0){
            val sb = StringBuilder()
            sb.append("${DbSchema.CategoryTable.panel.name} in ")
            sb.append("(")

            var index = 0
            panelList.forEach {
                // The last element closes the parenthesis, so the placeholder count always equals
                // panelList.size.
                if (index == panelList.size -1){
                    sb.append("?)")
                } else {
                    sb.append("?,")
                }
                index ++
            }
            where = sb.toString()
            whereArgs = panelList.toTypedArray()
        }

        // Rows come back sorted by insertOrder ascending. With a null where, every category row is
        // returned.
        val cursor = effectDbHelper.readableDatabase.query("effect_category", null,
                where, whereArgs, null,
                null, DbSchema.CategoryTable.insertOrder.name + " ASC")
        if (cursor != null && cursor.moveToFirst()){
            do {
                var category = EffectCategory()
                EffectTransformer.instance.fillCategoryFromCursor(cursor, category)
                // Splits childIdsRaw in the same way as fetchCategory, so each returned category
                // has its childIds filled.
                if (category.childIdsRaw.contains(",")){
                    category.childIdsRaw.split(",").forEach {
                        category.childIds.add(it)
                    }
                } else {
                    category.childIds.add(category.childIdsRaw)
                }
                resultList.add(category)
            } while (cursor.moveToNext())
        }

        cursor?.close()
        logInfo(tag, "categoryList.size: ${resultList.size}")
        MethodCollector.o(80309)
        return resultList
    }

    /**
     * Follows the same pattern as queryCategoriesByPanels, but matches the detailType column
     * instead of panel.
     */
    fun queryCategoriesByTypes(typeList: Set<String>) : List<EffectCategory>{
        MethodCollector.i(80311)
        val resultList : ArrayList<EffectCategory> = ArrayList()
        var where: String? = null
        var whereArgs : Array<String>? = null
        if (typeList.size > 0){
            val sb = StringBuilder()
            sb.append("${DbSchema.CategoryTable.detailType.name} in ")
            sb.append("(")

            var index = 0
            typeList.forEach {
                if (index == typeList.size -1){
                    sb.append("?)")
                } else {
                    sb.append("?,")
                }
                index ++
            }
            where = sb.toString()
            // toTypedArray walks the set in the same order as the forEach above. The argument
            // count matches the placeholder count, and IN does not depend on order.
            whereArgs = typeList.toTypedArray()
        }

        val cursor = effectDbHelper.readableDatabase.query("effect_category", null,
                where, whereArgs, null,
                null, DbSchema.CategoryTable.insertOrder.name + " ASC")
        if (cursor != null && cursor.moveToFirst()){
            do {
                var category = EffectCategory()
                EffectTransformer.instance.fillCategoryFromCursor(cursor, category)
                if (category.childIdsRaw.contains(",")){
                    category.childIdsRaw.split(",").forEach {
                        category.childIds.add(it)
                    }
                } else {
                    category.childIds.add(category.childIdsRaw)
                }
                resultList.add(category)
            } while (cursor.moveToNext())
        }

        cursor?.close()
        logInfo(tag, "categoryList.size: ${resultList.size}")
        MethodCollector.o(80311)
        return resultList
    }

    /**
     * Passes where and whereArgs through unchanged, so the caller must supply one argument for
     * each ? in where. No ordering is requested, so rows come back in SQLite's order.
     */
    fun queryEffects(where: String?, whereArgs: Array<String>?) : List<EffectInfo2>{
        MethodCollector.i(80306)
        val resultList : ArrayList<EffectInfo2> = ArrayList()
        val cursor = effectDbHelper.readableDatabase.query("effect_info", null,
            where, whereArgs, null, null, null)
        if (cursor != null && cursor.moveToFirst()){
            do {
                val info = EffectInfo2()
                EffectTransformer.instance.fillEffectInfoFromCursor(cursor, info)
                resultList.add(info)
            } while (cursor.moveToNext())
        }
        cursor?.close()
        MethodCollector.o(80306)
        return resultList
    }

    fun queryEffectsByIds(idList: List<String>): List<EffectInfo2> {
        MethodCollector.i(80305)
        val resultList: ArrayList<EffectInfo2> = ArrayList()

        var whereSql: String? = null
        var whereArgs: Array<String>? = null

        // With an empty idList both values stay null and the query returns every effect row.
        if (idList.isNotEmpty()) {
            val builder = StringBuilder()
            builder.append("${DbSchema.EffectTable.effectId.name} in (")
            for ((index, _) in idList.withIndex()) {
                if (index == idList.size - 1) {
                    builder.append("?)")
                } else {
                    builder.append("?,")
                }
            }
            whereSql = builder.toString()
            whereArgs = idList.toTypedArray()
        }

        // use closes the cursor even if filling an EffectInfo2 throws. A null cursor skips the
        // block and returns an empty list.
        effectDbHelper.readableDatabase.query(
            "effect_info",
            null,
            whereSql,
            whereArgs,
            null,
            null,
            null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                do {
                    val info = EffectInfo2()
                    EffectTransformer.instance.fillEffectInfoFromCursor(cursor, info)
                    resultList.add(info)
                } while (cursor.moveToNext())
            }
        }

        MethodCollector.o(80305)
        return resultList
    }

    fun queryEffectsByFilePathsAndPanels(filePathList: List<String>, panelList: List<String>): List<EffectInfo2> {
        MethodCollector.i(80308)
        val resultList: ArrayList<EffectInfo2> = ArrayList()

        var whereSql: String? = null
        var whereArgs: Array<String>? = null

        // The clause is built only when filePathList is not empty. An empty path list queries the
        // whole table, whatever panelList holds.
        if (filePathList.isNotEmpty()) {
            val builder = StringBuilder()
            builder.append("${DbSchema.EffectTable.unzipPath.name} in (")
            for ((index, _) in filePathList.withIndex()) {
                if (index == filePathList.size - 1) {
                    builder.append("?)")
                } else {
                    builder.append("?,")
                }
            }

            // Both conditions must hold. Paths [p1,p2] and panel [x] give "<path column> in
            // (?,?)and <panel column> in (?)".
            builder.append("and ${DbSchema.EffectTable.panel.name} in (")
            for ((index, _) in panelList.withIndex()) {
                if (index == panelList.size - 1) {
                    builder.append("?)")
                } else {
                    builder.append("?,")
                }
            }
            whereSql = builder.toString()
            val args = ArrayList<String>()
            args.addAll(filePathList)
            // Paths are added before panels to match the placeholder order above: p1, p2, x in
            // that example.
            args.addAll(panelList)
            whereArgs = args.toTypedArray()
        }

        effectDbHelper.readableDatabase.query(
            "effect_info",
            null,
            whereSql,
            whereArgs,
            null,
            null,
            null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                do {
                    val info = EffectInfo2()
                    EffectTransformer.instance.fillEffectInfoFromCursor(cursor, info)
                    resultList.add(info)
                } while (cursor.moveToNext())
            }
        }

        MethodCollector.o(80308)
        return resultList
    }

    /**
     * Returns a plain HashMap keyed by md5, so the order of entries is not kept.
     */
    fun queryEffectMapByMd5s(md5List: List<String>): HashMap<String, EffectInfo2> {
        MethodCollector.i(80307)
        var effectMap: HashMap<String, EffectInfo2> = HashMap()
        var where: String? = null
        var whereArgs: Array<String>? = null
        if (md5List.isNotEmpty()) {
            val sb = StringBuilder()
            sb.append("${DbSchema.EffectTable.md5.name} in ")
            sb.append("(")

            var index = 0
            md5List.forEach {
                if (index == md5List.size - 1) {
                    sb.append("?)")
                } else {
                    sb.append("?,")
                }
                index++
            }
            where = sb.toString()
            whereArgs = md5List.toTypedArray()
        }

        val cursor = effectDbHelper.readableDatabase.query("effect_info", null,
            where, whereArgs, null,
            null, null)
        if (cursor != null && cursor.moveToFirst()) {
            do {
                val info = EffectInfo2()
                EffectTransformer.instance.fillEffectInfoFromCursor(cursor, info)
                // When several rows share an md5, the last one the cursor returns replaces the
                // earlier ones.
                effectMap.put(info.md5, info)
            } while (cursor.moveToNext())
        }
        cursor?.close()
        MethodCollector.o(80307)
        return effectMap
    }

    fun queryEffectMapByDetailTypes(detailTypeList: Set<String>) : Map<String, EffectInfo2>{
        MethodCollector.i(80316)
        // A LinkedHashMap keeps the cursor's row order. Because entries are keyed by effectId, a
        // repeated effectId keeps its first position but takes the value of the last row.
        val effectMap: MutableMap<String, EffectInfo2> = LinkedHashMap()
        var where: String? = null
        var whereArgs : Array<String>? = null
        if (detailTypeList.size > 0) {
            val sb = StringBuilder()
            sb.append("${DbSchema.EffectTable.detailType.name} in ")
            sb.append("(")

            var index = 0
            detailTypeList.forEach {
                if (index == detailTypeList.size -1){
                    sb.append("?)")
                } else {
                    sb.append("?,")
                }
                index ++
            }
            where = sb.toString()
            whereArgs = detailTypeList.toTypedArray()
        }

        val cursor = effectDbHelper.readableDatabase.query("effect_info", null,
                where, whereArgs, null,
                null, null)
        if (cursor != null && cursor.moveToFirst()) {
            do {
                val info = EffectInfo2()
                EffectTransformer.instance.fillEffectInfoFromCursor(cursor, info)
                effectMap[info.effectId] = info
            } while (cursor.moveToNext())
        }

        cursor?.close()
        logInfo(tag, "effectMap1111.size: ${effectMap.size}   whereArgs: ${where}   selectionArgs: ${detailTypeList}")
        // Builds a Throwable only to log the current call stack; nothing is thrown.
        logInfo(tag, Log.getStackTraceString(Throwable("fetchEffectByDetailType")))
        MethodCollector.o(80316)
        return effectMap
    }

    /**
     * Matches the panel column, using the same placeholder building and LinkedHashMap keyed by
     * effectId as queryEffectMapByDetailTypes.
     */
    fun queryEffectMapByPanels(panelList: Set<String>) : Map<String, EffectInfo2>{
        MethodCollector.i(80317)
        val effectMap: MutableMap<String, EffectInfo2> = LinkedHashMap()
        var where: String? = null
        var whereArgs : Array<String>? = null
        if (panelList.size > 0){
            val sb = StringBuilder()
            sb.append("${DbSchema.EffectTable.panel.name} in ")
            sb.append("(")

            var index = 0
            panelList.forEach {
                if (index == panelList.size -1){
                    sb.append("?)")
                } else {
                    sb.append("?,")
                }
                index ++
            }
            where = sb.toString()
            whereArgs = panelList.toTypedArray()
        }

        val cursor = effectDbHelper.readableDatabase.query("effect_info", null,
                where, whereArgs, null,
                null, null)
        if (cursor != null && cursor.moveToFirst()) {
            do {
                val info = EffectInfo2()
                EffectTransformer.instance.fillEffectInfoFromCursor(cursor, info)
                effectMap[info.effectId] = info
            } while (cursor.moveToNext())
        }
        cursor?.close()
        logInfo(tag, "effectMap1111.size: ${effectMap.size}   whereArgs: ${where}   selectionArgs: ${panelList}")
        MethodCollector.o(80317)
        return effectMap
    }

    fun resetDownloadStatus(effectIdList: List<String>) {
        MethodCollector.i(80323)
        val time = System.currentTimeMillis()
        // joinToString turns every id into "?": ids [a,b,c] give "<id column> in (?,?,?)", which
        // binds to the three ids in order.
        val where = StringBuilder().append("${DbSchema.EffectTable.effectId.name} in ")
            .append(effectIdList.joinToString(prefix = "(", postfix = ")", transform = { "?" })).toString()

        Logger.instance.d(tag, "resetDownloadStatus: whereClause = $where")
        val args = effectIdList.toTypedArray()
        // For every listed effect, sets downloadStatus to 0 and unzipPath to an empty string in a
        // single UPDATE.
        val contentVal = ContentValues()
        contentVal.put(DbSchema.EffectTable.downloadStatus.name, 0)
        contentVal.put(DbSchema.EffectTable.unzipPath.name, "")
        try {
            val count = effectDbHelper.writableDatabase.update("effect_info", contentVal, where, args)
            logInfo(tag, "resetDownloadStatus count: $count, cost = ${(System.currentTimeMillis() - time)}ms")
        } catch (ex: SQLiteDatabaseLockedException) {
            logInfo(tag, "resetDownloadStatus busy, skip")
        }
        MethodCollector.o(80323)
    }

    fun resetCategoryDownloadStatus(panelList: List<String>) {
        MethodCollector.i(80322)
        val time = System.currentTimeMillis()

        // With an empty panelList, where and args stay null. The update then sets downloadStatus
        // to 0 on every category row, whatever its current status.
        var where: String? = null
        var args: Array<String>? = null
        if (panelList.size > 0) {
            val sb = StringBuilder()
            sb.append("${DbSchema.CategoryTable.downloadStatus.name} = ? and ")
            sb.append("${DbSchema.CategoryTable.panel.name} in ")
            sb.append("(")

            var index = 0
            panelList.forEach {
                if (index == panelList.size - 1){
                    sb.append("?)")
                } else {
                    sb.append("?,")
                }
                index ++
            }
            where = sb.toString()
            // The leading "3" binds the downloadStatus = ? placeholder ahead of the panel values.
            // Panels [x,y] give the arguments 3, x, y for "downloadStatus = ? and panel in (?,?)",
            // so only rows in those panels whose status equals 3 are set to 0.
            args = mutableListOf<String>("3").apply {
                addAll(panelList)
            }.toTypedArray()
        }
        val contentVal = ContentValues()
        contentVal.put(DbSchema.CategoryTable.downloadStatus.name, 0)

        try {
            val count = effectDbHelper.writableDatabase.update("effect_category", contentVal, where, args)
            logInfo(tag, "resetCategoryDownloadStatus count: $count, cost = ${(System.currentTimeMillis() - time)}ms")
        } catch (ex: SQLiteDatabaseLockedException) {
            logInfo(tag, "resetCategoryDownloadStatus busy, skip")
        }
        MethodCollector.o(80322)
    }

    companion object {
        // Lancet hook for Log.i: the message is passed through the formatter first
        @Proxy("i")
        @TargetClass("android.util.Log")
        @JvmStatic
        fun logInfo(tag: String, msg: String): Int {
            MethodCollector.i(80310)
            // Returns Log.i's result unchanged, so the function keeps the same signature and
            // return value as Log.i.
            val ret = Log.i(tag, LogTextFormatter.format(msg))
            MethodCollector.o(80310)
            return ret
        }
    }
}
