/*
 * Keeps failed log uploads in a list stored as JSON in SysConfigStorage and retries them when the
 * app returns to the foreground. doInit must run first: until then pendingList is null and every
 * other method only logs, so failures are lost. UploadCallback feeds onUploadSuccess and
 * onUploadFailed; ForegroundObserver calls reUploadPending, which calls uploadLog again and so
 * leads back to these callbacks. Adds, removals and retries are persisted by flush, which rewrites
 * the whole stored list.
 */
package com.draletro.beauty.webjs.upload

import com.google.gson.Gson
import com.draletro.beauty.libstorage.storage.SysConfigStorage
import com.lm.components.log.Logger
import com.lm.components.threads.ThreadPool
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 记录上传失败的alog，App回到前台时重新发起上传
 */
object UploadCallbackHandler {

    /**
     * 上传成功，从待上传list中删除
     */
    fun onUploadSuccess(id: String) {
        // Finds the first entry with this id; an unknown id, such as one whose upload never
        // failed, changes nothing and only logs.
        pendingList?.let {
            var info: ReUploadInfo? = null
            for (oneInfo in it) {
                if (oneInfo.id == id) {
                    info = oneInfo
                    break
                }
            }
            if (info != null) {
                // Stored at once so a restart won't retry an upload that already succeeded.
                pendingList?.remove(info!!)
                flush()
                Logger.i(TAG, "onUploadSuccess, id = ${info!!.id} remain size = ${pendingList?.size}")
            } else {
                Logger.i(TAG, "onUploadSuccess")
            }
        } ?: Logger.i(TAG, "onUploadSuccess")
    }

    /**
     * 上传失败，加到待上传list
     */
    fun onUploadFailed(id: String, startTime: Long, endTime: Long) {
        var upInfo: ReUploadInfo? = null
        pendingList?.let {
            for (oneInfo in it) {
                if (oneInfo.id == id) {
                    upInfo = oneInfo
                    break
                }
            }
        }
        // Only an unknown id gets a new entry; a failed retry keeps its existing entry and count,
        // so the three-retry limit still applies.
        if (upInfo == null) {
            // A lastUploadTime of 0 makes the next foreground pass retry it at once, since now
            // minus 0 is at least 120.
            pendingList?.add(ReUploadInfo(id, startTime, endTime, 0, 0))
            flush()
        }
        Logger.i(TAG, "onUploadFailed, id = $id remain size = ${pendingList?.size}")
    }

    /**
     *  把未上传的日志记录加载进来
     */
    fun doInit() {
        // Replaces any earlier list; the copy-on-write list lets loops walk a snapshot while
        // callbacks add or remove entries.
        pendingList = CopyOnWriteArrayList()
        val sys = SysConfigStorage.getInstance()
        // Same key flush writes; the empty default means nothing was saved yet.
        val jsonList = sys.getString("sys_uploader_fail_log_list", "")
        // With nothing saved there is nothing to load, but the foreground observer is still installed
        // so failures recorded later in this run are retried on foreground.
        if (jsonList.isEmpty()) {
            Logger.d(TAG, "load jsonList is empty")
            ThreadPool.getHandler().post(ForegroundObserverInstaller)
            return
        }

        // A null parse result is skipped below, leaving the list empty.
        val list = Gson().fromJson<List<ReUploadInfo>>(jsonList, FailListTypeToken().type)
        list?.let {
            pendingList?.addAll(it)
        }
        // 把超过1周的清除掉
        removeExpired()
        Logger.i(TAG, "init get upload size = ${pendingList?.size}")
        ThreadPool.getHandler().post(ForegroundObserverInstaller)
    }


    /**
     * 每次更新了list后，把list 存入SysConfigStorage
     */
    private fun flush() {
        // An empty list is saved as [], which doInit later parses back to an empty list.
        pendingList?.let {
            Gson().toJson(it)?.let { json ->
                SysConfigStorage.getInstance().setString("sys_uploader_fail_log_list", json)
                Logger.d(TAG, "flush json : $json")
            } ?: Logger.d(TAG, "flush json null")
            Logger.i(TAG, "flush, last size = ${it.size}")
        }
    }

    /**
     * Null until doInit runs; holds entries awaiting retry.
     */
    private var pendingList: CopyOnWriteArrayList<ReUploadInfo>? = null
    private const val TAG = "ALogUploadCallbackHandler"

    /**
     * 把1周前的上传记录清除掉
     */
    private fun removeExpired() {
        var needFlush = false
        pendingList?.let {
            val cur = System.currentTimeMillis() / 1000
            val expiredList = ArrayList<ReUploadInfo>()
            for (info in it) {
                // Drops entries whose window ended over 604,800 s ago, e.g. endTime 1,000,000
                // expires once now passes 1,604,800.
                if (info.endTime + 7 * 24 * 60 * 60 < cur) {
                    expiredList.add(info)
                }
            }
            if (!expiredList.isEmpty()) {
                it.removeAll(expiredList)
                needFlush = true
            }
            if (needFlush) {
                Logger.i(TAG, "removeExpired, remove size = ${expiredList.size}")
                flush()
            }
        }
    }

    /**
     * app回到前台时调用，距上次上传超过2分钟的记录重新发起alog上传，
     * 超过最大重试次数的记录移除
     */
    fun reUploadPending() {
        var needFlush = false
        var removeList: MutableList<ReUploadInfo>? = null
        pendingList?.let {
            for (info in it) {
                val now = System.currentTimeMillis() / 1000
                //超过最大重试次数
                if (info.uploadTimes >= 3) {
                    if (removeList == null) {
                        removeList = ArrayList()
                    }
                    removeList?.add(info)
                    Logger.d(TAG, "reUpload, > MAX_UPLOAD_TIMES, remove id = ${info.id}")
                    needFlush = true
                } else {
                    // At most one retry per 120 s: a try at 1,000 lets the next happen from 1,120,
                    // and earlier passes skip it.
                    if (now - info.lastUploadTime >= 120) {
                        // Count and time rise before the result is known; a later success removes
                        // the entry, a failure leaves it with the new count.
                        info.uploadTimes++
                        info.lastUploadTime = now
                        val instance = LogUploader()
                        // uploadLog takes end before start, so the stored window keeps its order.
                        instance.uploadLog(info.id, info.endTime, info.startTime)
                        Logger.i(TAG, "reUpload, id = ${info.id}")
                        needFlush = true
                    }
                }
            }

            if (needFlush) {
                removeList?.let {
                    if (!it.isEmpty()) {
                        pendingList?.removeAll(it)
                    }
                }
                // One flush stores both the removals and the updated counts and times.
                flush()
            }
        }
    }
}
