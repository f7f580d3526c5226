/*
 * Keeps a process-wide list of EntityState objects and a busy flag in LiveData. fetch scans
 * storage, drops entities already cleaned, sorts the rest by newest atime first and publishes
 * them. delete cleans the selected entities on an IO coroutine and removes the cleaned paths from
 * the published list. Both set busy to true before the storage call and back to false afterwards,
 * even when a StorageException is caught and shown as a toast.
 */
package com.lm.components.disk.dm.ui.model

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.lorsavia.liteinternational.R
import com.lm.components.disk.dm.YxStorageManager
import com.lm.components.disk.dm.model.CleanState
import com.lm.components.disk.dm.model.EntityGroup
import com.lm.components.disk.dm.model.StorageException
import com.lm.components.utils.ToastUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * UI实体状态数据
 */
object EntityStateData {
    private val _allEntityStates: MutableLiveData<List<EntityState>> = MutableLiveData(listOf())
    val allEntityStates: LiveData<List<EntityState>>
        get() = _allEntityStates

    /**
     * Starts as true, so observers see the busy state before the first fetch finishes.
     */
    val busy = MutableLiveData<Boolean>(true)

    internal fun delete(
        list: List<EntityState>,
        onResult: ((List<EntityState>, Long) -> Unit)? = null
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val entities = list.map { it.entity }
            busy.postValue(true)
            try {
                val result =
                    YxStorageManager.clean(EntityGroup(entities))
                // States are removed by the paths that clean reports back, not by the input list.
                // For example, with states a, b and c and only a and c returned, [b] remains and
                // the cleaned size is the sum of the sizes of a and c.
                val deletedEntitiesMap = result.entities.map { it.path }
                _allEntityStates.value!!.partition { !deletedEntitiesMap.contains(it.entity.path) }
                    .let {
                        _allEntityStates.postValue(it.first)
                        val cleanSize = it.second.map { it.entity.scanAttrs.size }.sum()
                        onResult?.invoke(it.first, cleanSize)
                    }
            } catch (e: StorageException) {
                // On failure the list is left unchanged and onResult is not called.
                ToastUtils.show(R.string.yxdkm_clean_fail_msg)
            }
            busy.postValue(false)
        }
    }

    /**
     * 触发Entity扫描过程，并存储到实现中
     */
    suspend fun fetch(
        context: Context,
        fullScan: Boolean = true,
        callback: ((List<EntityState>) -> Unit)? = null
    ) {
        // postValue lets this run off the main thread; the work runs in the caller's coroutine
        // context.
        busy.postValue(true)
        try {
            YxStorageManager.scanParse(context, fullScan)
                .toEntityState()
                .filter { it.entity.cleanState != CleanState.CLEANED }
                .sortedByDescending { it.entity.scanAttrs.atime }
                .also {
                    // The callback receives the same filtered, sorted list that is posted.
                    _allEntityStates.postValue(it)
                    callback?.invoke(it)
                }
        } catch (e: StorageException) {
            ToastUtils.show(R.string.yxdkm_fetch_fail_msg)
        }

        busy.postValue(false)
    }
}
