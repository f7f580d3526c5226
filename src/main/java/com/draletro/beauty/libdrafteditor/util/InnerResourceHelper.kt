/*
 * Copies bundled effect resource zips from the app's assets into its files directory, unpacks
 * them, and hands out the resulting local paths. resolveResourcePath is the entry point behind
 * every get...Path accessor. It maps a key to an asset path and asks needsWholeCopy whether a
 * first launch or an update calls for a fresh copy. It then calls copyAssetFile, which writes the
 * zip and unpacks it through unzipFile into a temp folder before renaming it into place. Resolved
 * paths are cached per key in memory, and per-key copy times persist in shared preferences, while
 * the same object also holds a Lancet proxy that routes File.delete() through a path guard.
 */
package com.draletro.beauty.libdrafteditor.util

import android.content.Context
import android.content.SharedPreferences
import com.draletro.beauty.filehook.DeletePathGuard
import com.draletro.beauty.libdrafteditor.ProviderHolder
import com.lm.components.log.Logger
import me.ele.lancet.base.Scope
import me.ele.lancet.base.annotations.Proxy
import me.ele.lancet.base.annotations.TargetClass
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.util.zip.ZipInputStream

object InnerResourceHelper {

    /**
     * Maps each key accepted by resolveResourcePath to its path inside the assets folder; a key
     * absent here makes resolveResourcePath return null.
     */
    private val assetPaths = mapOf<String, String>(
        "00origin_pic.zip" to "filter/00origin_pic.zip",
        "FaceReshape_V3.zip" to "zip/FaceReshape_V3.zip",
        "Chroma_V320.zip" to "zip/Chroma_V320.zip",
        "brightness.zip" to "zip/brightness.zip",
        "brightness_v1.zip" to "zip/brightness_v1.zip",
        "contrast.zip" to "zip/contrast.zip",
        "fade.zip" to "zip/fade.zip",
        "highlight.zip" to "zip/highlight.zip",
        "highlight_v1.zip" to "zip/highlight_v1.zip",
        "Qinyan.zip" to "zip/Qinyan.zip",
        "saturation.zip" to "zip/saturation.zip",
        "shadow.zip" to "zip/shadow.zip",
        "sharp.zip" to "zip/sharp.zip",
        "temperature.zip" to "zip/temperature.zip",
        "tone.zip" to "zip/tone.zip",
        "tone_v1.zip" to "zip/tone_v1.zip",
        "light_sensation.zip" to "zip/light_sensation.zip",
        "vignetting.zip" to "zip/vignetting.zip",
        "particle.zip" to "zip/particle.zip"
    )

    // Default error handler: errors are only logged when no custom handler is given
    private val defaultErrorHandler: (Throwable) -> Unit = {}

    // Returns true when the resource has to be copied again (first launch or app update) and records the time
    private fun needsWholeCopy(context: Context, resKey: String) : Boolean {
        try {
            // Package times are read once per process and kept in fields; if the lookup throws,
            // they stay -1 and the lookup is retried on the next call.
            if (firstInstallTime == -1L || lastUpdateTime == -1L) {
                val packageInfo = context.applicationContext.packageManager.getPackageInfo(context.packageName, 0)
                firstInstallTime = packageInfo.firstInstallTime
                lastUpdateTime = packageInfo.lastUpdateTime
            }
        } catch (t: Throwable) {
            Logger.e("InnerResourceHelper", "get install time error!", t)
        }
        if (prefs == null) {
            prefs = context.getSharedPreferences("vega_InnerResourceHelper", Context.MODE_PRIVATE)
        }
        val sp = prefs ?: return true
        // Example: with no stored value the read gives -1, so firstInstallTime is stored and true
        // returned. A stored 1000 with lastUpdateTime 2000 stores 2000 and returns true; the next
        // call reads 2000, which is not below 2000, and returns false. If the package lookup
        // failed, -1 is stored and every later call asks for a copy again.
        val lastWholeCopyTime = sp.getLong("lastWholeCopyTime$resKey", -1)
        if (lastWholeCopyTime == -1L) {
            sp.edit().putLong("lastWholeCopyTime$resKey", firstInstallTime).apply()
            return true
        }
        if (lastWholeCopyTime < lastUpdateTime) {
            sp.edit().putLong("lastWholeCopyTime$resKey", lastUpdateTime).apply()
            return true
        }
        return false
    }


    // Replaces File.delete(): only paths accepted by the guard are deleted
    @JvmStatic
    @Proxy("delete")
    @TargetClass("java.io.File", scope = Scope.ALL)
    fun deleteFile(targetFile: File) : Boolean {
        Logger.w("FileHook", "hook_delete")
        var result = false
        if (DeletePathGuard.canDelete(targetFile.absolutePath)) {
            result = targetFile.delete()
        }
        return result
    }

