/*
 * Loads the posture repository through PostureFacade and republishes it, along with resource
 * download updates, through BaseViewModel's keyed put calls. loadPostureInfo runs the load once
 * unless forced. A new repository is stored, given the shared PostureUpdateListener and published
 * under key_update_panel_info, while an error publishes key_update_panel_info_failed. Observers
 * subscribe by key through observeKey, which needs the lifecycleOwner that obtain sets and which
 * onCleared clears.
 */
package com.draletro.beauty.mc.preview.panel.module.pose

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lemon.dataprovider.download2.DownloadReporter
import com.draletro.beauty.mc.preview.panel.module.base.BaseViewModel
import com.draletro.beauty.posture.PostureCallback
import com.draletro.beauty.posture.PostureCategory
import com.draletro.beauty.posture.PostureFacade
import com.draletro.beauty.posture.PostureItem
import com.draletro.beauty.posture.PostureListener
import com.draletro.beauty.posture.PostureRepository
import com.lm.components.log.Logger

class PostureViewModel : BaseViewModel() {

    @JvmField
    var lifecycleOwner: LifecycleOwner? = null
    /**
     * Throws if lifecycleOwner is null, as it is before obtain or after onCleared.
     */
    fun observeKey(key:String,observer:Observer<PostureKeyValue>,allowStale:Boolean): BaseViewModel {
        return super.observe(lifecycleOwner!!,key,observer,allowStale)
    }

    private var postureProvider: PostureRepository? = null
    private var updateListener: PostureUpdateListener? = null
    fun setPostureProvider(provider: PostureRepository?) {
        this.postureProvider = provider
    }

    fun getPostureProvider() = postureProvider

     /**
      * With force false, a repository that is already held means no request is made; the first
      * call, or any forced one, starts a load.
      */
     fun loadPostureInfo(force: Boolean) {
        if (!force && postureProvider != null) {
            return
        }
        // Start of the request, used to report the elapsed time in both callbacks.
        val startTime = System.currentTimeMillis()
        PostureFacade.getInstance().manager.load(object : PostureCallback {
            override fun onError(errorCode: Int, errorMsg: String) {
                DownloadReporter.sendPanelEvent("pose", "main", false, 0, System.currentTimeMillis() - startTime, false, errorMsg)
                Logger.i("Widget","request failure errorCode is $errorCode")
                put("key_update_panel_info_failed", true)
            }

            override fun onResult(provider: PostureRepository, fromLocal: Boolean) {
                // The current provider is delivered again: nothing to update
                if (provider == postureProvider) {
                    Logger.i("Widget","request success but postureProvider is null")
                    return
                }
                DownloadReporter.sendPanelEvent("pose", "main", fromLocal, provider.categories.size, System.currentTimeMillis() - startTime, true)
                Logger.i("Widget","request success")
                setPostureProvider(provider)
                // One listener is created lazily and reused for every repository received later.
                if (updateListener == null) {
                    updateListener = PostureUpdateListener()
                }
                postureProvider?.addListener(updateListener!!)
                put("key_update_panel_info", postureProvider!!)
            }
        })
    }

    /**
     * Turns repository change callbacks into republished values, reading postureProvider at the
     * time of each call.
     */
    private inner class PostureUpdateListener : PostureListener {

        override fun onCategoriesChanged(categories: List<PostureCategory>?) {
            if (categories != null)
                put("key_update_panel_info", postureProvider!!)
        }

        override fun onResourceRemoved(item: PostureItem?) {}

        /**
         * Ready items and items with downloadStatus 2 go out under the same key, so the observer
         * has to check the item's state itself; other changes are dropped.
         */
        override fun onResourceChanged(item: PostureItem?) {
            if (item != null && item.isReady) {
                put("key_resource_download_callback", item)
            } else if (item != null && item.downloadStatus == 2) {
                Logger.i("Widget","download resource failed start invoke callback")
                put("key_resource_download_callback", item)
            }
        }

        override fun onSelectionChanged(resourceId: Long) {}

        override fun onResourcesChanged(categoryId: Long) {
            if (postureProvider != null)
                put("key_update_panel_info", postureProvider!!)
        }
    }

    /**
     * Dropping the owner keeps the cleared ViewModel from holding it; observeKey cannot be used
     * afterwards.
     */
    override fun onCleared() {
        super.onCleared()
        this.lifecycleOwner = null
    }

    companion object {
        /**
         * ViewModelProvider returns the same instance for a given store, so each call rebinds that
         * instance to the lifecycleOwner passed in.
         */
        fun obtain(provider: ViewModelProvider, lifecycleOwner: LifecycleOwner): PostureViewModel {
            val model = provider.get(PostureViewModel::class.java)
            model.lifecycleOwner = lifecycleOwner
            return model
        }
    }
}
