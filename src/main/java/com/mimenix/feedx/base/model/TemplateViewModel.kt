/*
 * Loads template lists from TemplateRepository on the IO dispatcher and publishes the outcome to
 * observers through one LiveData. Both fetch methods follow the same path: they call the
 * repository, switch to the main thread, then pass flags and data to updateState. updateState
 * builds a single TemplateUiModel once and then overwrites its fields on each later result. The
 * type field tells observers which fetch produced the current state.
 */
package com.mimenix.feedx.base.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mimenix.feedx.result.Result
import com.mimenix.feedx.base.repository.TemplateRepository
import com.mimenix.feedx.base.bean.TemplateBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TemplateViewModel : ViewModel() {
    /**
     * One stream carries results from both fetches, so observers must check type to tell them
     * apart.
     */
    private val stateLiveData: MutableLiveData<TemplateUiModel> = MutableLiveData()

    private val templateRepository by lazy { TemplateRepository() }

    fun getStateLiveData(): LiveData<TemplateUiModel> {
        return stateLiveData
    }

    fun fetchTemplates(categoryId: Long, count : Int = 50) {
        viewModelScope.launch(Dispatchers.IO) {
            val result: Result<List<TemplateBean>> = templateRepository.getTemplates(categoryId, count)
            if (result is Result.Success) {
                // LiveData.value may only be set on the main thread, so the result is handed back
                // from IO first.
                withContext(Dispatchers.Main) {
                    // Type 0 marks a category fetch; the repository list is copied into a
                    // MutableList for the model.
                    updateState(0, false, true, "", result.data.toMutableList())
                }
            } else if (result is Result.Error) {
                withContext(Dispatchers.Main) {
                    // A null exception message becomes an empty string.
                    updateState(0, true, false, result.exception.message ?: "", null);
                }
            }
        }
    }

    fun fetchTemplatesByIds(templateIds: Array<Long>) {
        viewModelScope.launch(Dispatchers.IO) {
            val result: Result<List<TemplateBean>> =
                templateRepository.getTemplatesByIds(templateIds)
            if (result is Result.Success) {
                withContext(Dispatchers.Main) {
                    // Type 1 marks a fetch by ids.
                    updateState(1, false, true, "", result.data.toMutableList())
                }
            } else if (result is Result.Error) {
                withContext(Dispatchers.Main) {
                    updateState(1, true, false, result.exception.message ?: "", null);
                }
            }
        }
    }

    /**
     * The fields are var so that update can rewrite this instance in place.
     */
    data class TemplateUiModel(var type: Int, var showError: Boolean, var showSuccess: Boolean, var errorMsg: String, var dataList: MutableList<TemplateBean>?) {
        fun update(type: Int, showError: Boolean, showSuccess: Boolean, errorMsg: String, dataList: MutableList<TemplateBean>?) {
            this.type = type
            this.showError = showError
            this.showSuccess = showSuccess
            this.errorMsg = errorMsg
            this.dataList = dataList
        }
    }

    private var uiState: TemplateUiModel? = null

    // The same model instance is reused and updated in place once created
    private fun updateState(type: Int = 0, showError: Boolean = false, showSuccess: Boolean = false, errorMsg: String = "", dataList: MutableList<TemplateBean>? = null) {
        // An observer that kept an earlier state sees its fields change, because the same instance
        // is posted each time.
        if (uiState == null) {
            uiState = TemplateUiModel(type, showError, showSuccess, errorMsg, dataList)
        } else {
            uiState!!.update(type, showError, showSuccess, errorMsg, dataList)
        }
        stateLiveData.value = uiState
    }

    /**
     * Cancelling viewModelScope stops any fetch in progress, and later fetches launched in it are
     * cancelled instead of run.
     */
    fun cancel() {
        viewModelScope.cancel()
    }

    companion object
}
