/*
 * Manages the on-disk layout of a style draft project: a project folder holding the draft JSON,
 * the formatted project JSON, a tmp resource folder and an effect folder. init stores the project
 * path and the derived FileInfo in shared singleton state, and most getters and helpers read that
 * state, so init must run before them; before it, the getters return empty strings. Other entry
 * points take an explicit project path and do not touch that state. Gson reads and rewrites
 * ProjectInfo JSON in place, and deletions pass through a guard that can refuse a path.
 */
package com.lemon.faceu.plugin.vecamera.service.style.draft.persistence

import com.bytedance.services.apm.api.ApmHelper
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.lemon.faceu.plugin.vecamera.log.LogFacade
import com.lemon.faceu.plugin.vecamera.utils.FileUtils
import com.lemon.faceu.plugin.vecamera.service.style.StyleModel
import com.lemon.faceu.plugin.vecamera.service.style.draft.AuthorInfo
import com.lemon.faceu.plugin.vecamera.service.style.draft.ProjectInfo
import com.lm.components.log.Logger
import com.draletro.beauty.filehook.DeletePathGuard
import me.ele.lancet.base.annotations.Proxy
import me.ele.lancet.base.annotations.TargetClass
import java.io.File
import java.io.FileNotFoundException

object DraftFileManager {

    /**
     * The object itself, for callers that reach it through an instance.
     */
    val instance: DraftFileManager
        get() = this


    /**
     * Set only by init, together with projectPath, so the two always describe the same project
     * folder.
     */
    private var projectFileInfo: FileInfo? = null
    var projectPath: String = ""
        private set

    /**
     * Fixed file names under one project folder; for project "/p" the draft is
     * "/p/projectInfo-draft.json" and the event file is "/p/effect/event.json".
     */
    data class FileInfo(
        val draftPath: String,
        val formattedDraftPath: String,
        val resourceDirPath: String,
        val effectDirPath: String,
        val eventJsonFilePath: String
    )

    /**
     * relativePath is measured against projectPath, for example "tmp/a.png" for "/p/tmp/a.png".
     */
    data class CopyResourceData(
        val absolutePath: String, val relativePath: String
    )

    val gson: Gson by lazy {
        /**
         * Non-HTML escaping keeps characters such as < and = literal in the JSON, and
         * serializeNulls writes null fields explicitly instead of dropping them.
         */
        GsonBuilder().disableHtmlEscaping().serializeNulls().create()
    }

    fun createFileInfo(projectPath: String) =
        FileInfo(
            draftPath = "$projectPath${File.separator}projectInfo-draft.json",
            formattedDraftPath = "$projectPath${File.separator}projectInfo.json",
            resourceDirPath = "$projectPath${File.separator}tmp",
            effectDirPath = "$projectPath${File.separator}effect",
            eventJsonFilePath = "$projectPath${File.separator}effect${File.separator}event.json"
        )


    /**
     * File.list returns only the direct children, and yields null when the folder is missing, so
     * the log then shows "null".
     */
    private fun dumpDirectories(): String {
        val projectDir = File(projectPath)
        val resourceDir = File(getResourceDir())
        return "projectDir: \n ${projectDir.list()?.joinToString("\n\t")} \n" +
                "resourceDir: \n ${resourceDir.list()?.joinToString("\n\t")} "
    }

    /**
     * The mkdirs result is only logged; the File is returned even if creation failed, so callers
     * must not assume the folder exists.
     */
    private fun ensureDir(path: String): File {
        val file = File(path)
        if (!file.exists()) {
            LogFacade.d("DraftFileManager", "project dir not exist, create dir, path = $path, result = ${file.mkdirs()}")
        }
        return file
    }

    // 创建工程目录
    fun ensureProjectDirs() {
        ensureDir(projectPath)
        ensureDir(getEffectDir())
        ensureDir(getResourceDir())
    }

    // 是否需要转换老项目数据
    fun needsFormatting(): Boolean {
        // Old projects keep project.json inside effect; formatting is needed only while that file
        // exists and the new draft file has not yet been written.
        val oldDraftFile = File(getEffectDir(), "project.json")
        val newDraftFile = File(getDraftPath())
        return oldDraftFile.exists() && !newDraftFile.exists()
    }

    fun getEventCutJsonPath(): String {
        return getEffectDir() + File.separator + "event-cut.json"
    }

    fun getDraftPath(): String {
        return projectFileInfo?.draftPath ?: ""
    }

    fun getFormattedDraftPath(): String {
        return projectFileInfo?.formattedDraftPath ?: ""
    }

    fun getResourceDir(): String {
        return projectFileInfo?.resourceDirPath ?: ""
    }

    fun getEffectDir(): String {
        return projectFileInfo?.effectDirPath ?: ""
    }

