/*
 * Keeps a lifecycle owner reference only while that owner is alive: the observer added when an
 * owner is set drops it on destroy, and onCleared drops it too.
 */
package com.draletro.beauty.mc.preview.panel.module

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.draletro.beauty.mc.preview.panel.module.base.BaseViewModel

class FilterViewModel : BaseViewModel() {
    private var lifecycleOwner: LifecycleOwner? = null
    private val id = "Main"

    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        this.lifecycleOwner = lifecycleOwner
        lifecycleOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                // Identity check, so destroying an earlier owner does not wipe a newer owner set
                // since then.
                if (this@FilterViewModel.lifecycleOwner === owner) {
                    this@FilterViewModel.lifecycleOwner = null
                }
            }
        })
    }

    override fun onCleared() {
        super.onCleared()
        // Returns early when no owner was set; otherwise drops the held owner.
        lifecycleOwner ?: return
        lifecycleOwner = null
    }
}
