package com.draletro.beauty.mc.preview.panel.module.base

import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.lemon.faceu.common.utils.util.UiThreadUtils
import com.lm.components.log.Logger
import com.draletro.beauty.mc.preview.panel.module.pose.PostureKeyValue
import com.draletro.beauty.mc.preview.panel.module.pose.PostureLiveData

/**
 * viewModel基类
 * 采用自定的PostureLiveData来通知事件消息
 */

abstract class BaseViewModel : ViewModel() {

    /**
     * 特效变量值，用于记录当前的状态
     */
    private val values = mutableMapOf<String, Any>()

    /**
     * LiveData列表，每一个key对应着一个LiveData
     */
    private val liveDataByKey = mutableMapOf<String, PostureLiveData<PostureKeyValue>>()

    /**
     * 根据key获取对应的LiveData，不存在时创建
     */
    private fun getOrCreateLiveData(key: String): PostureLiveData<PostureKeyValue> {
        // A LiveData created after put() is seeded with the last stored value, so a late observer
        // still receives the current state.
        return liveDataByKey[key] ?: PostureLiveData<PostureKeyValue>().also { liveData ->
            if (values.containsKey(key)) {
                liveData.setValue(PostureKeyValue(key, values[key]!!))
            }
            liveDataByKey[key] = liveData
        }
    }

    /**
     * 生命周期内订阅事件
     * @param lifeCycleOwner 被包裹的lifecycle
     * @param key 事件的key
     * @param observer 事件关注者
     */
    open fun observe(lifeCycleOwner: LifecycleOwner,
                key: String,
                observer: Observer<PostureKeyValue>,
                isVersioned: Boolean): BaseViewModel {
        if (TextUtils.isEmpty(key)) return this
        // Empty keys are ignored above, so no LiveData is ever created under an empty key.
        getOrCreateLiveData(key).observeVersioned(lifeCycleOwner, observer, isVersioned);
        return this
    }

    /**
     * 移除一个观察者
     */
    fun removeObserver(observer: Observer<PostureKeyValue>, targetKey: String? = null) : BaseViewModel {
        // With no key, the observer is removed everywhere and any LiveData left without observers
        // is dropped.
        if (TextUtils.isEmpty(targetKey)) {
            // 如果没有指定key，移除所有key中的这一观察者
            liveDataByKey.forEach {
                it.value.removeObserver(observer)
            }
            liveDataByKey.values.removeAll { !it.hasObservers() }
        } else {
            // 仅移除特定key上的这一观察者
            liveDataByKey[targetKey!!]?.also { liveData ->
                liveData.removeObserver(observer)
            }
            // The map entry is removed only when no other observers still watch this key; the stored
            // value survives for the next subscriber.
            if (liveDataByKey[targetKey]?.hasObservers() != true) {
                liveDataByKey.remove(targetKey)
            }
        }
        return this
    }

    /**
     * 销毁时，移除所有事件
     */
    override fun onCleared() {
        // Both maps are emptied, so any later put only stores a value until someone subscribes
        // again.
        values.clear()
        liveDataByKey.clear()
    }

    /**
     * 放入消息事件
     *
     * @param key 指定事件key
     * @param value 消息数据
     */
    fun put(key: String, value: Any): BaseViewModel {
        // 不在主线程时切到主线程再放入
        if (!UiThreadUtils.isMainThread()) {
            // Calls off the main thread re-enter put on the main thread, so map writes and
            // LiveData.value only happen there.
            UiThreadUtils.post {
                put(key, value)
            }
            // Returns before the value is stored; a read right after this call may not see it yet.
            return this
        }

        Logger.i("Widget", "put key $key ,value $value")

        // 记录事件key-value 有效跟踪所有事件
        values[key] = value
        // Only existing LiveData is updated; keys with no subscriber just keep the value in the
        // map.
        liveDataByKey[key]?.apply {
            this.setValue(PostureKeyValue(key, value))
        }


        return this;
    }
}
