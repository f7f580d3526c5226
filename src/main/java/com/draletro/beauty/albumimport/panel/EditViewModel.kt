/*
 * Publishes key/value messages to observers. postKeyValue wraps a key and a payload in KVData and
 * sets it on kvLiveData, which getKvLiveData exposes as read-only LiveData. An enabled flag is
 * stored alongside.
 */
package com.draletro.beauty.albumimport.panel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EditViewModel : ViewModel() {
    private var enabled: Boolean = true

    fun postKeyValue(key: String, data: Any?) {
        // The Main dispatcher is used because LiveData.value may only be set on the main thread,
        // so callers on any thread can post.
        viewModelScope.launch(Dispatchers.Main) {
            kvLiveData.value = KVData(key = key, data = data)
        }
    }

    fun getKvLiveData(): LiveData<KVData> {
        return kvLiveData
    }

    private val kvLiveData = MutableLiveData<KVData>()

    fun isEnabled(): Boolean {
        return enabled
    }

    fun setEnabled(value: Boolean) {
        enabled = value
    }

    data class KVData(val key: String, val data: Any?)

}
