/*
 * Runs template-based video composition for a screen. It builds a TemplateSource from a zip URL
 * and wraps it in a MediaPreparer that starts preparing in the background. Later it feeds the
 * user's chosen materials through that preparer. Every loading, progress, success, error and
 * cancel state goes through updateUi, which changes one shared CutSameComposeUiModel and publishes
 * it on LiveData from the main thread. loadTemplate is meant to run first, but startCutSame
 * rebuilds the template itself if there is no task or the result did not succeed. release drops
 * the source and the task, and also runs when the view model is cleared.
 */
package com.mimenix.libcutsame.viewmodel

import android.app.Activity
import android.content.Context
import android.os.SystemClock
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ss.android.ugc.cut_android.TemplateSource
import com.ss.android.ugc.cut_ui.CutSource
import com.ss.android.ugc.cut_ui.CutSourceType
import com.bytedance.common.utility.NetworkUtils
import com.mimenix.gallery.DiskSpaceChecker
import com.mimenix.libcutsame.R
import com.mimenix.libcutsame.utils.EffectResourceFetcherImpl
import com.mimenix.libcutsame.utils.MediaPreparer
import com.mimenix.libcutsame.utils.NetworkFileFetcherImpl
import com.mimenix.libcutsame.utils.TemplateInfoStore
import com.mimenix.libvideoedit.data.CutSameData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CutSameComposeViewModel : ViewModel() {

    private var templateSource: TemplateSource? = null

    private var cutSameTask: MediaPreparer? = null

    private var uiModel: CutSameComposeUiModel? = null

    private val _uiModelLiveData = MutableLiveData<CutSameComposeUiModel>()

    val uiModelLiveData: LiveData<CutSameComposeUiModel>
        get() = _uiModelLiveData

    /**
     * This flag is written by cancel on the caller's thread and read inside the IO coroutine of
     * startCutSame. Both the start of a run and a swallowed cancelled run set it back to false.
     */
    @Volatile
    private var isCancel = false

    fun loadTemplate(context: Context, zipUrl: String) {
        templateSource = buildTemplateSource(context.applicationContext, zipUrl)

        // The progress callback passes immediate = false, so updateUi reposts each progress value
        // to the main thread before touching LiveData.
        cutSameTask = MediaPreparer(templateSource!!) {
            updateUi(showProcess = true, process = it, immediate = false)
        }.also {
            it.prepareAsync()
        }
    }

    fun startCutSame(context: Activity, zipUrl: String, materialList: List<CutSameData>) {
        // Disk space is checked first, then the network. Either failure shows a toast and returns
        // before any UI state is published.
        if (!DiskSpaceChecker.hasEnoughDiskSpace()) {
            Toast.makeText(context, R.string.no_enough_disk_space, Toast.LENGTH_SHORT).show()
            return
        }

        if (!NetworkUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, R.string.connect_to_internet_retry, Toast.LENGTH_SHORT).show()
            return
        }
        // A cancel left over from an earlier run would otherwise make this run's result be thrown
        // away.
        isCancel = false

        viewModelScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                updateUi(showLoading = true)
            }

            var preparedMedia = cutSameTask?.prepareMedia(materialList)

            // With no task, the || short-circuits, so the !! is never reached. Any state other
            // than SUCCEED releases the old source and builds a new source and preparer from
            // zipUrl. prepareMedia is then retried once, and that second result is used as it is.
            if (cutSameTask == null || preparedMedia!!.state != MediaPreparer.PrepareState.SUCCEED) {
                if (cutSameTask != null) {
                    release()
                }

                templateSource = buildTemplateSource(context.applicationContext, zipUrl)

                cutSameTask = MediaPreparer(templateSource!!) {
                    updateUi(showProcess = true, process = it, immediate = false)
                }.also {
                    it.prepareAsync()
                }
                preparedMedia = cutSameTask!!.prepareMedia(materialList)
            }

            // 如果当前这是一次取消，那么就不需要操作了
            if (isCancel) {
                // The flag is used up here, so no success or error state is published for this
                // run. The cancel state posted by cancel stays on screen.
                isCancel = false
                return@launch
            }

            // The result splits into state, code and media list, in that order.
            val (prepareState, prepareCode, preparedMediaList) = preparedMedia!!

            if (prepareState == MediaPreparer.PrepareState.SUCCEED) {
                // Elapsed time is uptimeMillis minus the stored start time. For example, a start
                // of 10000 and a current value of 12500 reports "2500".
                TemplateInfoStore.report(
                        "success",
                        (SystemClock.uptimeMillis() -
                                TemplateInfoStore.getStartTime()).toString())
                withContext(Dispatchers.Main) {
                    updateUi(showSuccess = true, preparedMediaList = preparedMediaList)
                }
            } else {
                TemplateInfoStore.report(
                        "fail",
                        (SystemClock.uptimeMillis() -
                                TemplateInfoStore.getStartTime()).toString(),
                        prepareCode)
                withContext(Dispatchers.Main) {
                    updateUi(showError = true, errorCode = prepareCode)
                }
            }

        }
    }

    private fun buildTemplateSource(context: Context, zipUrl: String): TemplateSource {
        return TemplateSource(context, CutSource(zipUrl, CutSourceType.URL)).apply {
            networkFileFetcher = NetworkFileFetcherImpl(context)
            effectResourceFetcher = EffectResourceFetcherImpl(viewModelScope)
        }
    }

    /**
     * This does not stop the preparer. The flag is only read after prepareMedia returns, so the
     * work finishes and its result is then dropped.
     */
    fun cancel() {
        isCancel = true

        viewModelScope.launch(Dispatchers.Main) {
            updateUi(showCancel = true)
        }
    }

    /**
     * Each call overwrites every field. Flags that are not passed become false, errorCode becomes
     * -1, process 0 and the list null. So a progress call with process = 40 also clears
     * showLoading.
     */
    private fun updateUi(showLoading: Boolean = false, showError: Boolean = false,
                         showSuccess: Boolean = false, showProcess: Boolean = false,
                         showCancel: Boolean = false, errorCode: Int = -1, process: Int = 0,
                         preparedMediaList: List<CutSameData>? = null, immediate: Boolean = true) {

        if (!immediate) {
            // The repost leaves immediate at its default of true, so the second call skips this
            // branch and updates the model.
            viewModelScope.launch(Dispatchers.Main) {
                updateUi(showLoading = showLoading, showError = showError,
                        showSuccess = showSuccess, showProcess = showProcess,
                        showCancel = showCancel, errorCode = errorCode, process = process,
                        preparedMediaList = preparedMediaList)
            }
            return
        }

        // One model instance is created and then changed in place, so observers receive the same
        // object on every update.
        if (uiModel == null) {
            uiModel = CutSameComposeUiModel(showLoading = showLoading, showError = showError,
                    showSuccess = showSuccess, showProcess = showProcess,
                    showCancel = showCancel, errorCode = errorCode, process = process,
                    preparedMediaList = preparedMediaList)
        } else {
            uiModel!!.update(showLoading = showLoading, showError = showError,
                    showSuccess = showSuccess, showProcess = showProcess,
                    showCancel = showCancel, errorCode = errorCode, process = process,
                    preparedMediaList = preparedMediaList)
        }

        // Progress callbacks pass immediate = false and are moved to the main thread above;
        // setting value directly needs the main thread.
        _uiModelLiveData.value = uiModel
    }

    override fun onCleared() {
        super.onCleared()
        release()
    }

    /**
     * Once the fields are null, a second call does nothing to the source. After this, startCutSame
     * finds no task and builds a new one.
     */
    fun release(){
        templateSource?.releaseObject()
        cutSameTask = null
        templateSource = null
    }

    /**
     * The fields mirror the parameters of updateUi. update copies all of them, leaving nothing
     * from the previous state.
     */
    data class CutSameComposeUiModel(var showLoading: Boolean, var showError: Boolean,
                                     var showSuccess: Boolean, var showProcess: Boolean,
                                     var showCancel: Boolean, var errorCode: Int, var process: Int,
                                     var preparedMediaList: List<CutSameData>?) {
        fun update(showLoading: Boolean, showError: Boolean,
                   showSuccess: Boolean, showProcess: Boolean,
                   showCancel: Boolean, errorCode: Int, process: Int,
                   preparedMediaList: List<CutSameData>?) {
            this.showLoading = showLoading
            this.showError = showError
            this.showSuccess = showSuccess
            this.showProcess = showProcess
            this.showCancel = showCancel
            this.errorCode = errorCode
            this.process = process
            this.preparedMediaList = preparedMediaList
        }
    }

    companion object {

    }
}
