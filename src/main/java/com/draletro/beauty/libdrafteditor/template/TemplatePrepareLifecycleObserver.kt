/*
 * Forwards a lifecycle owner's events to a TemplatePrepareCallback: each ON_RESUME logs and calls
 * runNext, and ON_DESTROY logs and calls onOwnerDestroy.
 */
package com.draletro.beauty.libdrafteditor.template

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import common.beauty.module.drafteditor.template.TemplatePrepareCallback
import com.lm.components.log.Logger

class TemplatePrepareLifecycleObserver : LifecycleObserver{


    /**
     * Must be assigned before the observer receives a resume or destroy event, otherwise reading
     * it throws.
     */
    lateinit var callback: TemplatePrepareCallback

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(){
        Logger.e("TemplatePrepareManager","lifecycleOwner onDestroy")
        callback.onOwnerDestroy()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume(){
        Logger.e("TemplatePrepareManager","lifecycleOwner resume will runNext")
        callback.runNext()
    }
}
