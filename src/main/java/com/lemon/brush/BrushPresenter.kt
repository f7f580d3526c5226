/*
 * Keeps the brush catalogue in step across a remote config service, GlobalStorage and
 * BrushDatabase, and handles brush downloads. refresh checks elapsed time and may call
 * fetchBrushData, which posts the stored config_version on a ThreadPool thread. A successful reply
 * saves per-category id strings, category names and the palette, then mergeResources reconciles
 * the server list with localList. localList is filled only by getLocalBrushes, so that call should
 * come before refresh. Downloads pass through BrushDownloader and ResourceUnzipper, and the
 * extracted folder is recorded in the database before DownloadCallback hears of it.
 */
package com.lemon.brush

import com.google.gson.Gson
import com.lemon.brush.data.BrushRespData
import com.lemon.brush.database.BrushDatabase
import com.lemon.brush.file.BrushConfig
import com.lemon.brush.file.BrushDownloader
import com.lemon.brush.file.FileUtils
import com.lemon.brush.file.ResourceUnzipper
import com.lemon.faceu.common.core.FuCore
import com.lemon.faceu.common.network.HttpClient
import com.lemon.faceu.common.utils.storage.GlobalStorage
import com.lm.components.log.Logger
import com.lm.components.threads.ThreadPool
import org.json.JSONObject
import java.io.File

class BrushPresenter {
    val tag = "BrushPresenter"

    /**
     * Snapshot of the database rows taken by getLocalBrushes. mergeResources uses it as the
     * baseline and treats an empty snapshot as a first install.
     */
    private var localList: List<BrushRespData.BrushResource> = mutableListOf()

    /**
     * Rows deleted from the database by the latest mergeResources call. onDestroy removes their
     * unzip folders from disk.
     */
    private var staleList = mutableListOf<BrushRespData.BrushResource>()

    /**
     * Called on the worker thread. onDataUpdated fires only when the server returns at least one
     * resource.
     */
    interface Callback2 {
        fun onDataUpdated(resultData: List<BrushRespData.BrushResource>, paletteList: MutableList<String>)
        fun onFetchFinished()
    }

    /**
     * Reports the outcome of downloadBrush, keyed by resource_id. On success it passes the
     * directory the zip was extracted into.
     */
    interface DownloadCallback {
        fun onDownloadSuccess(brushId: Long, filePath: String)
        fun onDownloadFailed(brushId: Long)
    }

    /**
     * Runs on a ThreadPool thread, so both callbacks fire off the caller's thread. onFetchFinished
     * fires once when a response arrives or when result or its body is null.
     */
    private fun fetchBrushData(callback: Callback2) {
        ThreadPool.execute(Runnable {
            val map = mutableMapOf<String, String>()

            // The last saved config_version is sent so the server can compare it with its own.
            // When no config was ever saved, the default 0 is sent.
            val configVersion = GlobalStorage.getLong(BrushConfig.configVersionKey(), 0L)
            Logger.d(tag, "configVersion: $configVersion")

            map.put("loc", "CN")
            val json = JSONObject()
            json.put("config_version", configVersion)
            val result = HttpClient.getInstance().postJson(BrushConfig.configUrl(), json, map)

            if (result != null && result.akK() != null) {
                val data = Gson().fromJson<BrushRespData>(result.akK(), BrushRespData::class.java)
                if (data.ret == "0") {
                    data.data?.let {
                        val prefixUrl = it.url_prefix
                        val list = mutableListOf<String>()
                        val ids = StringBuilder()
                        // Each category's ids are stored under key_<display_name>, which
                        // buildCategoryMap reads back. The same ids are also appended to the
                        // combined id string used by getSavedResources.
                        it.category.forEach { categoryItem ->
                            val idStr = joinIds(categoryItem.resource)
                            val key = "key_${categoryItem.display_name}"

                            GlobalStorage.setString(key, idStr)
                            ids.append(idStr)
                            ids.append(",")
                            list.add(categoryItem.display_name)
                        }


                        val resourceIds = ids.toString()
                        // Drops the trailing comma, e.g. "1,2,3," becomes "1,2,3". If category is
                        // empty, resourceIds is "" and is stored as "".
                        GlobalStorage.setString("sys.brush_resources.string", resourceIds.removeSuffix(","))
                        GlobalStorage.setString("sys.brush.category.string", joinStrings(list))
                        // Palette, config version and update time are saved only when resources
                        // arrive. An empty resource list therefore keeps the old version for the
                        // next request.
                        if (it.resource.size > 0) {
                            // Besides merging, this writes the database and stamps url_prefix on
                            // each item before the callback sees them.
                            val resultData = mergeResources(it.resource, prefixUrl)
                            GlobalStorage.setString(BrushConfig.paletteKey(), joinPalette(it.palette))
                            GlobalStorage.setLong(BrushConfig.configVersionKey(), it.config_version)
                            GlobalStorage.setLong(BrushConfig.lastUpdateTimeKey(), System.currentTimeMillis())
                            callback.onDataUpdated(resultData, it.palette)
                        }
                    }
                } else if (data.ret == "3502") {
                    GlobalStorage.setLong(BrushConfig.lastUpdateTimeKey(), System.currentTimeMillis())
                }
                callback.onFetchFinished()
            }
            if (result == null || result.akK() == null) {
                callback.onFetchFinished()
            }
        }, "fetch-brush-data")
    }

