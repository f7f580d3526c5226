/*
 * Sets up the network stack once per instance. The constructor registers this module's dependency
 * objects with the Cronet and TTNet layers, loads the common parameters, starts TTNet, preloads
 * the Cronet kernel, reports an init step and adds the header interceptor. notifyColdStartFinish
 * later tells registered listeners that cold start is over.
 */
package com.lm.components.network.config

import android.app.Application
import com.bytedance.frameworks.baselib.network.http.NetworkParams
import com.bytedance.ttnet.TTNetInit
import com.bytedance.ttnet.d.b_2
import com.lm.components.network.ColdStartListener
import com.lm.components.network.NetworkContext
import com.lm.components.network.NetworkOptions
import com.lm.components.network.client.HeaderInterceptor

internal class InitManager(commonParamsJson: String, options: NetworkOptions?) {

    private var coldStartFinished = false
    private val coldStartListeners = mutableListOf<ColdStartListener>()

    init {
        // This must run first: initCronet rethrows any failure, so the constructor aborts before
        // TTNet is touched.
        NetworkDepend.initCronet()

        // 初始化ttnet组件
        TTNetInit.setTTNetDepend(NetworkConfigProvider(options))

        NetworkContext.getInstance().getNetConfig().initCommonParams(commonParamsJson)

        NetworkContext.getInstance().getLog()?.d("yxcore-yxnetwork-", "initInternal InitManager tryInitTTNet")
        // This throws if the app context is null or is not an Application, because of the !! and
        // the cast.
        TTNetInit.tryInitTTNet(NetworkContext.getInstance().getAppContext(), NetworkContext.getInstance().getAppContext() as Application, ApiProcessHooker() as NetworkParams.ApiProcessHook<b_2>, NetworkMonitorHook(NetworkContext.getInstance().getAppContext()!!), null, true, false)

        TTNetInit.preInitCronetKernel()
        NetworkContext.getInstance().getDataReport()?.reportWithHeaders("wsp_core_init_step", mapOf(
                "step" to "sdk_ttnet_init"
        ))

        // 添加拦截器
        NetworkContext.getInstance().getNetConfig().addInterceptor(HeaderInterceptor())
    }

    /**
     * Sets the flag, then calls each listener in insertion order on the caller's thread.
     */
    fun notifyColdStartFinish() {
        coldStartFinished = true
        coldStartListeners.forEach {
            it.onColdStartFinish()
        }
    }
}
