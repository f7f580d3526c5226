/*
 * Keeps network settings in plain mutable fields and answers URL checks against them.
 * isMatchedIgnoreUrl, matchesReplace and matchesReplaceAppendKey walk their collection in
 * insertion order and stop at the first entry the URL contains. Bypass hosts go into an array
 * inside boeJson, and the four string values come from initCommonParams. A ttnet_boe.flag file in
 * the app's files directory is written, checked and deleted by writeTTNetBoeFileFlag and
 * getFlagPath, with deletion routed through deleteFile.
 */
package com.lm.components.network.config2

import android.content.Context
import android.text.TextUtils
import com.bytedance.frameworks.baselib.network.timing.c_2
import com.bytedance.retrofit2.c.a_2
import com.bytedance.ttnet.util.d_2
import com.draletro.beauty.filehook.DeletePathGuard
import com.lm.components.network.NetworkContext
import com.lm.components.network.util.FlagFileWriter
import me.ele.lancet.base.annotations.Proxy
import me.ele.lancet.base.annotations.TargetClass
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.File

class NetConfigImpl() : NetConfig {

    private var debug: Boolean = false

    private var enabled: Boolean = true

    /**
     * Seeded in init with an empty bypass_boe_host_list array so addBypassHost can append without
     * creating it; getBoeJson hands out this same object.
     */
    private var boeJson: JSONObject = JSONObject()

    /**
     * Duplicates are kept; removeOrAddIgnoreList with isRemove drops only the first equal entry.
     */
    private var ignoreList = mutableListOf<String>()

    private var replaceMap = mutableMapOf<String, String>()

    private var abVersion: String = ""

    private var abClient: String = ""

    private var abFlag: String = ""

    private var abFeature: String = ""

    init {
        boeJson.put("bypass_boe_host_list", JSONArray())
    }

    override fun removeOrAddIgnoreList(ignoreElement: String, isRemove: Boolean) {
        if (isRemove) {
            ignoreList.remove(ignoreElement)
        } else {
            ignoreList.add(ignoreElement)
        }
    }

    override fun isMatchedIgnoreUrl(url: String?): Boolean {
        for (it in ignoreList) {
            if (url?.contains(it) == true) {
                return true
            }
        }
        return false
    }

    override fun addInterceptor(interceptor: a_2) {
        d_2.b(interceptor)
    }

    /**
     * Only the map's keys are tested, never its values; a null key gives false.
     */
    override fun matchesReplace(key: String?): Boolean {
        for ((k, v) in replaceMap) {
            //key爲空，不替换
            if (key?.contains(k) == true) {
                return true
            }
        }
        return false
    }

    /**
     * The separator depends on whether key already has a '?' and on the fragment's last character.
     * With '?': a trailing '&' is kept, a trailing '?' has its '?' turned to '&', else "&" goes
     * before the fragment; without '?' the roles of '?' and '&' swap. E.g. key "a?x=1" with
     * fragment "c=2" gives "a?x=1&c=2"; key "a" with "c=2" gives "a?c=2".
     */
    override fun matchesReplaceAppendKey(key: String?): String {
        for ((k, v) in replaceMap) {
            //key爲空，不替换
            if (key != null && key.contains(k)) {
                if (key.contains("?")) {
                    when (v.last()) {
                        '&' -> {
                            return key + v
                        }
                        '?' -> {

                            return key + v.replace("?", "&")
                        }
                        else -> {
                            return key + "&" + v
                        }
                    }
                } else {
                    when (v.last()) {
                        '&' -> {
                            return key + v.replace("&", "?")
                        }
                        '?' -> {
                            return key + v
                        }
                        else -> {
                            return key + "?" + v
                        }
                    }
                }
            }
        }
        // No matching rule: the key comes back unchanged, and null becomes an empty string.
        return if (key != null) {
            key
        } else {
            ""
        }
    }

    override fun isEnabled(): Boolean {
        return enabled
    }

    override fun getBoeJson(): JSONObject {
        return boeJson
    }

    override fun addBypassHosts(hosts: List<String>) {
        for (host in hosts)
            addBypassHost(host)
    }

    fun addBypassHost(host: String) {
        // Appends without checking for duplicates.
        boeJson.optJSONArray("bypass_boe_host_list").put(host)
    }

    override fun getAbVersion(): String {
        return abVersion
    }

    override fun getAbClient(): String {
        return abClient
    }

    override fun getAbFlag(): String {
        return abFlag
    }

    override fun getAbFeature(): String {
        return abFeature
    }

    /**
     * Looks for the same ttnet_boe.flag path that writeTTNetBoeFileFlag writes; any Throwable
     * while building or checking it gives false.
     */
    override fun getFlagPath(context: Context): Boolean {
        val filesDir: File = context.filesDir
        val path = filesDir.absolutePath
        if (!TextUtils.isEmpty(path)) {
            try {
                val file = File("$path/ttnet_boe.flag")
                return file.exists()
            } catch (e: Throwable) {
            }
        }
        return false
    }

    /**
     * Malformed JSON returns early and leaves all four fields as they were; a missing key keeps
     * that field's current value.
     */
    override fun initCommonParams(commonParamsJson: String) {
        val json = try {
            JSONObject(commonParamsJson)
        } catch (e: JSONException) {
            return
        }
        abVersion = json.optString("ab_version", abVersion)
        abClient = json.optString("ab_client", abClient)
        abFlag = json.optString("ab_flag", abFlag)
        abFeature = json.optString("ab_feature", abFeature)
    }

    override fun isDebug(): Boolean {
        return debug
    }

    override fun setDebug(debug: Boolean) {
        this.debug = debug
    }

    /**
     * Only JSONException is caught and printed; any other exception from the call below reaches
     * the caller.
     */
    override fun uploadDebug(json: String) {
        try {
            NetworkContext.getInstance().getLog()?.let {
                it.d("yxcore-yxnetwork-", "json = $json")
            }
            c_2.aaU().iH(json)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    override fun writeTTNetBoeFileFlag(context: Context, create: Boolean) {
        val filesDir: File = context.filesDir
        val path = filesDir.absolutePath + File.separator + "ttnet_boe.flag"
        // Creation goes through FlagFileWriter and only logs its result; removal goes through
        // deleteFile, so the guard can leave the file in place.
        if (create) {
            val result = FlagFileWriter.instance.writeFlag(path)
            NetworkContext.getInstance().getLog()?.let {
                it.d(
                    "yxcore-yxnetwork-",
                    "create boe flag result = $result"
                )
            }
        } else {
            deleteFile(File(path))
        }
    }

    override fun setEnableBoeBeforeConfig(enable: Boolean) {
        enabled = enable
    }

    // Lancet hook for File.delete: only deletes paths the guard allows
    @Proxy("delete")
    @TargetClass("java.io.File")
    fun deleteFile(f: File): Boolean {
        // Logged on every call, before the guard decides.
        com.lm.components.log.Logger.w("FileHook", "hook_delete")
        if (f is File && DeletePathGuard.checkIfEnabled(f.absolutePath)) {
            return f.delete()
        }
        return false
    }

}
