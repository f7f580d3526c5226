/*
 * Sets up and fronts the account sign-in stack. init() fills the lateinit fields from the caller's
 * config, network client, logger, device provider and event sink. It builds the verification
 * object (bdTuring) whose n() later creates turingService, runs the subclass hooks initModules and
 * initAccountModules, and registers an AccountStateManager with BDAccountDelegate. Listeners added
 * before init() wait in pendingListeners and move to the state manager during init(). Reading
 * appContext or the other lateinit fields before init() throws
 * UninitializedPropertyAccessException.
 */
package com.lm.components.passport

import android.app.Activity
import android.content.Context
import com.bytedance.sdk.account.api.IBDAccount
import com.bytedance.sdk.account.api.call.AbsApiCall
import com.bytedance.sdk.account.api.call.LogoutApiResponse
import com.bytedance.sdk.account.impl.BDAccountDelegate
import com.lm.components.passport.account.AccountStateManager
import com.lm.components.passport.account.MonitorAdapter
import com.lm.components.passport.account.NetworkAdapter
import com.lm.components.passport.account.SdkConfigAdapter
import com.lm.components.passport.api.DeviceInfoProvider
import com.lm.components.passport.api.EventListener
import com.lm.components.passport.api.HttpClient
import com.lm.components.passport.api.Logger
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList

abstract class BasePassportManager {
    lateinit var bdTuring: com.ss.android.account.a.a_2
    lateinit var accountSec: com.ss.android.account.c.a_2
    lateinit var accountMonitor: MonitorAdapter
    lateinit var passportNet: NetworkAdapter
    /**
     * Stays null until bdTuring.n runs, and every use goes through ?., so calls before then do
     * nothing.
     */
    var turingService: com.bytedance.bdturing.a_2? = null
    lateinit var applicationContext: Context

    /** Same as [applicationContext], under the name callers use. */
    val appContext: Context
        get() = applicationContext
    var logger: Logger? = null
        private set
    private var report: EventListener? = null
    var device: DeviceInfoProvider? = null
        private set
    var config: PassportConfig? = null
        private set
    /**
     * Copy-on-write list, so init() can iterate it while other threads add or remove listeners.
     * Duplicates are kept, and remove drops only the first match.
     */
    private val pendingListeners = CopyOnWriteArrayList<PassportListener>()
    /**
     * Null until init(); addAccountListener and removeAccountListener use it to choose between
     * forwarding and queuing.
     */
    private var accountEventListener: AccountStateManager? = null

    /**
     * Starts the sign-in from [activity] with the permission scope [msg] and the optional scopes in
     * [params]; its result reaches the account listeners.
     */
    open fun onActivityEvent(activity: Activity, msg: String?, id: String?, params: String?) {
        BDAccountDelegate.co(activity.applicationContext).login(msg, params)
    }


    /**
     * After init() it forwards to the state manager; before init() it queues the listener for
     * init() to register.
     */
    fun addAccountListener(listener: PassportListener) {
        if (accountEventListener != null) {
            accountEventListener!!.addAccountListener(listener)
        } else {
            pendingListeners.add(listener)
        }
    }

    /**
     * Empty hook for subclasses.
     */
    open fun onActivityStopped(activity: Activity) {
    }

    fun removeAccountListener(listener: PassportListener) {
        if (accountEventListener != null) {
            accountEventListener!!.removeAccountListener(listener)
        } else {
            pendingListeners.remove(listener)
        }
    }

    abstract fun initModules()
    abstract fun initAccountModules()

