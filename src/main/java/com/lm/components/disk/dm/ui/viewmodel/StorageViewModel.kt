/*
 * Backs a storage-cleanup screen by holding the list of scanned storage entries and the values
 * derived from it as LiveData for the UI. Data flows from EntityStateData.fetch or
 * EntityStateData.delete into internalUpdateData, which applies the optional filter, posts the
 * list, and lets updateView recompute the selected byte total, select-all state and clean-button
 * state. Deletion first opens a confirmation dialog, then reports an analytics event, then
 * deletes. Disk totals are measured by an API-level-specific path and are posted both here and to
 * YxStorageManager.
 */
package com.lm.components.disk.dm.ui.viewmodel

import android.content.Context
import android.os.Build
import android.os.StatFs
import android.view.View
import android.widget.CheckBox
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lorsavia.liteinternational.R
import com.lm.components.disk.DiskManager
import com.lm.components.disk.DiskUtils
import com.lm.components.disk.ProgressLiveData
import com.lm.components.disk.dm.YxStorageManager
import com.lm.components.disk.dm.model.DiskUsage
import com.lm.components.disk.dm.ui.dialog.DeleteConfirmDialog
import com.lm.components.disk.dm.ui.model.EntityState
import com.lm.components.disk.dm.ui.model.EntityStateData
import com.lm.components.utils.ToastUtils
import java.lang.reflect.InvocationTargetException

class StorageViewModel : ViewModel() {
    val entityStateList = MutableLiveData<List<EntityState>>(listOf())
    /**
     * When null, every entry passes internalUpdateData; otherwise only entries for which it
     * returns true are kept.
     */
    var filter: ((EntityState) -> Boolean)? = null
    val selectAllState = MutableLiveData<Boolean>(false)
    val totalBytes = MutableLiveData<Long>(0)
    val enableCleanButton = MutableLiveData<Boolean>(false)
    val diskUsage = MutableLiveData<DiskUsage>(DiskUsage())
    /**
     * Both of these come from shared objects, so every instance of this ViewModel observes the
     * same progress text and busy flag.
     */
    val progressNote: LiveData<String> = ProgressLiveData.message
    val busy: LiveData<Boolean> = EntityStateData.busy

    private fun getCheckedDeleteTips(): String? {
        // The dialog shows the tips of the first checked entry only, even when the selection spans
        // several policies.
        return entityStateList.value?.first { it.checked }?.entity?.policy?.tips
    }

    private fun getCategoryDeleteTips(category: String): String? {
        return entityStateList.value?.first { it.entity.policy.category == category }?.entity?.policy?.tips
    }

    private fun deleteCheckedItems(context: Context, manager: FragmentManager, message: String) {
        confirmToDelete(manager, getCheckedDeleteTips()) {
            entityStateList.value?.let {
                val selectedList = it.filter { it.checked }
                // Report clean-selected event
                val totalSize = selectedList.map { it.entity.scanAttrs.size }.sum().toString()
                val count = selectedList.size.toString()
                DiskManager.dataReporter?.reportEvent(
                    "yxdkm_clean_selected",
                    mapOf("size" to totalSize, "count" to count)
                )

                delete(
                    context,
                    message,
                    selectedList
                )
            }
        }
    }

    fun delete(context: Context, message: String, entityStateList: List<EntityState>) {
        ProgressLiveData.updateAction(message)
        // The callback gets the refreshed list and the deleted byte count, which getFriendlySize
        // turns into readable text for the toast.
        EntityStateData.delete(entityStateList) { newList, deleted ->
            internalUpdateData(newList)
            val deleteSize = DiskUtils.getFriendlySize(deleted)
            ToastUtils.showToast(context.getString(R.string.yxdkm_toast_delete_success, deleteSize))
        }
    }

    fun deleteByCategory(
        context: Context,
        manager: FragmentManager,
        message: String,
        category: String
    ) {
        confirmToDelete(manager, getCategoryDeleteTips(category)) {
            entityStateList.value?.let {
                // Takes every entry of the category, whether or not it is checked.
                val selectedList = it.filter { it.entity.policy.category == category }
                // Report clean-category event
                DiskManager.dataReporter?.reportEvent(
                    "yxdkm_clean_category",
                    mapOf("category" to category)
                )

                delete(
                    context,
                    message,
                    selectedList
                )
            }
        }
    }

    private fun selectAllItem(isChecked: Boolean) {
        // Changes the checked flags on the existing EntityState objects, then posts the same list
        // again so observers and totals refresh.
        entityStateList.value!!.let { list ->
            list.forEach { it.checked = isChecked }
            updateEntityState(list)
        }
    }

    private fun updateEntityState(list: List<EntityState>) {
        // The list is passed on explicitly because postValue applies later on the main thread, so
        // entityStateList.value can still hold the old list here.
        entityStateList.postValue(list)
        updateView(list)
    }