    /**
     * The config counts as expired when more than updateInterval milliseconds have passed since
     * the stored update time. With no stored time the default is 0, so the whole current epoch
     * time is compared against the interval.
     */
    private fun isConfigExpired(): Boolean {
        val checkTime = GlobalStorage.getLong(BrushConfig.lastUpdateTimeKey(), 0L)
        val curTime = System.currentTimeMillis()
        if (curTime - checkTime > BrushConfig.updateInterval()) {
            return true
        }
        return false
    }

    /**
     * Linear scan that returns the first element with a matching resource_id, or null when there
     * is none.
     */
    private fun findResourceById(list: List<BrushRespData.BrushResource>, id: Long):BrushRespData.BrushResource? {
        list.forEach {
            if (it.resource_id == id) {
                return it
            }
        }
        return null
    }

    /**
     * Turns "1,2,3" into [1, 2, 3] and "" into an empty list. Every piece goes through toLong, so
     * a non-numeric or empty piece throws NumberFormatException.
     */
    private fun parseIdList(idStr: String):MutableList<Long> {
        val resourceIdList = mutableListOf<Long>()
        if (idStr.isEmpty()) {
            return resourceIdList
        }

        if (!idStr.contains(",")) {
            resourceIdList.add(idStr.toLong())
        } else {
            val idList = idStr.split(",")
            idList.forEach {
                resourceIdList.add(it.toLong())

            }
        }
        return resourceIdList
    }

    /**
     * Split keeps empty pieces, so "a,,b" yields [a, "", b]. A name that contains a comma comes
     * back as separate entries.
     */
    private fun parseStringList(listStr: String):MutableList<String> {
        val resultList = mutableListOf<String>()
        if (listStr.isEmpty()) {
            return resultList
        }

        if (!listStr.contains(",")) {
            resultList.add(listStr)
        } else {
            val list = listStr.split(",")
            list.forEach {
                resultList.add(it)
            }
        }
        return resultList
    }

    /**
     * When the config is still fresh and force is false, nothing runs and neither callback fires.
     */
    fun refresh(callback: Callback2, force: Boolean) {
        if (isConfigExpired() || force) {
            fetchBrushData(callback)
        }
    }

    /**
     * Each brush extracts into its own folder under brushDir, named by resource_id. A failed
     * download skips unzipping and reports onDownloadFailed.
     */
    fun downloadBrush(brushData: BrushRespData.BrushResource, callback: DownloadCallback) {
        BrushDownloader.download(brushData, object : BrushDownloader.DownloadListener {

            override fun onSuccess(url: String?, path: String?) {
                Logger.i(tag, "downLoad onSuccess: url" + url + ", path: " + path)
                val targetDir = "${BrushConfig.brushDir()}${File.separator}${brushData.resource_id}"
                unzipBrush(brushData, targetDir, path!!, callback)
            }

            override fun onFailed(url: String?) {
                Logger.i(tag, "downLoad onFailed: url" + url + " ")
                callback.onDownloadFailed(brushData.resource_id)
            }

        })
    }

