/*
 * Workspace id and template.json modification time; metadata defaults to one shared empty
 * instance.
 */
package com.ss.android.ugc.cut_android

/**
 * 模板应用工作空间， 每个工作空间都唯一的与一个模板 or 模板草稿
 */
data class TemplateWorkspace(val id: String, val lastModifyTime: Long, var metadata: WorkspaceMetaData = emptyMetadata) {
    companion object {
        val emptyMetadata = WorkspaceMetaData("", "", "")
    }
}
