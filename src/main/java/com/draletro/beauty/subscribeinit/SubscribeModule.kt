/*
 * Connects the subscription manager to the rest of the app: it supplies app parameters, a JSON
 * network client, a logger and a payment client, and registers listeners for account, device-info
 * and request events. registerModules sets the enabled flag and calls SubscribeManager init with
 * appInfo, requester and a UrlParams whose host comes from a system property, then attaches the
 * listeners. One rollback flag both enables the manager and selects which payment helper serves
 * subscribe and pay calls. Request results flow back into splash suppression and the core purchase
 * state.
 */
package com.draletro.beauty.subscribeinit

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.retrofit2.w
import com.lemon.faceu.common.core.FuCore
import com.lemon.faceu.common.diff.CommonDiffHelper
import com.lemon.faceu.common.info.CommonInfo
import com.draletro.beauty.abtest.AbTestConfig
import com.draletro.beauty.bootstrap2.BaseModuleInit
import com.draletro.beauty.deeplink.DeepLinkRouter
import com.draletro.beauty.splash.SplashLaunchUtils
import com.draletro.beauty.subscribe.ImportVideoConfig
import com.draletro.beauty.subscribe.SubscribeHelper
import com.draletro.beauty.subscribe.gifloader.GifCallbackRegistry
import com.draletro.beauty.subscribe.gifloader.GifListener
import com.draletro.beauty.subscribe.gifloader.GifRollbackConfig
import com.lm.components.network.NetworkContext
import com.lm.components.network.network.NetworkService
import com.lm.components.passport.PassportListener
import com.lm.components.passport.PassportManager
import com.lm.components.report.AppInfoListener
import com.lm.components.report.ReportManager
import com.lm.components.subscribe.AppParams
import com.lm.components.subscribe.JsonCallback
import com.lm.components.subscribe.NetClient
import com.lm.components.subscribe.PaymentClient
import com.lm.components.subscribe.RequestListener
import com.lm.components.subscribe.ResultListener
import com.lm.components.subscribe.SubscribeManager
import com.lm.components.subscribe.SubscribeResultListener
import com.lm.components.subscribe.UrlParams
import com.lm.components.subscribe.log.Logger
import com.lm.components.threads.ThreadPool
import com.lm.components.threadpool.PoolType
import com.pritarex.helper.PritaRexClient
import com.pritarex.helper.PritaRexHelper
import org.json.JSONException
import org.json.JSONObject

/**
 * The constructor context is captured by appInfo, which hands it to the subscription manager;
 * registerModules receives its own context for init.
 */
class SubscribeModule(context: Context) : BaseModuleInit() {
    companion object {
        init {
            MethodCollector.i(89339)
            MethodCollector.o(89339)
        }
    }

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so this block runs
     * before appInfo, requester and logger are built and the later init block runs after them.
     */
    init {
        MethodCollector.i(89338)
    }

    /**
     * Each getter is evaluated on every read, so region, device id and user id reflect the current
     * state rather than values from construction time.
     */
    private val appInfo = object : AppParams {
        override val context: Context get() = context
        override val appId: Int get() {
            MethodCollector.i(89354)
            val appId = CommonDiffHelper.getAppId()
            MethodCollector.o(89354)
            return appId
        }

        override val region: String get() {
            MethodCollector.i(89355)
            val region = CommonInfo.resolveCountryCode()
            MethodCollector.o(89355)
            return region
        }

        override val deviceId: String get() {
            MethodCollector.i(89356)
            // Falls back from the core's device id to the server device id to an empty string; an
            // empty result at registration time triggers the deferred refetch in registerModules.
            val deviceId = FuCore.getCore().getDeviceId() ?: ReportManager.getDeviceInfoProvider().getServerDeviceId() ?: ""
            MethodCollector.o(89356)
            return deviceId
        }

        override val userId: String get() {
            MethodCollector.i(89357)
            val userId = PassportManager.getUserId(context).toString()
            MethodCollector.o(89357)
            return userId
        }
    }

