/*
 * Hooks an A/B experiment client into app start-up, with repeat calls inside one minute doing
 * nothing. Each run that passes the check refreshes ObjectCache, registers a settings listener
 * that refreshes it again on every settings update, and then starts DataPlatformClient with the
 * adapters defined here. Experiment values come from ObjectCache, JSON goes through Gson, HTTP
 * goes through AbValueFetcher and SDK version changes go to ReportManager.
 */
package com.draletro.beauty.abtest

import android.app.Application
import android.content.Context
import com.bytedance.dataplatform.DataPlatformClient
import com.bytedance.dataplatform.JsonParser
import com.bytedance.dataplatform.NetworkClient
import com.bytedance.dataplatform.SdkVersionListener
import com.bytedance.dataplatform.SettingsProvider
import com.google.gson.Gson
import com.lemon.faceu.common.network.HttpClient
import com.lm.components.log.Logger
import com.lm.components.report.ReportManager
import com.lm.components.settings.SettingsListener
import com.lm.components.settings.SettingsManager
import java.lang.reflect.Type

class AbTestManager {

    companion object AbTestInitializer {
        fun init(context: Context) {
            // Skip re-initialization within one minute of the last run
            if ((System.currentTimeMillis() - getLastInitMillis()) >= (60 * 1000)) {
                setLastInitMillis(System.currentTimeMillis())
                SettingsManager.addListener(SettingsListener {
                    Logger.d("AbTestRequest", "onSettingsUpdate libabtest-AbTestRequest oversea call")
                    ObjectCache.init()
                })
                // ObjectCache is filled before DataPlatformClient.init so that the provider below
                // already has values to return.
                ObjectCache.init()
                // The context must be the Application itself, because any other Context makes this
                // cast throw ClassCastException.
                DataPlatformClient.init(
                    context as Application,
                    // The experiment server's host is a setting: the system property abtest.host, when set.
                    System.getProperty("abtest.host", "https://abtest.example") + "/common",
                    true,
                    object : SettingsProvider {
                        override fun <T> getValue(key: String, tClass: Type, defaultValue: T): T? {
                            // Values come only from ObjectCache. tClass and defaultValue are not
                            // consulted, and the cast to T is unchecked.
                            return ObjectCache.get(key) as T?
                        }
                    },
                    object : JsonParser {
                        override fun <T> fromJson(json: String, type: Type): T? {
                            return Gson().fromJson(json, type)
                        }
                    }, AbSdkVersionListener, AbValueFetcher)
            }
        }

        fun recordParam(key: String, value: String) {
        }

        /**
         * Starting at -1 lets the first call through. A call 40,000 ms after a run that passed
         * gives 40,000 < 60,000 and is skipped.
         */
        private var lastInitMillis: Long = -1
        fun getLastInitMillis() = lastInitMillis

        fun setLastInitMillis(millis: Long) {
            lastInitMillis = millis
        }
    }

    object AbValueFetcher : NetworkClient {
        /**
         * A null body becomes an empty string, while any exception becomes null, so the caller can
         * tell an empty reply from a failed request.
         */
        override fun get(url: String?): String? {
            return try {
                var byte = HttpClient.getInstance().getSimpleString(url)
                if (byte == null) {
                    byte = ""
                }
                byte
            } catch (e: Exception) {
                null
            }

        }

    }

    object AbSdkVersionListener : SdkVersionListener {
        override fun onSdkVersionChanged(metaVersion: String?) {
            // metaVersion is passed on as received, including null.
            ReportManager.setAbSDKVersion(metaVersion)
        }
    }
}
