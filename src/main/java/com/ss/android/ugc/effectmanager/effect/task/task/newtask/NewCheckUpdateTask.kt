/*
 * Asks the effect server whether a panel, a panel page or a category has changed since the version
 * stored in the local cache, and reports a Boolean to baseListener. execute first calls
 * checkedChannelCache, which loads the cached version into mVersion, then buildRequest, which
 * reads mVersion, so that order must hold. With no usable cached version no request is sent and
 * true is reported. Every result goes through runInHandler, and failures reach only
 * WrapCheckChannelListener instances.
 */
package com.ss.android.ugc.effectmanager.effect.task.task.newtask

import android.content.Context
import android.os.Handler
import android.util.Log
import com.ss.android.ugc.effectmanager.EffectConfiguration
import com.ss.android.ugc.effectmanager.common.EffectRequest
import com.ss.android.ugc.effectmanager.common.task.ExceptionResult
import com.ss.android.ugc.effectmanager.common.task.NewNormalTask
import com.ss.android.ugc.effectmanager.common.utils.CloseUtil
import com.ss.android.ugc.effectmanager.common.utils.EffectCacheKeyGenerator
import com.ss.android.ugc.effectmanager.common.utils.EffectRequestUtil
import com.ss.android.ugc.effectmanager.common.utils.LogUtils
import com.ss.android.ugc.effectmanager.common.utils.NetworkUtils
import com.ss.android.ugc.effectmanager.context.EffectContext
import com.ss.android.ugc.effectmanager.effect.model.CheckUpdateVersionModel
import com.ss.android.ugc.effectmanager.effect.model.net.EffectCheckUpdateResponse
import com.ss.android.ugc.effectmanager.effect.repository.newrepo.NewEffectListRepository

class NewCheckUpdateTask : NewNormalTask<Boolean> {
    private val mEffectContext: EffectContext
    private val mConfiguration: EffectConfiguration
    private val mPanel: String?
    private var mVersion: String? = null
    private val mCategory: String?
    private val mCheckType: Int
    private val mExtraParams: Map<String, String>?
    companion object {
        val CHECK_PANEL_UPDATE = 0
        val CHECK_CATEGORY_UPDATE = 1
        val CHECK_PANEL_UPDATE_PAGE = 2
        private val VERSION = "version"
        private val APP_VERSION = "app_version"
    }


    constructor(mEffectContext: EffectContext,
                taskFlag: String,
                handler: Handler?,
                mPanel: String?,
                mCategory: String?,
                mCheckType: Int,
                mExtraParams: Map<String, String>?) : super(handler, taskFlag) {
        this.mEffectContext = mEffectContext
        this.mConfiguration = mEffectContext.effectConfiguration
        this.mPanel = mPanel
        this.mCategory = mCategory
        this.mCheckType = mCheckType
        this.mExtraParams = mExtraParams
    }

    override fun onCancel() {

    }

    /**
     * onCancel is empty, so cancelling only takes effect at the isCanceled check before the
     * network call.
     */
    override fun execute() {
        // A missing or unparsable cache entry skips the network and reports true.
        if (checkedChannelCache()) {
            val request: EffectRequest = buildRequest()
            if (isCanceled()) {
                return
            }
            try {
                // A null effectNetWorker yields a null response and so takes the same
                // ExceptionResult(10002) path as an empty reply.
                val response = mConfiguration.effectNetWorker?.execute(request, mConfiguration.jsonConverter,
                        EffectCheckUpdateResponse::class.java)
                if (response != null) {
                    runInHandler { baseListener?.onSuccess(response.isUpdated) }
                } else {
                    onFail(ExceptionResult(10002))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                onFail(ExceptionResult(e))
            }
        } else {
            runInHandler { baseListener?.onSuccess(true) }
        }
    }

    /**
     * Listeners that are not WrapCheckChannelListener receive no callback at all on failure.
     */
    private fun onFail(e: ExceptionResult) {
        runInHandler {
            if (baseListener is NewEffectListRepository.WrapCheckChannelListener) {
                (baseListener as NewEffectListRepository.WrapCheckChannelListener).onFail(e)
            }
        }
    }

    /**
     * 判断是否需要更新 检查上次同步和version
     * @return true 表示已从缓存读取到版本信息，需要向服务端检查；false 表示没有可用的缓存版本
     */
    private fun checkedChannelCache(): Boolean {
        // Example: CHECK_PANEL_UPDATE with panel "beauty" gives "effect_versionbeauty"; a null
        // panel concatenates to "effect_versionnull".
        val cacheKey: String = when (mCheckType) {
            CHECK_PANEL_UPDATE -> "effect_version" + mPanel
            CHECK_PANEL_UPDATE_PAGE -> EffectCacheKeyGenerator.generatePanelInfoVersionKey(mPanel)
            CHECK_CATEGORY_UPDATE -> EffectCacheKeyGenerator.generateCategoryVersionKey(mPanel, mCategory)
            else -> "effect_version" + mPanel
        }
        val inputStream = mConfiguration.cache?.queryToStream(cacheKey)
        if (inputStream == null) {
            return false
        }

        var model: CheckUpdateVersionModel? = null
        try {
            // A parse exception is only logged, leaving model null so the method returns false;
            // the stream is closed after either outcome.
            model = mConfiguration.jsonConverter?.convertJsonToObj<CheckUpdateVersionModel?>(inputStream, CheckUpdateVersionModel::class.java)
        } catch (e: Exception) {
            LogUtils.e("NewCheckUpdateTask", Log.getStackTraceString(e))
        }
        CloseUtil.close(inputStream)
        if (model == null) {
            return false
        }
        mVersion = model.version
        return true
    }


    private fun buildRequest(): EffectRequest {
        val sharedPreferences = mEffectContext.context.getSharedPreferences(VERSION, Context.MODE_PRIVATE)
        // The first run compares "" with the configured app version, so it counts as an app
        // update. Example: stored "1.0" and current "1.1" also count as an update.
        val isAppUpdate = (sharedPreferences.getString(APP_VERSION, "")) != mConfiguration.appVersion
        if (isAppUpdate) {
            val editor = sharedPreferences.edit()
            editor.putString(APP_VERSION, mConfiguration.appVersion)
            // commit writes synchronously, so the new app version is saved before the request is
            // built.
            editor.commit()
        }
        val params = EffectRequestUtil.addCommonParams(mConfiguration)
        params["panel"] = mPanel ?: "default"
        val path: String = when (mCheckType) {
            CHECK_PANEL_UPDATE -> "/panel/check"
            CHECK_PANEL_UPDATE_PAGE -> "/panel/check"
            CHECK_CATEGORY_UPDATE -> {
                params["category"] = mCategory ?: "hot"
                "/category/check"
            }
            else -> "/panel/check"
        }
        if (isAppUpdate) {
            // After an app update the cached version is dropped and an empty version is sent.
            params["version"] = ""
        } else {
            params["version"] = mVersion ?: ""
        }
        // Extra params are added last and can overwrite panel, category, version or common params.
        if (mExtraParams != null)
            params.putAll(mExtraParams)
        if (!mConfiguration.testStatus.isNullOrEmpty()) {
            params["test_status"] = mConfiguration.testStatus!!
        }
        // The final URL is bestHostUrl + apiAdress + path, with params encoded by
        // NetworkUtils.buildRequestUrl.
        val url = NetworkUtils.buildRequestUrl(params, mEffectContext.bestHostUrl + mConfiguration.apiAdress + path)
        return EffectRequest("GET", url)
    }
}
