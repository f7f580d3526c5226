/*
 * Configures the c_2 component at startup from the app id and the fixed configBlob, then keeps it
 * updated with the server device id, install id and passport token as they change. init must run
 * first: it builds and applies the config and registers DeviceInfoListener and LoginListener,
 * whose callbacks call the update and report methods below. Each of those methods looks up the
 * instance through c_2.jE with the app id and silently does nothing when that lookup returns null.
 */
package com.draletro.beauty.secinit

import android.content.Context
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.bytedance.mobsec.metasec.ov.c_2
import com.lemon.faceu.common.constants.Constants
import com.lemon.faceu.common.diff.CommonDiffHelper
import com.lm.components.log.Logger
import com.lm.components.passport.PassportListener
import com.lm.components.passport.PassportManager
import com.lm.components.report.AppInfoListener
import com.lm.components.report.ReportManager

object ColdStartStats {

    private const val TAG = "SecInitManager"
    private val host: String
    private val configBlob: String
    private var sdkReady = true

    init {
        MethodCollector.i(89450)
        host = "mssdk.example"
        configBlob = "8aeXriHhEA2yOYItNoD9uVzZJ/IgUoo1d7gKwK0AitImbZubAQ4BEgK1eH1WYnU8oGJTMcIGKB87A5Djuky5oWLcVknLlnH0WBv0YY8leaAa995IXJJ9TrLaJq7AE4Rniuas6ktQoRNPHfqtltHN4kOA8mB+tj7PUI1PIGnlWS2rk1TKOH321YRjcm6WwAx61HS3VAF43tkRVt6xr9ef0hCK0UDCcnm1mF0KvNBMTrjvs2XCVk586Ad/yzcaD9n47veukAwFAFskrJVp/ZssO/I+9gp6SemyWOxADmzY1zij8pz9MrsAWfPqOA12ByAAtc56Pw=="
        MethodCollector.o(89450)
    }

    /**
     * Pushes fresh ids before reporting the "did-iid-update" scene, so the report call runs after
     * jB and jC have been given the current values; app log updates are ignored.
     */
    class DeviceInfoListener : AppInfoListener {
        override fun onAppLogInfoUpdate() {
        }

        override fun onDeviceInfoUpdate() {
            MethodCollector.i(89451)
            updateDid()
            reportMsInfo("did-iid-update")
            MethodCollector.o(89451)
        }
    }

    /**
     * Only a successful login does work: the token is handed over first, then the "login" scene is
     * reported; refresh, expiry, failure and logout are ignored.
     */
    class LoginListener : PassportListener {
        override fun onAccountRefresh() {
        }

        override fun onAccountSessionExpired() {
        }

        override fun onLoginFailure() {
        }

        override fun onLoginSuccess() {
            MethodCollector.i(89452)
            updateXttToken()
            // 上报登录信息
            reportMsInfo("login")
            onLoginComplete()
            MethodCollector.o(89452)
        }

        override fun onLogout() {
        }
    }

    fun getHost(): String {
        return host
    }

    fun updateDid() {
        MethodCollector.i(89448)
        // Missing ids become empty strings, so jB and jC receive a String even before the ids are
        // known.
        val did = ReportManager.getDeviceInfoProvider().getServerDeviceId() ?: ""
        val iid = ReportManager.getDeviceInfoProvider().getInstallId() ?: ""
        val sec = c_2.jE(CommonDiffHelper.getAppId().toString())
        sec?.jB(did)
        sec?.jC(iid)
        Logger.d(TAG, "updateDid $did")
        MethodCollector.o(89448)
    }

    fun updateXttToken() {
        MethodCollector.i(89449)
        val sec = c_2.jE(CommonDiffHelper.getAppId().toString())
        sec?.jD(PassportManager.xttToken)
        Logger.d(TAG, "getXTTToken")
        MethodCollector.o(89449)
    }

    fun onLoginComplete() {
    }

    /**
     * Each call registers a new pair of listeners, so calling it twice makes every device-info
     * update and login run the updates and reports twice.
     */
    fun init(context: Context) {
        MethodCollector.i(89446)
        val config = com.bytedance.mobsec.metasec.ov.a_2.a_3(CommonDiffHelper.getAppId().toString(), configBlob)
        config.JE(0)
        config.Mo(Constants.CHANNEL)
        config.JF(0)
        c_2.a(context, config.aep())

        ReportManager.addReportListener(DeviceInfoListener())
        PassportManager.addAccountListener(LoginListener())

        MethodCollector.o(89446)
    }

    fun reportMsInfo(scene: String) {
        MethodCollector.i(89447)
        Logger.d(TAG, "reportMSInfo $scene")
        val sec = c_2.jE(CommonDiffHelper.getAppId().toString())
        sec?.let {
            Logger.d(TAG, "reportMSInfo finish $scene")
            it.fx(scene)
        }
        MethodCollector.o(89447)
    }
}
