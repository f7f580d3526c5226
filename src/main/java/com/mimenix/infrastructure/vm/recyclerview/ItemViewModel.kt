/*
 * Per-item view model that keeps nullable item data in a private LiveData.
 */
package com.mimenix.infrastructure.vm.recyclerview

import androidx.lifecycle.MutableLiveData
import com.mimenix.infrastructure.vm.DisposableViewModel

open class ItemViewModel<Data>: DisposableViewModel() {
    private val liveData = MutableLiveData<Data?>()
}
