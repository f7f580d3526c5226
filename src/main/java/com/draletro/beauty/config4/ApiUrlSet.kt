/*
 * Resolves full request URLs for the app's API paths. Each path gets a host prefix from the
 * server-delivered domain config when the result passes a URL check, and otherwise from a default
 * table built once in the companion's init. The init fills urlMap from a stored IP-list
 * preference. It also registers two proxies, so the graffiti and upload-token URLs that other
 * modules request go through the same getUrl lookup. The server config is read lazily and at most
 * once per process under the companion's lock, and the getters below call getUrl with a fixed
 * path.
 */
package com.draletro.beauty.config4

import android.util.Patterns
import com.lemon.brush.UrlSetManager
import com.draletro.beauty.settings.ttsettings.SettingsFacade
import com.draletro.beauty.share.UrlManagerHolder
import com.lm.components.log.Logger
import com.lm.components.utils.MiscUtils
import com.lm.components.utils.SettingsStore
import org.json.JSONObject

class ApiUrlSet {
    companion object {
        val domainKey = "beauty_me_api_domain"
        /**
         * Set true after the first read even when the setting is absent, so a missing config is
         * never re-read in this process.
         */
        var netUrlLoaded = false
        var netUrlJson: JSONObject? = null
        /**
         * Maps each API path to the prefix placed before it when the server gives no usable
         * domain; lookups only use the keys.
         */
        val urlMap: MutableMap<String, String> = LinkedHashMap()

        val TAG: String = "UrlSetManager"

        /**
         * Runs once, on first use of the companion, so urlMap is filled before any getter reads
         * it.
         */
        init {
            val ipList = SettingsStore.getPref("beauty_pref_key_ip_list")
            // With no stored IP list, every API path gets the bare https scheme and graffiti gets
            // an empty prefix.
            if (ipList.isNullOrEmpty()) {
                urlMap["/api/v2/beautyfilter"] = "https://"
                urlMap["/api/v1/guest/tt_upload_auth_v4"] = "https://"
                urlMap["/api/v1/abtestconfig"] = "https://"
                urlMap["/api/v1/posture"] = "https://"
                urlMap["/api/v1/guest/uploadtoken"] = "https://"
                urlMap["/api/v1/selfdefupload.php"] = "https://"
                urlMap["/api/v1/globalconfig"] = "https://"
                urlMap["/api/v1/androidconfig"] = "https://"
                urlMap["/ulike/v1/graffiti"] = ""
            } else {
                val ipListString = "https://$ipList"
                urlMap["/api/v2/beautyfilter"] = ipListString
                urlMap["/api/v1/guest/tt_upload_auth_v4"] = ipListString
                urlMap["/api/v1/abtestconfig"] = ipListString
                urlMap["/api/v1/posture"] = ipListString
                urlMap["/api/v1/guest/uploadtoken"] = ipListString
                urlMap["/api/v1/selfdefupload.php"] = ipListString
                urlMap["/api/v1/globalconfig"] = ipListString
                urlMap["/api/v1/androidconfig"] = ipListString
                if (ipListString.contains("sticker-test5")) {
                    urlMap["/ulike/v1/graffiti"] = ipListString
                } else {
                    urlMap["/ulike/v1/graffiti"] = ""
                }
            }
            // Added after both branches; "https://" names no host: the setting crawl.host does (thirdCrawlUrl).
            urlMap["/common/api/v1/third_crawl"] = "https://"
            Logger.d(TAG, "init UrlSetManagerProxy")
            // Both proxies call back into the companion on each request, so they pick up the
            // server config once it has loaded.
            UrlSetManager.setProxy(object : UrlSetManager.UrlSetManagerProxy{
                override fun getUrl(): String {
                    return Companion.getUrl("/ulike/v1/graffiti")
                }
            })
            UrlManagerHolder.setUrlManagerProxy(object :
                UrlManagerHolder.UrlManagerProxy {
                override fun getUrl(): String {
                    return Companion.uploadTokenUrl
                }
            })
        }

        fun loadNetUrlJson(): JSONObject? {
            synchronized(this) {
                if (!netUrlLoaded) {
                    // Keeps only the api object of the domain config, whose keys are API paths and
                    // whose values are domains.
                    val jsonConfig = SettingsFacade.getInstance().getJsonObject(domainKey)
                    // json_config 中读取当前域名
                    netUrlJson = jsonConfig?.optJSONObject("api")
                    Logger.i(TAG, "netUrlJson is ${netUrlJson?.toString()}")
                    println("netUrlJson: $netUrlJson")
                    netUrlLoaded = true
                }
                return netUrlJson
            }
        }


        /**
         * Prefers the server's domain for the path; org.json optString gives an empty string for a
         * missing key, which counts as no server domain.
         */
        fun getUrl(path: String): String {
            // 取后台域名，读取失败再取默认域名
            var mDomain = loadNetUrlJson()?.optString(path)?.trim()
            // 检查格式，不符合则使用默认域名
            if (!MiscUtils.isEmptyString(mDomain) && !Patterns.WEB_URL.matcher(mDomain + path).matches()) {
                mDomain = null
                Logger.e(TAG, "netUrlJson get mDomain but not matcher!!")
            }
            val res = if (MiscUtils.isEmptyString(mDomain)) {
                // 尝试读取失败，取默认域名
                urlMap[path]
            } else {
                mDomain
            }
            Logger.i(TAG, "$path get url is: $res$path")
            // Example: a server value D for /api/v1/posture gives D + "/api/v1/posture"; with no
            // usable server value, the urlMap prefix is used instead.
            return res + path
        }

        val postureUrl:String get() {
            return getUrl("/api/v1/posture")
        }

        val uploadTokenUrl:String get() {
            return getUrl("/api/v1/guest/uploadtoken")
        }


        val globalConfigUrl:String get() {
            return getUrl("/api/v1/globalconfig")
        }

        /** The link service's host is a setting: the system property crawl.host, when set (the server domain or urlMap otherwise). */
        val thirdCrawlUrl: String get() {
            return System.getProperty("crawl.host")?.plus("/common/api/v1/third_crawl") ?: getUrl("/common/api/v1/third_crawl")
        }

        /** The settings server's host is a setting: the system property settings.host, when set. */
        val settingsUrl: String get() {
            return System.getProperty("settings.host", "https://api.example") + "/service/settings/v3/?"
        }
    }
}
