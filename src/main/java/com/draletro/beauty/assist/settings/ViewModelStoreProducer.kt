/*
 * Adapts an owner producer into a store producer: each invoke asks for the owner again and returns
 * its ViewModelStore.
 */
package com.draletro.beauty.assist.settings

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(private val ownerProducer:  () -> ViewModelStoreOwner) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return ownerProducer().getViewModelStore()
    }
}