    /**
     * Sends each request as a JSON POST with signing headers; both failure and success feed into
     * postResult, and every path through postResult hands the listener a JSONObject.
     */
    private val requester = object : NetClient {
        override fun post(url: String, data: JSONObject, listener: JsonCallback) {
            MethodCollector.i(89358)
            val headers = HashMap<String, String>()
            // Whole seconds since the epoch as a string; for example 1234567 ms becomes "1234".
            val deviceTime = (System.currentTimeMillis() / 1000).toString()
            val tdid = FuCore.getCore().getDeviceId()
            headers["tdid"] = tdid
            headers["device-time"] = deviceTime
            headers["commerce-sign-version"] = "v1"
            NetworkContext.getInstance().getNetConfig().removeOrAddIgnoreList(url, false)
            NetworkContext.getInstance().postJsonWithCallback(Int.MAX_VALUE, url, data, false, headers, null, object : NetworkService.ResponseListener<String> {
                // On failure the error body, which may be null, is still passed on for parsing, so
                // a payload returned with the error reaches the listener.
                override fun onFailure(e: Exception?, body: String?) {
                    MethodCollector.i(89359)
                    com.lm.components.log.Logger.e("SubscribeModuleInit", "executePost $url failed ${e?.message}")
                    postResult(body)
                    MethodCollector.o(89359)
                }

                override fun onResponse(response: w<String>?) {
                    MethodCollector.i(89360)
                    com.lm.components.log.Logger.i("SubscribeModuleInit", "executePost $url success ${response ?: ""}")
                    postResult(response?.akK())
                    MethodCollector.o(89360)
                }

                // Moves parsing and the listener call onto the network pool instead of the
                // callback thread. A null or empty result yields an empty JSONObject; text that
                // fails to parse is logged and the listener still receives the empty object, so
                // callers get {} rather than an exception.
                private fun postResult(result: String?) {
                    MethodCollector.i(89361)
                    ThreadPool.postWithPriority(object : Runnable {
                        override fun run() {
                            MethodCollector.i(89362)
                            var jsonObject = JSONObject()
                            try {
                                if (!TextUtils.isEmpty(result)) {
                                    jsonObject = JSONObject(result)
                                }
                                listener.onResponse(jsonObject)
                            } catch (e: JSONException) {
                                com.lm.components.log.Logger.e("SubscribeModuleInit", "processResult failed", e)
                                listener.onResponse(jsonObject)
                            }
                            MethodCollector.o(89362)
                        }
                    }, "do-request-on-ttnet-failure", PoolType.NETWORK)
                    MethodCollector.o(89361)
                }
            })
            MethodCollector.o(89358)
        }
    }

    /**
     * Routes the subscription manager's info and error logs into the app logger with tag and text
     * unchanged.
     */
    private val logger = object : Logger {
        override fun i(tag: String, text: String) {
            MethodCollector.i(89363)
            com.lm.components.log.Logger.i(tag, text)
            MethodCollector.o(89363)
        }

        override fun e(tag: String, text: String) {
            MethodCollector.i(89364)
            com.lm.components.log.Logger.e(tag, text)
            MethodCollector.o(89364)
        }
    }

    init {
        MethodCollector.o(89338)
    }