    /**
     * Extracts every entry of the zip at zipFilePath under dstFolderPath and returns true only if
     * the whole stream was read without throwing. Failures go to onError, or only to the log when
     * the default handler is passed; the identity check against defaultErrorHandler is what tells
     * the two cases apart. When deleteOldDst is true, an existing destination folder is removed
     * first.
     */
    private fun unzipFile(
        zipFilePath: String,
        dstFolderPath: String,
        deleteOldDst: Boolean = true,
        onError: (Throwable) -> Unit = defaultErrorHandler
    ) : Boolean {
        val zipFile = File(zipFilePath)
        if (!zipFile.exists()) {
            if (onError === defaultErrorHandler) {
                Logger.e("InnerResourceHelper", "zip file not exit")
            } else {
                onError(Throwable("zip file not exit"))
            }
            return false
        }
        val dstFolder = File(dstFolderPath)
        if (dstFolder.exists() && deleteOldDst) {
            dstFolder.deleteRecursively()
        }
        dstFolder.mkdirs()
        // runCatching catches any Throwable from opening or reading the zip; an error partway
        // through leaves the files already written in place and yields false.
        val throwable = runCatching {
            ZipInputStream(zipFile.inputStream()).use { zis ->
            while (true) {
                val zipEntry = zis.nextEntry ?: break
                val name = zipEntry.name
                // Skip entries that would escape the destination folder
                if (name != null && name.contains("../")) {
                    Logger.e("InnerResourceHelper", "unSecurity zip file!")
                    continue
                }
                val destFile = File(dstFolder, zipEntry.name)
                if (zipEntry.isDirectory) {
                    destFile.mkdirs()
                } else {
                    // Parent folders are created here because a zip may list a file before its
                    // directory entry, or without one at all.
                    destFile.parentFile.takeIf {
                        !it.exists()
                    }?.mkdirs()
                    if (destFile.exists()) {
                        // Goes through the guarded deleteFile, so an existing file the guard
                        // refuses stays; opening the output stream on the next line then truncates
                        // it.
                        deleteFile(destFile)
                    }
                    // After nextEntry, reads from zis stop at the end of the current entry, so
                    // copyTo writes exactly that entry's bytes.
                    destFile.outputStream().use { zis.copyTo(it) }
                }
            }
            }
        }.exceptionOrNull()
        throwable?.let {
            if (onError === defaultErrorHandler) {
                Logger.e("InnerResourceHelper", "unzip file error", it)
            } else {
                onError(it)
            }
            return false
        }
        return true
    }

    /**
     * Copies the asset at assetsFilePath to dstPath and, with needUnzip, unpacks it into a sibling
     * folder named after the file without its extension, e.g. inner_resource/tone.zip into
     * inner_resource/tone. Only when match is true can an existing copy be kept; otherwise the zip
     * is rewritten. Any exception is logged and returns false, and both streams are closed in
     * finally with close errors ignored.
     */
    fun copyAssetFile(
        match : Boolean,
        context: Context,
        assetsFilePath: String,
        dstPath: String,
        needUnzip: Boolean
    ) : Boolean {
        var inputStream: InputStream? = null
        var outputStream: OutputStream? = null
        try {
            inputStream = context.assets.open(assetsFilePath)
            val dstFile = File(dstPath)
            val dstDirFile = File(dstFile.parent, dstFile.nameWithoutExtension)
            if (!dstFile.parentFile!!.exists()) {
                dstFile.parentFile!!.mkdirs()
            }
            // An existing copy of the same size can be reused
            if (match && dstFile.exists() && dstFile.length() == inputStream.available().toLong()) {
                // With needUnzip, reuse also needs the unpacked folder; if that folder is missing,
                // the zip is copied and unpacked again.
                if (needUnzip) {
                    if (dstDirFile.exists()) {
                        return true
                    }
                } else {
                    return true
                }
            }
            outputStream = FileOutputStream(dstFile)
            inputStream.copyTo(outputStream)
            Logger.i("InnerResourceHelper", "copy assets file done ,src = $assetsFilePath, dst = $dstPath")
            if (needUnzip) {
                // Unpacking goes into a "_temp" folder first, and the target folder is replaced by
                // a rename only after a complete extraction.
                val tempDstDir = dstDirFile.absolutePath + "_temp"
                val tempDstDirFile = File(tempDstDir)
                if (tempDstDirFile.exists()) {
                    tempDstDirFile.deleteRecursively()
                }
                val result = unzipFile(dstFile.absolutePath, tempDstDir)
                if (result) {
                    Logger.i("InnerResourceHelper", "unzip assets file done ,src = $assetsFilePath, dst = $tempDstDir")
                    if (dstDirFile.exists()) {
                        dstDirFile.deleteRecursively()
                    }
                    val rename = File(tempDstDir).renameTo(dstDirFile)
                    if (rename) {
                        Logger.i("InnerResourceHelper", "rename unzip assets file done ,src = $tempDstDir, dst = ${dstDirFile.absolutePath}")
                    } else {
                        Logger.i("InnerResourceHelper", "rename unzip assets file error ,src = $tempDstDir, dst = ${dstDirFile.absolutePath}")
                        // If the rename fails, or the temp extraction fails (below), the zip is
                        // unpacked straight into the target folder and that outcome becomes the
                        // return value.
                        return unzipFile(dstFile.absolutePath, dstDirFile.absolutePath)
                    }
                } else {
                    Logger.i("InnerResourceHelper", "unzip assets file error ,src = ${dstFile.absolutePath}, dst = $tempDstDir")
                    return unzipFile(dstFile.absolutePath, dstDirFile.absolutePath)
                }
            }
            return true
        } catch (t: Throwable) {
            Logger.e("InnerResourceHelper", "copy assets file error , src = $assetsFilePath ,dst = $dstPath", t)
            return false
        } finally {
            inputStream?.let { runCatching { it.close() } }
            outputStream?.let { runCatching { it.close() } }
        }
    }

