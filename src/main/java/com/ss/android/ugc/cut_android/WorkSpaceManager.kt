/*
 * Manages template workspaces as subdirectories of the TEMPLATE_WORKSPACE base dir, each holding
 * template.json (the model JSON) and template.metadata (Gson-serialized WorkspaceMetaData). A
 * directory counts as a workspace only while its template.json exists, and that file's
 * modification time becomes lastModifyTime. saveWorkspace writes both files through
 * saveToWorkspace, into either the source's own workspace or a newly named one, and returns the
 * workspace id, which is the directory name. copyWorkspace clones a directory and rewrites the old
 * id inside template.json, and deleteWorkspace removes the directory.
 */
package com.ss.android.ugc.cut_android

import android.content.Context
import com.google.gson.Gson
import com.ss.android.ugc.cut_ui.CutSourceType
import com.ss.android.ugc.util.FileUtils
import java.io.File
import java.io.IOException

object WorkSpaceManager {

    private const val TAG = "cut.WorkSpaceManager"

    /**
     * 查询全部工作空间
     */
    fun queryAllWorkspace(context: Context): List<TemplateWorkspace> {
        val workspaces = ArrayList<TemplateWorkspace>()
        val workspaceFile = File(TemplateFilesManager.getBaseDir(context, TemplateFilesManager.Directory.TEMPLATE_WORKSPACE))
        if (workspaceFile.exists() && workspaceFile.isDirectory) {
            // A missing base dir or a null listFiles result yields an empty list; plain files are
            // ignored.
            workspaceFile.listFiles()?.forEach {
                if (!it.exists()) {
                    return@forEach
                }
                if (it.isDirectory) {
                    // Subdirectories without template.json get null from queryWorkspace and are
                    // left out.
                    queryWorkspace(context, it.name)?.apply {
                        workspaces.add(this)
                    }
                }
            }
        }
        return workspaces
    }


    /**
     * 从工作空间 A 拷贝到工作空间 B 上
     */
    fun copyWorkspace(context: Context, oldWorkspaceId: String, newWorkspaceId: String): Boolean {
        try {
            val oldWorkspacePath = TemplateFilesManager.getBaseDir(context, TemplateFilesManager.Directory.TEMPLATE_WORKSPACE) + "/" + oldWorkspaceId
            val newWorkspacePath = TemplateFilesManager.getBaseDir(context, TemplateFilesManager.Directory.TEMPLATE_WORKSPACE) + "/" + newWorkspaceId
            val oldWorkspaceFile = File(oldWorkspacePath)
            if(!oldWorkspaceFile.exists()) {
                return false
            }
            val newWorkspaceFile = File(newWorkspacePath)
            // Any existing target is deleted first, so the copy replaces it rather than merging
            // into it.
            if (newWorkspaceFile.exists()) {
                FileUtils.removeDirectory(newWorkspaceFile)
            }
            if (!newWorkspaceFile.exists()) {
                newWorkspaceFile.mkdirs()
            }
            FileUtils.copyDirToDir(oldWorkspaceFile, newWorkspaceFile)
            File(newWorkspacePath + "/template.json").apply {
                if(!exists()) return false
                // Plain text replace: every occurrence of the old id string anywhere in
                // template.json becomes the new id.
                val newContent = readText().replace(oldWorkspaceId, newWorkspaceId)
                writeText(newContent)
            }
            return true
        } catch (e: TemplateException) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * 删除工作空间
     */
    fun deleteWorkspace(context: Context, workspaceId: String) {
        FileUtils.removeDirectory(File(TemplateFilesManager.getBaseDir(context, TemplateFilesManager.Directory.TEMPLATE_WORKSPACE) + "/$workspaceId"))
    }

    fun queryWorkspace(context: Context, workspaceId: String): TemplateWorkspace? {
        val workspace: TemplateWorkspace
        val workspacePath = TemplateFilesManager.getBaseDir(context, TemplateFilesManager.Directory.TEMPLATE_WORKSPACE) + "/$workspaceId"
        val resourceFile = File(workspacePath + "/template.json")
        // A missing template.json gives 0, and a 0 time makes the method return null.
        val lastModifyTime: Long = if (resourceFile.exists()) {
            resourceFile.lastModified()
        } else {
            0
        }
        if (lastModifyTime != 0L) {
            workspace = TemplateWorkspace(workspaceId, lastModifyTime)
        } else {
            return null
        }
        return workspace
    }

    fun saveWorkspace(context: Context, player: TemplatePlayer, name: String): String? {
        // Returns null when the player has no source.
        return player.getSource()?.let { saveWorkspace(context, it, name) }
    }

    /**
     * 保存模板到工作空间
     * @return 工作空间唯一id
     */
    fun saveWorkspace(context: Context, templateSource: TemplateSource, name: String): String? {
        return when (templateSource.source.type) {
            // A WORKSPACE source is saved over its own directory, named by source.value, and that
            // value is returned as the id.
            CutSourceType.WORKSPACE -> {
                try {
                    saveToWorkspace(templateSource, TemplateFilesManager.getBaseDir(context, TemplateFilesManager.Directory.TEMPLATE_WORKSPACE) +
                            "/" + templateSource.source.value, name)
                    WorkSpaceManagerLancet.logInfo(TAG, "saveWorkspace success : " + templateSource.source)
                    templateSource.source.value
                } catch (e: TemplateException) {
                    e.printStackTrace()
                    null
                }
            }
            else -> {
                var workspacePath: String
                // The name is a digest of the current milliseconds; while that directory exists,
                // the loop repeats until the clock value changes.
                do {
                    val workspaceDigest = TemplateFilesManager.digestStringSafe(System.currentTimeMillis().toString())
                    workspacePath = TemplateFilesManager.getBaseDir(context, TemplateFilesManager.Directory.TEMPLATE_WORKSPACE) + "/" + workspaceDigest
                } while (File(workspacePath).exists())
                try {
                    val workspaceFile = File(workspacePath)
                    workspaceFile.mkdirs()

                    saveToWorkspace(templateSource, workspacePath, name)
                    WorkSpaceManagerLancet.logInfo(TAG, "saveWorkspace success : $workspacePath")
                    workspaceFile.name
                } catch (e: TemplateException) {
                    // Removes the half-written new directory so no workspace is left without its
                    // files.
                    FileUtils.removeDirectory(File(workspacePath))
                    e.printStackTrace()
                    null
                }
            }
        }
    }

    private fun saveToWorkspace(templateSource: TemplateSource, destinationPath: String, name: String) {
        // Throws before anything is written when the source has no model.
        val model = templateSource.templateModel ?: throw TemplateException("model is null", null)
        val json = model.toJson()
        try {
            val templateJsonPath = "$destinationPath/template.json"
            FileUtils.writeToFile(json, templateJsonPath)
            // Records the caller's name, the source value and the source type's desc.
            val metadata = Gson().toJson(WorkspaceMetaData(name, templateSource.source.value, templateSource.source.type.desc))
            FileUtils.writeToFile(metadata, "$destinationPath/template.metadata")
        } catch (e: IOException) {
            // Wraps the IOException so callers' TemplateException handlers cover write failures.
            throw TemplateException("write file error", e)
        }

    }
}