    /**
     * The database row gets targetDir and the downloaded status before onDownloadSuccess fires. A
     * listener that queries the database during the callback therefore sees the new state.
     */
    fun unzipBrush(brush: BrushRespData.BrushResource, targetDir: String, zipPath: String, callback: DownloadCallback) {
        ResourceUnzipper.unzip(zipPath, targetDir, object : ResourceUnzipper.UnzipListener {
            override fun onSuccess() {
                synchronized(this) {
                    Logger.i(tag, "onUnzipSuccess")
                    BrushDatabase.getInstance(FuCore.getCore().context).updateUnzipPath(brush.resource_id, targetDir, BrushConfig.statusDownloaded())
                    callback.onDownloadSuccess(brush.resource_id, targetDir)
                }
            }

            override fun onFailure() {
                Logger.i(tag, "onUnzipFailed")
                callback.onDownloadFailed(brush.resource_id)
            }
        })
    }

    /**
     * Reloads every row and caches it in localList, which the next mergeResources compares
     * against.
     */
    fun getLocalBrushes(): List<BrushRespData.BrushResource> {
        localList = BrushDatabase.getInstance(FuCore.getCore().context).queryAll()
        return localList
    }

    /**
     * Reverses joinPalette: "a<sep>b" gives [a, b]. A missing or empty stored value gives an empty
     * list.
     */
    fun getPaletteList(): MutableList<String> {
        val paletteStr = GlobalStorage.getString(BrushConfig.paletteKey())

        val list = mutableListOf<String>()
        if (!paletteStr.isNullOrEmpty()) {
            if (!paletteStr.contains(BrushConfig.paletteSeparator())) {
                list.add(paletteStr)
                return list
            } else {
                val array = paletteStr.split(BrushConfig.paletteSeparator())
                list.addAll(array)
            }
        }
        return list
    }

    /**
     * Returns the resources named in the combined id string, in that string's order, skipping ids
     * absent from srcDataList. For example, stored "3,1,9" with sources {1, 3} gives [3, 1].
     */
    fun getSavedResources(srcDataList: MutableList<BrushRespData.BrushResource>): List<BrushRespData.BrushResource> {
        val savedResourcesList = mutableListOf<BrushRespData.BrushResource>()
        if (srcDataList.isEmpty()) {
            return savedResourcesList
        }

        var resourceIdStr = GlobalStorage.getString("sys.brush_resources.string", "")
        if (resourceIdStr == null) resourceIdStr = ""

        if (resourceIdStr.isEmpty()) {
            return savedResourcesList
        }

        parseIdList(resourceIdStr).forEach {
            val data = findResourceById(srcDataList, it)
            if (data != null) {
                savedResourcesList.add(data)
            }
        }

        return savedResourcesList
    }

    /**
     * Joins entries with paletteSeparator, so [a, b, c] becomes a<sep>b<sep>c, the form
     * getPaletteList splits back.
     */
    fun joinPalette(list: MutableList<String>):String {
        if (list.isEmpty()) {
            return ""
        }
        if (list.size == 1) {
            return list[0]
        }
        var result = list[0]
        list.drop(1).forEach {
            result = "${result}${BrushConfig.paletteSeparator()}${it}"
        }
        return result
    }

    /**
     * Comma-joins ids, e.g. [4, 7, 9] gives "4,7,9", the format parseIdList reads.
     */
    fun joinIds(list: MutableList<Long>):String {
        val result = StringBuilder()
        if (list.isEmpty()) {
            return ""
        }

        if (list.size == 1) {
            return list[0].toString()
        }

        val first = list.removeAt(0)
        result.append(first)
        list.forEach {
            result.append(",")
            result.append(it)
        }
        return result.toString()
    }

    /**
     * Joins category names in the same comma format as joinIds, to be read back by
     * parseStringList.
     */
    fun joinStrings(list: MutableList<String>):String {
        val result = StringBuilder()
        if (list.isEmpty()) {
            return ""
        }

        if (list.size == 1) {
            return list[0]
        }

        val first = list.removeAt(0)
        result.append(first)
        list.forEach {
            result.append(",")
            result.append(it)
        }
        return result.toString()
    }

    /**
     * Maps each category name to the ids that fetchBrushData stored under key_<name>. A category
     * with nothing stored maps to an empty list.
     */
    fun buildCategoryMap(categoryList: MutableList<String>):HashMap<String, MutableList<Long>> {
        val map = HashMap<String, MutableList<Long>>()
        categoryList.forEach {
            val key = "key_${it}"
            var value = GlobalStorage.getString(key, "")
            if (value == null) value = ""

            val list = parseIdList(value)
            map.put(it, list)
        }

        return map
    }

    /**
     * Category names in the order saved by the last successful fetch, or an empty list before any
     * fetch.
     */
    fun getCategoryList():MutableList<String> {
        var categoryStr = GlobalStorage.getString("sys.brush.category.string", "")
        if (categoryStr == null) categoryStr = ""

        return parseStringList(categoryStr)
    }

