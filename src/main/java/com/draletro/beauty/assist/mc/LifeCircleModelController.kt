/*
 * A base lifecycle observer that forwards the host fragment's create, pause, resume and destroy
 * events to each registered model, in the order the models were added. Subclasses fill the
 * protected list. On ON_CREATE each model is bound to the fragment, and the other events call the
 * matching model method.
 */
package com.draletro.beauty.assist.mc

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import com.draletro.beauty.assist.fragment2.LifecycleModel

/**
 * 将宿主 Fragment 的生命周期事件分发给已注册的 model
 */
abstract class LifeCircleModelController<T>(val fragment: Fragment) : LifecycleObserver{

    /**
     * The list is read at each event, so a model added after ON_CREATE is never bound but still
     * receives later pause, resume and destroy calls.
     */
    protected val list = mutableListOf<LifecycleModel<Fragment,out ViewModel>>()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    open fun create(){
        if (list.isEmpty()){
            return
        }
        list.forEach {
            it.bind(fragment)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy(){
        if (list.isEmpty()){
            return
        }
        list.forEach {
            it.destroy()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun pause(){
        if (list.isEmpty()){
            return
        }
        list.forEach {
            it.pause()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resume(){
        if (list.isEmpty()){
            return
        }
        list.forEach {
            it.resume()
        }
    }

}
