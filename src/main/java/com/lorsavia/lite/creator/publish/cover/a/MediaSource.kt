/*
 * Contract for a refreshable list of items exposed as LiveData, with a listener the caller can
 * detach.
 */
package com.lorsavia.lite.creator.publish.cover.a

import androidx.lifecycle.MutableLiveData

interface MediaSource<T> {

    fun getItemsLiveData(): MutableLiveData<ArrayList<T>>

    fun refresh()

    fun unregisterListener()

}