    /**
     * The bundled eraser zip is extracted from assets once. The brush_unzip flag is set only after
     * extractZip returns, so if extraction throws, the flag stays 0 and the next call extracts
     * again.
     */
    fun getUnzipPath(): String {
        val unzipFile = File(BrushConfig.eraserDir())
        val isUnzip = GlobalStorage.getInt("brush_unzip", 0)
        if (isUnzip == 1) {
            return BrushConfig.eraserDir()
        }
        if (!unzipFile.exists()) {
            unzipFile.mkdirs()
        }
        val inputStream = FuCore.getCore().context.assets.open("brush_eraser.zip")
        FileUtils.extractZip(inputStream, unzipFile)
        GlobalStorage.setInt("brush_unzip", 1)
        return BrushConfig.eraserDir()
    }

    /**
     * Locks on the presenter instance, so two merges cannot interleave their staleList rebuilds
     * and database writes.
     */
    @Synchronized
    fun mergeResources(newDatas: List<BrushRespData.BrushResource>, prefixUrl: String): List<BrushRespData.BrushResource> {
        val localDatas = localList
        Logger.i(tag, "localList.size: ${localDatas.size}")
        // Each incoming item gets the current prefix before it is stored or compared.
        newDatas.forEach {
            it.prefix_url = prefixUrl
        }

        // With no local snapshot, every server item is inserted as is and nothing is deleted.
        if (localDatas.isEmpty()) {
            BrushDatabase.getInstance(FuCore.getCore().context).insertAll(newDatas)
            return newDatas
        }
        staleList = ArrayList()
        val updateList = mutableListOf<BrushRespData.BrushResource>()
        val insertList = mutableListOf<BrushRespData.BrushResource>()

        // Local entries left in staleList after matching are no longer on the server
        staleList.addAll(localDatas)
        // Items are matched by resource_id. Example: local {1, 2} and server {2, 3}: 2 is matched,
        // 3 goes to insertList, and 1 remains in staleList to be deleted.
        newDatas.forEach { newData ->

            var isUpdate = false
            for (oldData in localDatas) {

                if (oldData.resource_id == newData.resource_id) {
                    staleList.remove(oldData)
                    // A changed version keeps the local download state, unzip path and selection
                    // only when effect is the same. Otherwise the new row keeps the values the
                    // server sent.
                    if (oldData.version != newData.version) {
                        if (oldData.effect == newData.effect) {
                            newData.downloadStatus = oldData.downloadStatus
                            newData.unzipUrl = oldData.unzipUrl
                            newData.isSelectd = oldData.isSelectd
                        }
                        updateList.add(newData)
                    } else {
                        // Same version but a different prefix: the item is rewritten in the
                        // database, keeping the local selection.
                        if (oldData.prefix_url != prefixUrl) {
                            oldData.prefix_url = prefixUrl
                            oldData.downloadStatus = BrushConfig.statusNotDownloaded()
                            newData.isSelectd = oldData.isSelectd
                            updateList.add(newData)
                        } else {
                            // Unchanged items take over the local state and are not written to the
                            // database.
                            newData.downloadStatus = oldData.downloadStatus
                            newData.unzipUrl = oldData.unzipUrl
                            newData.isSelectd = oldData.isSelectd
                        }
                    }
                    isUpdate = true
                    break
                }
            }

            if (!isUpdate) {
                insertList.add(newData)
            }
        }

        Logger.i(tag, "deleteList.size: ${newDatas.size}  updateList.size: ${updateList.size}  insertList.size: ${insertList.size}")
        // Only the database rows go here. Their extracted folders stay on disk until onDestroy.
        if (staleList.size > 0) {
            BrushDatabase.getInstance(FuCore.getCore().context).deleteAll(staleList)
        }

        if (updateList.size > 0) {
            BrushDatabase.getInstance(FuCore.getCore().context).updateAll(updateList)
        }

        if (insertList.size > 0) {
            BrushDatabase.getInstance(FuCore.getCore().context).insertAll(insertList)
        }

        // The server list is returned, with url_prefix set on every item and local state copied
        // onto matched items.
        return newDatas
    }

    /**
     * Deletes the extracted folder of each row removed by the most recent merge.
     */
    fun onDestroy() {
        staleList.forEach {
            FileUtils.deleteRecursively(File(it.unzipUrl))
        }
    }
}
