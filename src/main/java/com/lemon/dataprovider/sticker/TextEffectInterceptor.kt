/*
 * Handles saved effects whose downloadStatus is 3 and whose unzipPath names an existing path. For
 * each such effect it looks for a font file there and records that file's path on the effect
 * through updateFontPath. Any Throwable from the file checks or the update is logged and
 * swallowed, so a failed lookup leaves the effect unchanged.
 */
package com.lemon.dataprovider.sticker

import com.bytedance.effect.data.EffectInfo2
import com.lemon.dataprovider.effect.contract.EffectDataListener
import com.lm.components.log.Logger
import java.io.File

class TextEffectInterceptor : EffectDataListener {

    companion object {

        private const val TAG = "TextEffectInterceptor"

        private val fontSuffixes = listOf(
            ".ttf",
            ".otf",
            ".ttc"
        )

        fun findFontFile(unzipPath: String): String? {
            val dir = File(unzipPath)
            if (!dir.exists()) {
                return null
            }
            // Only the folder's direct children are checked, and a name matches if it contains a
            // suffix anywhere. The first match in listFiles order wins, and File leaves that order
            // unspecified. listFiles returns null when the path is not a directory, which also
            // ends in null.
            dir.listFiles()?.forEach { file ->
                fontSuffixes.forEach { suffix ->
                    if (file.name.contains(suffix)) {
                        return file.absolutePath
                    }
                }
            }
            return null
        }
    }

    override suspend fun saveEffect(effectInfo: EffectInfo2) {
        if (effectInfo.downloadStatus != 3) {
            return
        }

        if (effectInfo.unzipPath.isNullOrEmpty()) {
            return
        }

        Logger.d(TAG, "onIntercept: name: ${effectInfo.displayName}, unzipPath: ${effectInfo.unzipPath}")

        try {
            if (!File(effectInfo.unzipPath).exists()) {
                Logger.w(TAG, "onIntercept: unzipPath error, file not exist!!  unzipPath: [${effectInfo.unzipPath}]")
                return
            }

            val filePath = findFontFile(effectInfo.unzipPath)
            if (filePath == null) {
                Logger.w(TAG, "onIntercept: ttf not exist.")
                return
            }

            Logger.d(TAG, "onIntercept: ttf exist, filePath: $filePath")
            effectInfo.updateFontPath(filePath)
        } catch (e : Throwable) {
            Logger.w(TAG, "onIntercept: find ttf file exception. error msg: ${e.message}")
        }
    }
}
