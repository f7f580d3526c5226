/*
 * Writes an effect's zip stream into a store chosen from the parent directory of the effect's zip
 * path, then returns that zip path, or null. A MetaType store gets the effect, its file URI, the
 * size and a wrapped progress callback; any other store gets the stream under a key derived from
 * the effect id.
 */
package com.ss.ugc.effectplatform.download

import common.foundation.io.stream.DataInputStream
import com.ss.ugc.effectplatform.cache.Base64Type
import com.ss.ugc.effectplatform.cache.MetaType
import com.ss.ugc.effectplatform.cache.util.CacheKeyUtil
import com.ss.ugc.effectplatform.model.Effect
import com.ss.ugc.effectplatform.util.FileUtil

class EffectZipDownloader(private val effect: Effect) : EffectDownloader {
    override fun download(inputStream: DataInputStream, size: Long, callback: ProgressCallback?): String? {
        val tmpFilePath = FileUtil.getParentDir(effect.zipPath)
        // Without a parent directory no store can be chosen, so the download returns null early.
        tmpFilePath ?: return null

        val metaType = Base64Type.use(tmpFilePath)
        return if (metaType is MetaType) {
            metaType.saveEffect(
                effect,
                inputStream,
                effect.file_url.uri,
                size,
                ProgressCallbackAdapter(callback)
            )
        } else {
            val tmpDir = CacheKeyUtil.generateKey(effect.id + ".zip")
            metaType ?: return null
            metaType?.save(tmpDir, inputStream)
            // The zip path is returned once the data has been written; null when no metaType is available.
            effect.zipPath
        }
    }

    companion object
}
