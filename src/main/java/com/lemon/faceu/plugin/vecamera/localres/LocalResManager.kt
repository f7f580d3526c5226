/*
 * Extracts archives bundled as app assets into an app-private directory and publishes the paths
 * where each extracted resource is expected. init must be called before any other member: it sets
 * the base directory and every path field synchronously, then extracts the archives on a
 * background thread, so the paths are valid before their files exist. copyAndUnzip copies one
 * asset into its target folder, unzips it into a sibling "_tmp" folder and renames that folder
 * into place. updateBackgroundBlur repeats this for just the blur archive chosen by bit 0 of the
 * flags.
 */
package com.lemon.faceu.plugin.vecamera.localres

import android.content.Context
import com.lemon.faceu.plugin.vecamera.log.LogFacade
import com.lemon.faceu.plugin.vecamera.utils.FileUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object LocalResManager {

    /**
     * Base directory under filesDir; cleanRenamedTmpFiles scans it and all the path fields below
     * are built from it.
     */
    private lateinit var veLocalResPath: String

    /**
     * Each path is folder/name inside its resource folder, the same directory copyAndUnzip checks
     * for. For example, hdrnet.zip with target .../hdrnet is checked at .../hdrnet/hdrnet.
     */
    lateinit var adjustmentPath: String
    lateinit var hdrnetPath: String
    lateinit var skinUnifiedPath: String
    lateinit var superPhoto2Path: String
    lateinit var superPhotoMalePath: String
    lateinit var hdrnetForHdFacePath: String
    lateinit var backgroundBlurPath: String
    lateinit var creatorAnimRootPath: String
    lateinit var creatorBeautyCleanRootPath: String
    lateinit var creatorBuiltInResPath: String

    fun init(context: Context, flags:Long) {
        veLocalResPath = "${context.filesDir.absolutePath}/ve_local_res"
        // mkdir creates only this last level; the parent is the app's files directory.
        var file =  File(veLocalResPath)
        if (!file.exists()) {
            file.mkdir()
        }

        adjustmentPath = "$veLocalResPath/adjustment/adjustment"
        hdrnetPath = "$veLocalResPath/hdrnet/hdrnet"
        skinUnifiedPath = "$veLocalResPath/SkinUnified/SkinUnified"
        superPhoto2Path = "$veLocalResPath/SuperPhoto2/SuperPhoto2"
        superPhotoMalePath = "$veLocalResPath/SuperPhotoMale2/SuperPhotoMale2"
        hdrnetForHdFacePath = "$veLocalResPath/hdrnetforhdface/hdrnetforhdface"
        creatorAnimRootPath = "$veLocalResPath/CreatorAnim/CreatorAnim"
        creatorBeautyCleanRootPath = "$veLocalResPath/beautyCleanEffects/beautyCleanEffects"
        creatorBuiltInResPath = "$veLocalResPath/CreatorBuiltIn"

        // bit 0 of flags selects the high-resolution background blur resources
        if (flags and 1L > 0) {
            backgroundBlurPath = "$veLocalResPath/BackGroundBlur4_high/BackGroundBlur4_high"
        } else {
            backgroundBlurPath = "$veLocalResPath/BackGroundBlur4/BackGroundBlur4"
        }
        // Archives are extracted one after another on a plain thread, so a caller may read a path
        // before its folder has been extracted.
        Thread {
            copyAndUnzip(context, "adjustment.zip", "$veLocalResPath/adjustment")
            copyAndUnzip(context, "hdrnet.zip", "$veLocalResPath/hdrnet")
            copyAndUnzip(context, "SkinUnified.zip", "$veLocalResPath/SkinUnified")
            copyAndUnzip(context, "SuperPhoto2.zip", "$veLocalResPath/SuperPhoto2")
            copyAndUnzip(context, "SuperPhotoMale2.zip", "$veLocalResPath/SuperPhotoMale2")
            copyAndUnzip(context, "hdrnetforhdface.zip", "$veLocalResPath/hdrnetforhdface")
            copyAndUnzip(context, "CreatorAnim.zip", "$veLocalResPath/CreatorAnim")
            copyAndUnzip(context, "beautyCleanEffects.zip", "$veLocalResPath/beautyCleanEffects")
            copyAndUnzip(context, "CreatorBuiltIn.zip", creatorBuiltInResPath)

            // Tests the same bit as above, so the extracted archive matches backgroundBlurPath.
            if (flags and 1L > 0) {
                copyAndUnzip(context, "BackGroundBlur4_high.zip", "$veLocalResPath/BackGroundBlur4_high")
            } else {
                copyAndUnzip(context, "BackGroundBlur4.zip", "$veLocalResPath/BackGroundBlur4")
            }
            cleanRenamedTmpFiles()
            LogFacade.info("VeLocalResManager", "init $flags")
        }.start()
    }

    /**
     * Only direct children of the base directory are checked; nested entries whose names contain
     * the marker are left alone.
     */
    fun cleanRenamedTmpFiles() {
        File(veLocalResPath).listFiles()?.apply {
            // An empty listing returns at once; a null listing skips the whole block through the
            // safe call.
            if (isNullOrEmpty()) {
                return
            }
            forEach {
                if (it.absolutePath.contains("_rename_to_tmp_when_")) {
                    FileUtils.deleteFile(it)
                }
            }
        }
    }

    /**
     * The path switches at once, but extraction runs later on the IO dispatcher. An archive that
     * is already extracted is skipped by copyAndUnzip's early return.
     */
    fun updateBackgroundBlur(context: Context, flags: Long) {
        if (flags and 1L > 0) {
            backgroundBlurPath = "$veLocalResPath/BackGroundBlur4_high/BackGroundBlur4_high"
        } else {
            backgroundBlurPath = "$veLocalResPath/BackGroundBlur4/BackGroundBlur4"
        }
        GlobalScope.launch(Dispatchers.IO) {
            if (flags and 1L > 0) {
                copyAndUnzip(context, "BackGroundBlur4_high.zip", "$veLocalResPath/BackGroundBlur4_high")
            } else {
                copyAndUnzip(context, "BackGroundBlur4.zip", "$veLocalResPath/BackGroundBlur4")
            }
        }
    }

    fun copyAndUnzip(context: Context, resName: String, targetResPath: String) {
        // Any existing folder/name directory counts as finished work, so nothing is copied again.
        val dirName = targetResPath + "/" + resName.replace(".zip", "")
        val targetResDir = File(dirName)
        if (targetResDir.exists()) {
            LogFacade.debug("VeLocalResManager", "unzip file exist:$targetResDir")
            return
        }
        // For example, target .../hdrnet unzips into .../hdrnet_tmp; a leftover from an
        // interrupted run is deleted first.
        val tmpTargetResDirPath = "$targetResPath${"_tmp"}"
        val tmpTargetResDir = File(tmpTargetResDirPath)
        if (tmpTargetResDir.exists()) {
            FileUtils.deleteFile(tmpTargetResDir)
        }
        var resPath = targetResPath + "/" + resName
        var resFile = File(resPath)
        if (resFile.exists()) {
            FileUtils.deleteFile(resFile)
        }
        var parentPath = resFile.parentFile
        if (!parentPath.exists()) {
            parentPath.mkdir()
        }
        //copy
        if (FileUtils.getInstance(context)?.copyAsset(context, resName, resPath) == false) {
            LogFacade.error("VeLocalResManager", "copy file failed")
            return
        }
        //unzip
        FileUtils.getInstance(context)?.unzip(resPath, tmpTargetResDirPath)
        //rename
        var destFile = File(targetResPath)
        // The target folder, including the zip just copied into it, is removed after unzipping so
        // the renamed tmp folder takes its place.
        if (destFile.exists()) {
            FileUtils.deleteFile(destFile)
        }
        var toPath = destFile.parentFile
        if (!toPath.exists()) {
            toPath.mkdir()
        }
        // A failed rename is only logged; the tmp folder is still deleted on the next step.
        if (!tmpTargetResDir.renameTo(File(targetResPath))) {
            LogFacade.error("VeLocalResManager", "$tmpTargetResDir rename to $targetResPath failed")
        }
        FileUtils.deleteFile(tmpTargetResDir)

        //delete
        FileUtils.deleteFile(resFile)

        LogFacade.info("VeLocalResManager", "copy file and unzip finish:${resName}, targetResPath = $targetResPath")

    }
}
