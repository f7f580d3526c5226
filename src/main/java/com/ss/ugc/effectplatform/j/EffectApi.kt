package com.ss.ugc.effectplatform.j

import com.ss.android.ugc.effectmanager.common.utils.EffectUtils
import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.ugc.effectplatform.EffectPlatformConfig
import com.ss.ugc.effectplatform.h.EffectCallback
import com.ss.ugc.effectplatform.h.EffectListCallback
import com.ss.ugc.effectplatform.model.EffectException
import com.ss.ugc.effectplatform.model.EffectListParams
import org.json.JSONArray
import java.io.File
import java.util.zip.ZipInputStream

/**
 * Effect requests: effects by id, and fetching effects' packages, each unzipped into a folder of
 * the config's resource folder named by the effect's key. An effect whose folder is there is not
 * fetched again.
 */
class EffectApi(private val config: EffectPlatformConfig) {

    private val client = ApiClient(config)

    fun fetchEffects(effectIds: List<String>, params: Map<String, String>?, callback: EffectCallback<List<Effect>>?) {
        client.submit {
            try {
                val query = mutableMapOf<String, String?>("effect_ids" to JSONArray(effectIds).toString())
                params?.let { query.putAll(it) }
                val effects = client.parse(client.data(client.get(EFFECT_LIST_PATH, query)), Array<Effect>::class)
                callback?.onSuccess(effects.toList())
            } catch (e: Exception) {
                callback?.onError(null, client.toEffectException(e))
            }
        }
    }

    fun fetchEffectList(effectList: List<Effect>, effectListParams: EffectListParams?, callback: EffectCallback<List<Effect>>?) {
        client.submit {
            val listCallback = callback as? EffectListCallback
            listCallback?.onStart()
            try {
                for (effect in effectList) {
                    fetchEffectFile(effect)
                }
                callback?.onSuccess(effectList)
            } catch (e: Exception) {
                callback?.onError(effectList, client.toEffectException(e))
            } finally {
                listCallback?.onFinish()
            }
        }
    }

    private fun fetchEffectFile(effect: Effect) {
        val key = EffectUtils.key(effect) ?: throw EffectException(10014, "effect without id")
        val dir = File(config.resourceDir, key)
        val zip = File(config.resourceDir, "$key.zip")
        if (dir.isDirectory && !dir.list().isNullOrEmpty()) {
            effect.zipPath = zip.path
            effect.unzipPath = dir.path
            return
        }
        val fetcher = config.fetcher
        if (fetcher != null) {
            effect.zipPath = zip.path
            effect.unzipPath = fetcher.fetchEffect(effect, dir.path)
            return
        }
        val downloader = config.downloader ?: throw EffectException(10013, "no downloader")
        val urls = EffectUtils.getUrl(effect.fileUrl)
        if (urls.isNullOrEmpty()) {
            throw EffectException(10015, "effect ${effect.effectId} has no file")
        }
        var lastError: Exception? = null
        for (url in urls) {
            config.downloadListener?.onDownloadStart(url)
            try {
                File(config.resourceDir).mkdirs()
                downloader.downloadFile(url).use { input -> zip.outputStream().use { input.copyTo(it) } }
                unzip(zip, dir)
                config.downloadListener?.onDownloadFinish(url, true)
                effect.zipPath = zip.path
                effect.unzipPath = dir.path
                return
            } catch (e: Exception) {
                config.downloadListener?.onDownloadFinish(url, false)
                dir.deleteRecursively()
                lastError = e
            }
        }
        throw EffectException(10012, "download failed", lastError)
    }

    private fun unzip(zip: File, dir: File) {
        dir.mkdirs()
        val root = dir.canonicalPath + File.separator
        ZipInputStream(zip.inputStream()).use { input ->
            var entry = input.nextEntry
            while (entry != null) {
                val target = File(dir, entry.name)
                if (!target.canonicalPath.startsWith(root)) {
                    throw EffectException(10016, "bad zip entry ${entry.name}")
                }
                if (entry.isDirectory) {
                    target.mkdirs()
                } else {
                    target.parentFile?.mkdirs()
                    target.outputStream().use { input.copyTo(it) }
                }
                entry = input.nextEntry
            }
        }
    }

    companion object {
        const val EFFECT_LIST_PATH = "/effect/api/v3/effect/list"
    }
}