    /**
     * Order matters: the fields are assigned first, so bdTuring and the subclass hooks can read
     * config and device. Queued listeners move to the state manager only after initAccountModules,
     * and the state manager is registered with BDAccountDelegate last.
     */
    open fun init(
        context: Context,
        config: PassportConfig,
        networkService: HttpClient,
        logger: Logger,
        device: DeviceInfoProvider,
        report: EventListener
    ) {
        applicationContext = context.applicationContext
        this.logger = logger
        this.config = config
        this.device = device
        this.report = report
        passportNet = NetworkAdapter(networkService)
        accountMonitor = MonitorAdapter(report, device)
        accountEventListener = AccountStateManager()
        bdTuring = object : com.ss.android.account.a.a_2() {
            override fun n(context: Context?): Boolean {
                // If config is null, config?.appId.toString() gives the text "null" rather than a
                // null value, while the other builder fields get null.
                val builder = com.bytedance.bdturing.c_2.a_2()
                    .dC(this@BasePassportManager.config?.appId.toString())
                    .dD(this@BasePassportManager.config?.appName)
                    .dE(this@BasePassportManager.config?.appVersion)
                    .dF(this@BasePassportManager.config?.language)
                    .dG(this@BasePassportManager.config?.channel)
                    .dI(this@BasePassportManager.device?.getDeviceId())
                    .dH(this@BasePassportManager.device?.getInstallId())
                    .a(object : com.bytedance.bdturing.d_2 {
                            override fun onEvent(msg: String?, json: JSONObject?) {
                                report?.onEvent(msg, json)
                            }
                        })
                // Any config without isBoe set to true, including a null config, selects
                // REGION_CN.
                val region = if (this@BasePassportManager.config?.isBoe == true) {
                     com.bytedance.bdturing.c_2.b_2.REGION_BOE
                } else {
                     com.bytedance.bdturing.c_2.b_2.REGION_CN
                }
                turingService = com.bytedance.bdturing.a_2.zZ()
                    .b(builder.b(region).ae(this@BasePassportManager.applicationContext))
                return true
            }

            override fun czr(): Boolean {
                return false
            }

            // Copies the current device and install ids into Aa()'s result, then runs the check
            // only when config.appInfo is non-null. Otherwise callback is never called; a null
            // data is sent as an empty string.
            override fun a(reqType: Int, data: String?, callback: com.ss.android.account.a.a_2.a_3?) {
                turingService?.Aa()?.let {
                    it.dB(this@BasePassportManager.device?.getDeviceId())
                    it.dA(this@BasePassportManager.device?.getInstallId())
                }
                this@BasePassportManager.config?.appInfo?.let {
                    turingService?.a(
                        it.getTopActivity(),
                        com.bytedance.bdturing.g.a.j(data ?: ""),
                        object : com.bytedance.bdturing.b_2 {
                            // Failure result a() maps to callback.aoB(), and success result b()
                            // maps to callback.onSuccess(). The code and JSON are dropped.
                            override fun a(code: Int, msg: JSONObject?) {
                                callback?.aoB()
                            }

                            override fun b(code: Int, msg: JSONObject?) {
                                callback?.onSuccess()
                            }
                        })
                }
            }
        }
        // The subclass hook runs after bdTuring exists but before the interceptor and
        // SdkConfigAdapter are installed.
        initModules()
        networkService.setInterceptor(com.ss.android.account.d.a_2())
        com.ss.android.account.f.a(SdkConfigAdapter())
        initAccountModules()
        // An empty queue skips the loop; after moving the listeners the queue is cleared, so each
        // one is registered once.
        if (pendingListeners.size > 0) {
            for (listener in pendingListeners) {
                if (accountEventListener != null) {
                    accountEventListener!!.addAccountListener(listener)
                }
            }
            pendingListeners.clear()
        }
        BDAccountDelegate.cn(applicationContext).addListener(accountEventListener)
    }

    /**
     * Computed on each read by calling c_2.czp(); it is not cached.
     */
    val xttToken: String
        get() {
            return com.ss.android.token.c_2.czp()
        }

    /**
     * Call after the device or install id changes. It does nothing until turingService exists.
     */
    open fun updateTuringDevice() {
        turingService?.run {
            Aa()?.let {
                it.dB(device?.getDeviceId())
                it.dA(device?.getInstallId())
            }
        }
    }

    fun addTrustedHosts(hosts: List<String>) {
        com.ss.android.token.c_2.m(hosts)
    }

    fun isLogin(context: Context): Boolean {
        val iBDAccount: IBDAccount = BDAccountDelegate.cn(context.applicationContext)
        return iBDAccount.isLogin()
    }

    fun getUserId(context: Context): Long {
        val iBDAccount: IBDAccount = BDAccountDelegate.cn(context.applicationContext)
        return iBDAccount.getUserId()
    }

    /**
     * 注销账户
     */
    fun logout(context: Context) {
        // Sends "user_logout" with an empty parameter map. Only logoutCallback sees the result.
        BDAccountDelegate.co(context.applicationContext).logout("user_logout", LinkedHashMap(), logoutCallback)
    }

    /**
     * Logs the response's errorMsg at error level under TAG for every response, including
     * successful ones.
     */
    private val logoutCallback = object : AbsApiCall<LogoutApiResponse>() {
        override fun onResponse(response: LogoutApiResponse?) {
            logger?.error(TAG, "response = " + response?.errorMsg)
        }
    }

    /** Same as [isLogin]. */
    fun isLoggedIn(context: Context): Boolean = isLogin(context)

    /** Same as [addAccountListener]. */
    fun registerListener(listener: PassportListener) = addAccountListener(listener)

    /**
     * Same as addAccountListener.
     */
    fun addListener(listener: PassportListener) = addAccountListener(listener)

    /**
     * Same as removeAccountListener.
     */
    fun removeListener(listener: PassportListener) = removeAccountListener(listener)

    /** Opens the sign-in flow; same as [onActivityEvent]. */
    fun login(activity: Activity, msg: String?, id: String?, params: String?) =
        onActivityEvent(activity, msg, id, params)

    /** Same as [addTrustedHosts]. */
    fun setHosts(hosts: List<String>) = addTrustedHosts(hosts)

    /** Same as [updateTuringDevice]. */
    fun refreshDeviceInfo() = updateTuringDevice()

    companion object {
        private const val TAG = "PassportManager"
    }
}