    suspend fun loadData(
        context: Context,
        reload: Boolean,
        onComplete: (() -> Unit)? = null
    ) {
        val message = context.getString(R.string.yxdkm_loading_message)
        ProgressLiveData.updateAction(message)
        // The reload flag is handed to fetch unchanged; onComplete runs only after the new list
        // has been posted.
        EntityStateData.fetch(context, reload) {
            internalUpdateData(it)
            onComplete?.invoke()
        }
    }

    fun internalUpdateData(list: List<EntityState>) {
        // Items pass when no filter is set
        val fullList = list.filter { filter?.invoke(it) ?: true }

        // Only the filtered list is stored, so select-all, the totals and deletion all work on
        // filtered entries alone.
        entityStateList.postValue(fullList)
        updateView(fullList)
    }

    fun postDiskUsage(diskUsage: DiskUsage) {
        this.diskUsage.postValue(diskUsage)
        // Also kept on YxStorageManager, so other code can read the latest figures without this
        // ViewModel.
        YxStorageManager.diskUsage = diskUsage
    }

    fun updateView(list: List<EntityState>? = null) {
        val fullList = list ?: entityStateList.value!!
        // Holds bytes rather than a count; checked entries of 1024 and 2048 bytes give 3072.
        val count = fullList.filter { it.checked }.map { it.entity.scanAttrs.size }.sum()
        totalBytes.postValue(count)
        val selectedAll =
            fullList.isNotEmpty() && !fullList.any { !it.checked }
        selectAllState.postValue(selectedAll)
        enableCleanButton.postValue(fullList.any { it.checked })
    }

    fun bindOnCheckBoxClicked(view: View) {
        // The clicked view must be a CheckBox; its new state is applied to every entry.
        selectAllItem((view as CheckBox).isChecked)
    }

    fun blockClick(view: View) {

    }

    fun bindDeleteCheckedItems(view: View) {
        deleteCheckedItems(
            view.context,
            (view.context as AppCompatActivity).supportFragmentManager,
            view.context.getString(R.string.yxdkm_deleting_message)
        )
    }

    private fun updateDiskSizeAPI26(context: Context) {
        val availableDataDir = context.filesDir

        val stat = StatFs(availableDataDir.path)
        val diskTotalSize = stat.totalBytes
        val free = stat.availableBytes
        // Used space is the total minus the bytes available to the app, so 64 GB total with 20 GB
        // available gives 44 GB used.
        val diskUsedSize = diskTotalSize - free

        val memorySizeInfo = DiskUtils.getAppStorageStatsAPI26(context)

        // App size on API 26+ is the sum of code and data bytes; data bytes already include the cache.
        val appTotalSize = memorySizeInfo.appBytes + memorySizeInfo.dataBytes

        postDiskUsage(DiskUsage(diskTotalSize, diskUsedSize, appTotalSize))
    }

    private fun updateDiskSizeBelowAPI26(context: Context) {
        try {
            // The disk figures are read inside the callback, so they are measured when the package
            // size arrives.
            DiskUtils.getPkgSize(context, context.packageName) { appTotalSize ->
                val availableDataDir = context.filesDir

                val stat = StatFs(availableDataDir.path)
                val diskTotalSize = stat.totalBytes
                val free = stat.availableBytes
                val diskUsedSize = diskTotalSize - free

                postDiskUsage(DiskUsage(diskTotalSize, diskUsedSize, appTotalSize))
            }
        } catch (exception: Exception) {
            // Reflection failures fall back to an empty DiskUsage; any other exception is
            // rethrown.
            if (exception is NoSuchMethodException || exception is InvocationTargetException || exception is IllegalAccessException) {
                postDiskUsage(DiskUsage())
            } else {
                throw exception
            }
        }

    }

    fun updateDiskSize(context: Context) {
        // VERSION_CODES.O is API level 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            updateDiskSizeAPI26(context)
        } else {
            updateDiskSizeBelowAPI26(context)
        }
    }

    private fun confirmToDelete(manager: FragmentManager, message: String? = null, callback: () -> Unit) {
        val ft = manager.beginTransaction()
        val prev =
            manager.findFragmentByTag("DeleteConfirmDialog")
        if (prev != null) {
            // Removing a dialog already shown under the same tag keeps only one confirmation open
            // at a time.
            ft.remove(prev)
        }
        // Putting the transaction on the back stack lets the back button dismiss the dialog.
        ft.addToBackStack(null)
        // The callback is handed to the dialog, which decides when to run it.
        val dialog = DeleteConfirmDialog.newInstance(message, callback)
        dialog.show(ft, "DeleteConfirmDialog")

    }
}