    fun compressLockedProject(
        projectPath: String, userId: String, outputZipPath: String, fromUnlockModify: Boolean
    ): Boolean {
        LogFacade.i(
            "DraftFileManager",
            "getLockedProject: projectPath = $projectPath, userId = $userId, outputZipPath = $outputZipPath, fromUnlockModify = $fromUnlockModify"
        )
        val startTime = System.currentTimeMillis()
        // Replaces the shared project state, so later calls to getters act on this project.
        init(projectPath)

        // 写入作者信息
        val projectInfoFile = File(getFormattedDraftPath())

        if (!projectInfoFile.exists()) {
            LogFacade.e(
                "DraftFileManager",
                "getLockedProject: fail, projectInfoFile not exist. projectPath = $projectPath, projectInfoPath = ${getFormattedDraftPath()}"
            )
            return false
        }
        try {
            val jsonContent = projectInfoFile.readText()
            // Only JsonParseException is caught below; IO errors from reading, writing or zipping
            // propagate to the caller.
            val projectInfo = gson.fromJson(jsonContent, ProjectInfo::class.java)
            // An unlock edit records a new modifier and modify date while keeping the original
            // author; a first publish overwrites only the author uid and sets the publish date.
            if (fromUnlockModify) {
                val scene = StyleModel.getAppInfo()
                val authorInfo = AuthorInfo(userId, scene.systemVersion, scene.appVersion, scene.channel)
                projectInfo.modifierInfo = authorInfo
                projectInfo.modifyDate = System.currentTimeMillis()
            } else {
                projectInfo.authorInfo.uid = userId
                projectInfo.publishDate = System.currentTimeMillis()
            }
            // 需要把更新过的写入到本地
            val updatedJsonContent = gson.toJson(projectInfo)
            if (StyleModel.isDebug) {
                LogFacade.i("DraftFileManager", "getLockedProject: write publish info, json = \n $updatedJsonContent")
            }
            // The updated JSON is written back before zipping, so the archive and the local file
            // carry the same author data.
            projectInfoFile.writeText(updatedJsonContent)

            val ignoreFileNamePaths = mutableMapOf<String, String>()

            // 包含音乐，增加对应的 event触发器 和 eventCut 的导出
            val musicEffectInfo = projectInfo.effects.find {
                it.partPanelType == "music"
            }

            // The paths passed to zipFile are the draft file, plus event.json and the music effect
            // project file when a music effect is present.
            val pickVideoPaths = mutableListOf(getDraftPath())
            if (musicEffectInfo != null) {
                val eventInfoPath = "${getEffectDir()}${File.separator}event.json"
                pickVideoPaths.add(eventInfoPath)
                pickVideoPaths.add(musicEffectInfo.effectProjectPath)
                val file = File(musicEffectInfo.effectProjectPath)
                // Maps the cut file name to the original name; for an effect file "song.mp3" the
                // entry is "song-cut.mp3" to "song.mp3".
                ignoreFileNamePaths[file.nameWithoutExtension + "-cut." + file.extension] =
                    file.name
                ignoreFileNamePaths["event-cut.json"] =
                    "event.json"
            }
            val success = FileUtils.zipFile(projectPath, outputZipPath, pickVideoPaths, ignoreFileNamePaths)
            LogFacade.i(
                "DraftFileManager",
                "getLockedProject: compressFileToZip, costTime = ${System.currentTimeMillis() - startTime}millis, ret = $success, outputZipPath = $outputZipPath"
            )
            return success
        } catch (jsonException: JsonParseException) {
            ApmHelper.ensureNotReachHere(jsonException, "getLockedProject fail")
            LogFacade.e("DraftFileManager", "getLockedProject: fail jsonException = ${jsonException.message}")
            return false
        }
    }

    // 把业务逻辑层的素材拷贝到资源目录指定的目录
    fun copyToResourceDir(filePath: String, targetFileName: String? = null): CopyResourceData? =
        File(filePath).run {
            // Debug builds fail loudly on a missing source file, while release builds return null
            // for the caller to handle.
            if (!exists()) {
                if (StyleModel.isDebug) {
                    throw FileNotFoundException("copyToResourceDir but file not found, filePath = $filePath")
                } else {
                    return null
                }
            }
            val resourceDir = ensureDir(getResourceDir())
            val projectFile = File(projectPath)
            val fileName = targetFileName ?: this.name
            val targetFile = File(resourceDir, fileName)
            // A file of the same name already in the resource folder is replaced.
            copyTo(targetFile, overwrite = true)
            LogFacade.d("DraftFileManager", "copyToResourceDir: filePath = $filePath, targetFileName = $fileName")
            if (StyleModel.isDebug) {
                LogFacade.i("DraftFileManager", "copyToResourceDir: list projectDir recursive: \n${dumpDirectories()} ")
            }
            CopyResourceData(
                absolutePath = targetFile.absolutePath, relativePath = targetFile.toRelativeString(projectFile)
            )
        }