    /**
     * These three fields are read and written only in needsWholeCopy and resolveResourcePath, and
     * needsWholeCopy runs only from resolveResourcePath under the object lock.
     */
    private var firstInstallTime = -1L
    private var lastUpdateTime = -1L
    private var prefs : SharedPreferences?= null

    /**
     * Caches successful results by key for the life of the process; failures and unknown keys are
     * not stored, so they are retried on each call.
     */
    private val resolvedPaths = mutableMapOf<String, String>()

    fun resolveResourcePath(
        context: Context,
        resKey: String,
        needUnzip: Boolean = true
    ): String? {
        // The object lock serializes resolveResourcePath calls, so two of them cannot copy the
        // same resource at once, and the later one gets the cached path.
        synchronized(this) {
            resolvedPaths[resKey]?.let {
                return it
            }
            val resourcePath = assetPaths[resKey] ?: return null
            // needsWholeCopy marks the key as copied as soon as it returns true. If the copy below
            // then fails, the mark is cleared so the next launch copies the whole resource again.
            val canReuseCopy = needsWholeCopy(context, resKey).not()
            var result = File(context.filesDir, "inner_resource/$resKey").absolutePath
            val copyResult = copyAssetFile(canReuseCopy, context, resourcePath, result, needUnzip)
            if (!copyResult) {
                Logger.e("InnerResourceHelper", "copyAssetsFile error!, reskey = $resKey")
                prefs?.edit()?.remove("lastWholeCopyTime$resKey")?.apply()
                return null
            }
            // Example: tone.zip resolves to filesDir/inner_resource/tone, or to
            // filesDir/inner_resource/tone/tone when the zip held a top-level folder of that name.
            // Inside apply, parent and nameWithoutExtension still refer to the zip's File, not to
            // the updated result.
            if (needUnzip) {
                File(result).apply {
                    result = File(parent, nameWithoutExtension).absolutePath
                    if (File(result).isDirectory && File(result, nameWithoutExtension).exists()) {
                        result = File(result, nameWithoutExtension).absolutePath
                    }
                }
            }
            resolvedPaths[resKey] = result
            return result
        }

    }

    /**
     * Each accessor passes one key from assetPaths with needUnzip left true, so it returns the
     * unpacked folder path or null.
     */
    fun getOriginPicPath(context: Context): String? = resolveResourcePath(context, "00origin_pic.zip")

    fun getHighlightPath(context: Context): String? = resolveResourcePath(context, "highlight.zip")

    fun getHighlightV1Path(context: Context): String? = resolveResourcePath(context, "highlight_v1.zip")

    fun getQinyanPath(context: Context): String? = resolveResourcePath(context, "Qinyan.zip")

    fun getSaturationPath(context: Context): String? = resolveResourcePath(context, "saturation.zip")

    fun getShadowPath(context: Context): String? = resolveResourcePath(context, "shadow.zip")

    fun getSharpPath(context: Context): String? = resolveResourcePath(context, "sharp.zip")

    fun getTemperaturePath(context: Context): String? = resolveResourcePath(context, "temperature.zip")

    fun getTonePath(context: Context): String? = resolveResourcePath(context, "tone.zip")

    fun getToneV1Path(context: Context): String? = resolveResourcePath(context, "tone_v1.zip")

    fun getChromaPath(context: Context): String? = resolveResourcePath(context, "Chroma_V320.zip")

    fun getFaceReshapePath(context: Context): String? = resolveResourcePath(context, "FaceReshape_V3.zip")

    fun getBrightnessPath(context: Context): String? = resolveResourcePath(context, "brightness.zip")

    fun getBrightnessV1Path(context: Context): String? = resolveResourcePath(context, "brightness_v1.zip")

    fun getContrastPath(context: Context): String? = resolveResourcePath(context, "contrast.zip")

    fun getFadePath(context: Context): String? = resolveResourcePath(context, "fade.zip")

    fun getLightSensationPath(context: Context): String? = resolveResourcePath(context, "light_sensation.zip")

    fun getVignettingPath(context: Context): String? = resolveResourcePath(context, "vignetting.zip")

    fun getParticlePath(context: Context): String? = resolveResourcePath(context, "particle.zip")

    fun getDraftDir() : String {
        // Returns the string from the provider held by ProviderHolder, or an empty string when no
        // provider is set or it yields null.
        return ProviderHolder.getProvider()?.invoke() ?: ""
    }

}
