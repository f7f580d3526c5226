/*
 * Parses a JSON test configuration into a Config and exposes its cases by index, its output path
 * and the whole object. unzipIfNeeded turns a case's .zip resource path into an extracted
 * directory beside it. It reuses an existing extraction and stages new ones in a temporary folder.
 */
package com.draletro.beauty.albumimport.autotest

import com.alibaba.fastjson.JSON
import com.bytedance.effect2.ResourceUnzipper
import com.draletro.beauty.albumimport.autotest.beans.Case
import com.draletro.beauty.albumimport.autotest.beans.Config
import com.lemon.faceu.common.core.FuCore
import com.lemon.faceu.plugin.vecamera.log.LogFacade
import com.lm.components.utils.MiscUtils
import java.io.File

class AutoTestConfig {

    companion object {}

    private lateinit var config: Config

    constructor(data: String) {
        // fastjson maps the JSON fields onto Config.
        config = JSON.parseObject(data, Config::class.java)
    }

    fun getConfig(): Config {
        return config
    }

    fun getCaseCount(): Int {
        // A missing cases list counts as zero cases.
        return config.cases?.size ?: 0
    }

    fun getOutputPath(): String {
        return config.outputPath
    }

    fun getCase(index: Int): Case {
        // Throws when cases is null or index is outside 0 until getCaseCount().
        return config.cases!![index]
    }

    fun unzipIfNeeded(zipPath: String): String? {
        if (!MiscUtils.isEmptyString(zipPath)
            && zipPath.endsWith(".zip")) {
            // Strips the four-character .zip suffix, so "/sdcard/res/a.zip" becomes
            // "/sdcard/res/a". That path serves as both the cache check and the final target.
            val unzippedFilePath: String =
                zipPath.substring(0, zipPath.length - 4)
            if (File(unzippedFilePath).exists()) {
                return unzippedFilePath
            } else if (!File(zipPath).exists()) {
                throw RuntimeException("unzip $zipPath but not found file exist")
            }
            // unzip into a temporary folder first, then move it into place
            val tmpPath = "${unzippedFilePath}_tmp"
            if (File(tmpPath).exists()) {
                ResourceUnzipper.deleteFileOrDirectory(File(tmpPath))
            }
            val unzipper = ResourceUnzipper.getInstance(FuCore.getCore().getContext())
            unzipper?.unzipFile(zipPath, tmpPath)
            // The tmp folder is deleted after the rename either way. After a failed rename no
            // target exists, so the method returns null.
            if (!File(tmpPath).renameTo(File(unzippedFilePath))) {
                LogFacade.e("DataProvider", "$tmpPath rename to $unzippedFilePath failed")
            }
            ResourceUnzipper.deleteFileOrDirectory(File(tmpPath))
            if (File(unzippedFilePath).exists()) {
                return unzippedFilePath
            }
        }
        return null
    }
}
