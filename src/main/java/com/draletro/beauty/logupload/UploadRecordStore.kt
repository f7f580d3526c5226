/*
 * Keeps a persisted list of failed log uploads and retries them when the app comes to the
 * foreground. doInit must run first: it creates the shared list, loads it from
 * AlogUploadConfig.uploadListJson, drops expired entries and registers ForegroundObserver.
 * onUploadFailed adds records, onUploadSuccess removes them and retryFailed restarts LogUploader
 * for due ones, and each change is written back through flush. Before doInit the list is null and
 * these calls do nothing beyond logging.
 */
package com.draletro.beauty.logupload

import androidx.lifecycle.Observer
import com.draletro.beauty.logupload.ReUploadInfo as UploadRecord
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lemon.faceu.common.utils.util.LifecycleManager
import com.lm.components.log.Logger
import com.mimenix.alog.upload.AlogUploadConfig
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UploadRecordStore private constructor() {

    companion object {
        val instance : UploadRecordStore by lazy {
            UploadRecordStore()
        }

        /**
         * Shared through the companion; as a copy-on-write list, the loop in retryFailed walks a
         * snapshot while upload callbacks add or remove records.
         */
        private var records : CopyOnWriteArrayList<UploadRecord>? = null
    }


    private class UploadRecordListType: TypeToken<List<UploadRecord>>()

    private object ForegroundObserver : Observer<Boolean> {
        override fun onChanged(foreground: Boolean?) {
            if (foreground == true) {
                UploadRecordStore.instance.retryFailed()
            }
        }
    }


    /**
     * Persists only if something was removed; e.g. endTime 1000 with current 606000 gives 605800 <
     * 606000, so that record goes.
     */
    private fun removeExpired() {
        val snapshot = records?.let {
            if (it.isEmpty()) null else it
        }
        snapshot?.let {
            val current = System.currentTimeMillis() / 1000
            // records whose end time is more than seven days old
            (it.filter {rd -> rd.endTime + 604800 < current}.let { list ->
                if (list.isNullOrEmpty()) null else list
            })?.let{
                removeList ->
                records?.removeAll(removeList)
                Logger.i("ALogUploadCallbackHandler", "removeExpired, remove size = ${removeList.size}")
                flush()
            }
        }
    }


    /**
     * Serializes the live list on an IO coroutine into AlogUploadConfig.uploadListJson; the size
     * log below runs at once, possibly before that write.
     */
    private fun flush() {
        records?.let {
            val dd = CoroutineScope(Dispatchers.IO)
            dd.launch {
                val json = Gson().toJson(it)
                if (json!= null) {
                    AlogUploadConfig.uploadListJson = json
                    Logger.d("ALogUploadCallbackHandler", "flush json : $json")
                    if (json == null) {
                        Logger.d("ALogUploadCallbackHandler", "flush json null")
                    }
                } else {
                    Logger.d("ALogUploadCallbackHandler", "flush json null")
                }
            }

            Logger.i("ALogUploadCallbackHandler", "flush, last size = ${it.size}")
        }
    }

    /**
     * Records with three or more attempts are collected and removed, and those tried under 120
     * seconds ago are skipped. The rest have their counter and time updated in place, then
     * LogUploader restarts with their own id and window. A record with lastUploadTime 0 is due at
     * once, since current - 0 exceeds 120. Reusing the id lets a further failure find this record
     * rather than add another.
     */
    fun retryFailed() {
        var reUpload = false
        var removeList : ArrayList<UploadRecord>? = null
        records?.let {
            if (it.isEmpty()) {
                return
            }
            for (item in it) {
                val current = System.currentTimeMillis() / 1000
                // give up after three attempts
                if (item.uploadTimes >= 3) {
                    if (removeList == null) {
                        removeList = arrayListOf<UploadRecord>()
                    }
                    removeList?.add(item)
                    Logger.d("ALogUploadCallbackHandler", "reUpload, > MAX_UPLOAD_TIMES, remove id = ${item.id}")
                    reUpload = true
                    continue
                }
                // at least 120 seconds between two attempts
                if (current - item.lastUploadTime < 120) {
                    continue
                }

                item.uploadTimes += 1
                item.lastUploadTime = current

                LogUploader().uploadLog(
                    item.id,
                    item.endTime,
                    item.startTime)

                Logger.i("ALogUploadCallbackHandler", "reUpload, id = ${item.id}")
                reUpload = true
            }

        }?: run {
            return
        }

        if (reUpload) {
            removeList?.let {
                if (it.isNotEmpty()) {
                    records?.removeAll(it)
                }
            }
            flush()
        }

    }

    /**
     * The list is created before parsing, so a parse failure leaves it empty rather than null;
     * removeExpired runs only when stored JSON is non-empty.
     */
    fun doInit() {
        runCatching {
            records = CopyOnWriteArrayList<UploadRecord>()
            val jsonList = AlogUploadConfig.uploadListJson
            if (jsonList.isEmpty()) {
                Logger.i("ALogUploadCallbackHandler", "load jsonList is empty")
            } else {
                val type = UploadRecordListType().type
                val recordList = Gson().fromJson<List<UploadRecord>?>(jsonList, type);
                recordList?.let {
                    records?.addAll(it)
                }

                removeExpired()
                Logger.i("ALogUploadCallbackHandler", "init get upload size = ${records?.size}")
            }
        }.onFailure {
            Logger.e("ALogUploadCallbackHandler", "error on get upload list : ${it.message}")
        }


        // observeForever must be called on the main thread, hence the Main dispatcher; the
        // observer is never removed here.
        GlobalScope.launch(Dispatchers.Main) {
            LifecycleManager.foregroundLiveData.observeForever(ForegroundObserver)
        }

    }


    /**
     * Adds a record only for an unknown id, so a failed retry keeps its attempt count instead of
     * restarting at zero.
     */
    fun onUploadFailed(id: String, startTime: Long, endTime: Long) {
        records?.let {
            var find = it.find { rd -> rd.id == id }
            if (find == null) {
                it.add(UploadRecord(id, startTime, endTime, 0, 0))
                flush()
            }
            Logger.i("ALogUploadCallbackHandler", "onUploadFailed, id = $id remain size = ${it.size}")
        } ?: run {
            flush()
            Logger.i("ALogUploadCallbackHandler", "onUploadFailed, id = $id remain size = ${records?.size}")
        }
    }

    /**
     * Removes the record for this id and persists the list; an unknown id or a null list is only
     * logged.
     */
    fun onUploadSuccess(id: String) {
        records?.let {
            it.find { rd -> rd.id == id }?.let { find ->
                it.remove(find)
                flush()
                Logger.i("ALogUploadCallbackHandler", "onUploadSuccess, id = ${find.id} remain size = ${it.size}")
            }?: Logger.i("ALogUploadCallbackHandler", "onUploadSuccess")
        }?: Logger.i("ALogUploadCallbackHandler", "onUploadSuccess")
    }

}
