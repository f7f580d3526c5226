/*
 * Forwards the owner's lifecycle to the prepare manager. A resume asks it to start the next queued
 * load, and a destroy clears its queue and cancels its coroutines.
 */
package com.draletro.beauty.libdrafteditor.template

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.lm.components.log.Logger

/**
 * 主要用来监听声明周期
 * 1. 负责页面的生命周期监听，当页面恢复时继续运行Task
 */
class TemplateLifecycleObserver(val manager: TemplatePrepareManager): LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        Logger.d("TemplatePrepareManager", "lifecycleOwner onDestroy")
        manager.destroy()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        Logger.d("TemplatePrepareManager", "lifecycleOwner resume will runNext")
        manager.runNextTask()
    }

}