    override fun registerModules(context: Context) {
        MethodCollector.i(89337)
        SubscribeHelper.noOp()
        SubscribeManager.instance.setLogger(logger)
        // The enabled flag is set before init, from the same rollback config that later selects
        // the payment client.
        SubscribeManager.instance.enabled = GifRollbackConfig.isRollbackEnabled()
        SubscribeManager.instance.init(context, appInfo, requester, object : UrlParams() {
            /** The subscription server's host is a setting: the system property subscribe.host, when set. */
            override val host: String = System.getProperty("subscribe.host", "https://commerce-api.example")
        })
        // Without a device id yet, refetch once the app log info arrives
        if (appInfo.deviceId.isEmpty()) {
            // The device id is checked only once, here; this listener removes itself after the
            // first app log update, so the three fetches run once, each with a null callback.
            ReportManager.addReportListener(object : AppInfoListener {
                override fun onDeviceInfoUpdate() {
                }

                override fun onAppLogInfoUpdate() {
                    MethodCollector.i(89340)
                    SubscribeManager.instance.fetchUserInfo(null)
                    SubscribeManager.instance.refreshPurchasedGoods(null)
                    SubscribeManager.instance.fetchLimitedFree(null)
                    ReportManager.removeReportListener(this)
                    MethodCollector.o(89340)
                }
            })
        }
        // Session expiry and logout call resetRequests, while a successful login calls
        // resetAllRequests; refresh and failed login change nothing.
        PassportManager.addAccountListener(object : PassportListener {
            override fun onAccountRefresh() {
            }

            override fun onAccountSessionExpired() {
                MethodCollector.i(89341)
                SubscribeManager.instance.resetRequests()
                MethodCollector.o(89341)
            }

            override fun onLoginFailure() {
            }

            override fun onLoginSuccess() {
                MethodCollector.i(89342)
                SubscribeManager.instance.resetAllRequests()
                MethodCollector.o(89342)
            }

            override fun onLogout() {
                MethodCollector.i(89343)
                SubscribeManager.instance.resetRequests()
                MethodCollector.o(89343)
            }
        })
        // Splash suppression starts from the stored VIP flag and is refreshed only when a request
        // of type 0 succeeds.
        SplashLaunchUtils.setSuppressed(SubscribeManager.instance.database.userVipInfo.isVipUser)
        SubscribeManager.instance.addListener(object : RequestListener {
            override fun onSuccess(type: Int, json: JSONObject?) {
                MethodCollector.i(89344)
                if (type == 0) {
                    SplashLaunchUtils.setSuppressed(SubscribeManager.instance.database.userVipInfo.isVipUser)
                }
                // Every successful request, of any type, updates the core purchase state; failures
                // are ignored.
                FuCore.getCore().updatePurchaseState()
                MethodCollector.o(89344)
            }

            override fun onFailure(type: Int, json: JSONObject?, s: String) {
                MethodCollector.i(89345)
                MethodCollector.o(89345)
            }
        })
        // Both payment entry points read the rollback flag on each call, choosing PritaRexClient
        // when it is true and PritaRexHelper otherwise, and pass the result straight to the
        // manager's callback.
        SubscribeManager.instance.setCallback(object : PaymentClient {
            override fun startSubscribe(context: Activity, type: String, callback: SubscribeResultListener) {
                MethodCollector.i(89348)
                if (GifRollbackConfig.isRollbackEnabled()) {
                    PritaRexClient.startSubscribe(context, type, object : PritaRexClient.SubscribeCallback {
                        override fun onResult(isOK: Boolean) {
                            MethodCollector.i(89351)
                            callback.onResult(isOK)
                            MethodCollector.o(89351)
                        }
                    })
                } else {
                    // In this branch the subscribe request becomes a subscription check by type,
                    // and the Activity is not passed on.
                    PritaRexHelper.checkSubscription(type, object : PritaRexHelper.SubscribeCallback {
                        override fun onResult(isOK: Boolean) {
                            MethodCollector.i(89352)
                            callback.onResult(isOK)
                            MethodCollector.o(89352)
                        }
                    })
                }
                MethodCollector.o(89348)
            }

            override fun startPayment(context: Activity, subscribeType: String, payParams: String, callback: ResultListener) {
                MethodCollector.i(89347)
                if (GifRollbackConfig.isRollbackEnabled()) {
                    PritaRexClient.startPayment(context, subscribeType, payParams, object : PritaRexClient.PaymentCallback {
                        override fun onResult(resultCode: Int) {
                            MethodCollector.i(89349)
                            callback.onResult(resultCode)
                            MethodCollector.o(89349)
                        }
                    })
                } else {
                    PritaRexHelper.pay(context, subscribeType, payParams, object : PritaRexHelper.PayCallback {
                        override fun onResult(resultCode: Int) {
                            MethodCollector.i(89350)
                            callback.onResult(resultCode)
                            MethodCollector.o(89350)
                        }
                    })
                }
                MethodCollector.o(89347)
            }

            override fun restorePurchase(deepLink: String) {
                MethodCollector.i(89346)
                // The deep link is turned into a router request and routed with null arguments;
                // when the router returns null nothing happens.
                val itemIntentRequest = DeepLinkRouter.router.createRequestFromUri(Uri.parse(deepLink))
                itemIntentRequest?.route(null, null, null)
                MethodCollector.o(89346)
            }
        })

        // Availability is read from the A/B config on every call, so a changed value takes effect
        // without registering again.
        ImportVideoConfig.setCondition(object : ImportVideoConfig.ImportVideoCondition {
            override fun isAvailable(): Boolean {
                MethodCollector.i(89353)
                val available = AbTestConfig.hdVideoImport
                MethodCollector.o(89353)
                return available
            }
        })
        // The registered listener overrides nothing, so every callback falls back to the
        // interface's defaults.
        GifCallbackRegistry.setCallback(object : GifListener {
        })
        MethodCollector.o(89337)
    }
}
