/*
 * Reports that a style resource was used by posting its id to an add_usage endpoint in the
 * background. The EffectInfo2 overload picks the id and hands it to the String overload. That
 * overload launches a coroutine, checks the network, builds the URL from getHostname and sends a
 * JSON body with headers from baseHeader. The channel header depends on a stored setting that is
 * read again on every call. Results are only logged, and failures are swallowed rather than
 * reported to the caller.
 */
package com.lemon.dataprovider.style.main.panel

import com.bytedance.common.utility.NetworkUtils
import com.bytedance.effect.data.EffectInfo2
import com.bytedance.frameworks.apm.trace.MethodCollector
import com.lemon.faceu.common.constants.Constants
import com.lemon.faceu.common.core.FuCore
import com.lemon.faceu.common.network.HttpClient
import com.lm.components.log.Logger
import com.lm.components.passport.PassportManager
import com.lm.components.utils.SettingsStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

object MainCameraStyleRequest {

    /**
     * Returns local_test only when the stored value is exactly the string true; a missing or any
     * other value falls back to Constants.CHANNEL.
     */
    private fun gainChannel(): String {
        MethodCollector.i(76462);
        val store = SettingsStore
        val context = FuCore.getCore().context
        val enable = "true" == store.queryValue(context, "beauty_pref_effect_channel")
        return (if (enable) "local_test" else Constants.CHANNEL).also {
            MethodCollector.o(76462);
        }
    }

    /**
     * The map is built fresh on each call, so a change to the channel setting applies to the next
     * request.
     */
    fun baseHeader(): Map<String, String> {
        MethodCollector.i(76461);
        return mapOf(
            "effect-channel" to gainChannel()
        ).also {
            MethodCollector.o(76461);
        }
    }

    fun getHostname(): String {
        return "https://"
    }

    fun isLogin(): Boolean {
        MethodCollector.i(76460);
        val managerLogin = PassportManager.isLogin(FuCore.getCore().context)
        return managerLogin.also {
            MethodCollector.o(76460);
        }
    }

    fun requestAddUsage(effectInfo: EffectInfo2?) {
        MethodCollector.i(76463);
        if (effectInfo != null) {
            try {
                // In category -88891 an empty item id falls back to the effect id
                val actualId =
                    if (effectInfo.categoryId.toLong() == -88891L && effectInfo.itemId.isEmpty()) effectInfo.effectId else effectInfo.itemId
                // An empty id ends here without a request; the trace exit is recorded before
                // returning so the i/o pair stays balanced.
                if (actualId.isEmpty()) {
                    MethodCollector.o(76463);
                    return
                }
                requestAddUsage(resourceId = actualId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        MethodCollector.o(76463);
    }

    fun requestAddUsage(resourceId: String) {
        MethodCollector.i(76464);
        if (resourceId.isEmpty()) {
            MethodCollector.o(76464);
            return
        }
        // The coroutine is not tied to any lifecycle, and the trace exit at the end of this method
        // runs right after launch, before the request finishes.
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                // Without a network the usage report is dropped, not queued for later.
                if (!NetworkUtils.isNetworkAvailable(FuCore.getCore().context)) {
                    return@withContext
                }

                val url = getHostname() + "/ulike/v1/style/add_usage"
                val body = JSONObject().apply {
                    put("id", resourceId)
                }

                val result = HttpClient.getInstance().postJson(url, body, baseHeader())

                // A null response is ignored without any log.
                result?.let {
                    if (result.isSuccessful) {
                        Logger.d("MainCameraStyleRequest", "add usage success")
                    } else {
                        Logger.d(
                            "MainCameraStyleRequest", "add usage fail result = ${result.akK()}"
                        )
                    }
                }
            }
        }
        MethodCollector.o(76464);
    }
}