    // 修改草稿文件的UUID
    fun updateUuid(newUUIDStr: String, newDraftDirUrl: String) {
        // Built from the given folder rather than from shared state, so this works on any project
        // without calling init.
        val projectInfo = createFileInfo(newDraftDirUrl)

        // 两份工程文件都要处理
        listOf(projectInfo.draftPath, projectInfo.formattedDraftPath).forEach {
            val gson = gson
            File(it).apply {
                if (exists()) {
                    val projectInfo = gson.fromJson(readText(), ProjectInfo::class.java)
                    projectInfo.uuid = newUUIDStr
                    val mJson = gson.toJson(projectInfo)
                    writeText(mJson)
                }
            }
        }
    }


    fun init(path: String) {
        projectFileInfo = createFileInfo(path)
        projectPath = path
    }


    fun resolvePath(relativePath: String): String {
        // Plain string joining with no normalization, so ".." segments in relativePath are kept as
        // they are.
        return projectPath + File.separator + relativePath
    }


    // 删除用户导入但已不再使用的图片，json 文件保留
    fun deleteUnusedImportPics(projectFilePath: String, localStickerPathList: List<String>) {
        val projectInfo = createFileInfo(projectFilePath)
        val targetFile = File(projectInfo.effectDirPath)
        if (!targetFile.exists() || !targetFile.isDirectory) {
            LogFacade.w(
                "DraftFileManager", "deleteUnusedImportPic: projectPath = $projectFilePath, dir format error"
            )
            return
        }

        // Matching uses only the name after the last '/', so "/x/y/a.png" protects any "a.png" in
        // the effect folder.
        val importFileNameSet = localStickerPathList.map {
            it.substringAfterLast('/')
        }.toSet()

        LogFacade.i(
            "DraftFileManager", "deleteUnusedImportPic: projectPath = $projectFilePath, fileNameSet = $importFileNameSet"
        )
        // Any exception stops the loop and is logged, so files after the failing one stay in
        // place.
        runCatching {
            targetFile.apply {
                listFiles()?.forEach { file ->
                    val fileName = file.name
                    // JSON files are always kept; other files are deleted unless their name is in
                    // the import set.
                    if (fileName.endsWith(".json")) {
                        LogFacade.i("DraftFileManager", "deleteUnusedImportPic: fileName = $fileName, is json file, continue.")
                    } else if (fileName in importFileNameSet) {
                        LogFacade.i("DraftFileManager", "deleteUnusedImportPic: fileName = $fileName, in used, continue.")
                    } else {
                        LogFacade.i("DraftFileManager", "deleteUnusedImportPic: fileName = $fileName, delete real.")
                        // Goes through deleteFile, so the path guard can refuse and leave the file
                        // in place.
                        file.deleteFile()
                    }
                }
            }
        }.onFailure {
            LogFacade.e("DraftFileManager", "deleteUnusedImportPic: io exception, message= ${it.message}")
        }
    }

    fun writeTriggerJson(triggerJson: String) {
        // Targets effect/event-cut.json for the current project and replaces any earlier content.
        val file = File(getEventCutJsonPath())
        if (file.exists()) {
            file.createNewFile()
        }
        file.writeText(triggerJson)
    }

    // 优先使用裁剪后的音乐
    fun getMusicPath(relativePath: String): String? {
        val file = File(projectPath, relativePath)
        // Returns null when the original is missing, even if a cut version exists.
        if (!file.exists()) {
            return null
        }
        // 裁剪后的音乐在 resourceDir 中
        val absPath = file.absolutePath
        // For "effect/song.mp3" this checks "<resourceDir>/song-cut.mp3" and returns it when
        // present, otherwise the original absolute path.
        val newPath = getCutMusicPath(absPath)
        val newFile = File(newPath)
        return if (newFile.exists()) {
            newFile.absolutePath
        } else {
            file.absolutePath
        }
    }

    fun getCutMusicPath(originMusicPath: String): String {
        val absFile = File(originMusicPath)
        // Only the file name is kept; the cut file always lives in the resource folder, whatever
        // folder the original is in.
        val newPath = absFile.nameWithoutExtension + "-cut." + absFile.extension
        return getResourceDir() + File.separator + newPath
    }


    fun getRelativePath(path: String): String? {
        val needRelativeFile = File(path)
        // Null is returned both for a missing path and when toRelativeString throws because the
        // two paths have different roots.
        if (!needRelativeFile.exists()) {
            return null
        }
        val projectFile = File(projectPath)
        return try {
            needRelativeFile.toRelativeString(projectFile)
        } catch (e: IllegalArgumentException) {
            LogFacade.e("DraftFileManager", "getRelativePath: path = $path, exceptionMsg = ${e.message}")
            null
        }
    }

    // 真删除文件
    @Proxy("delete")
    @TargetClass("java.io.File")
    @JvmStatic
    fun File.deleteFile(): Boolean {
        // Lancet proxy annotations on this method name java.io.File.delete as the target. A delete
        // happens only when DeletePathGuard.canDelete accepts the absolute path; otherwise false
        // is returned and the file stays.
        Logger.w("FileHook", "hook_delete")
        return if (DeletePathGuard.canDelete(absolutePath)) {
            val result = this.`delete`()
            result
        } else {
            false
        }
    }


}
