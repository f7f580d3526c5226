/*
 * Turns scan records into policy entities. Each record is first expanded by the policy unit,
 * either to itself or to its recorded children. The result is then filtered by path against the
 * policy target. Survivors are wrapped with their size and last-access time.
 */
package com.lm.components.disk.dm.utils

import com.lm.components.disk.dm.model.Entity
import com.lm.components.disk.dm.model.EntityGroup
import com.lm.components.disk.dm.model.ScanAttrs
import com.lm.components.disk.dm.model.policy.ManageUnit
import com.lm.components.disk.dm.model.policy.Policy
import com.lm.components.disk.model.FileRecord
import java.io.File

object Utils {
    val EMPTY_GROUP = EntityGroup(emptyList())

    fun convertToEntityList(
        policyTargetFile: File,
        records: List<FileRecord>,
        policy: Policy
    ): List<Entity> {
        // 首先收集所有符合条件的FileRecord
        val allFileRecords = records.flatMap { fileRecord ->
            when (policy.unit) {
                // 只取当前记录本身
                ManageUnit.CURRENT -> listOf(fileRecord)
                // 获取目录下所有一层子文件夹
                ManageUnit.SUB_DIR -> fileRecord.fileRecordList
                // 获取目录下所有一层子文件
                ManageUnit.SUB_FILE -> fileRecord.fileRecordList
            }
        }
        // 根据目录和文件类型进行筛选
        val filteredFileRecords = allFileRecords.filter { fileRecord ->
            val file = File(fileRecord.fileAbsolutePath)
            // SUB_DIR and SUB_FILE expand to the same child list, so only this check tells them
            // apart. It queries the disk, so a child path that no longer exists fails both and is
            // dropped.
            when (policy.unit) {
                // File equality compares path names, so the record path and the target must be
                // written the same way to match.
                ManageUnit.CURRENT -> file == policyTargetFile
                ManageUnit.SUB_DIR -> file.isDirectory && file.parentFile == policyTargetFile
                ManageUnit.SUB_FILE -> file.isFile && file.parentFile == policyTargetFile
            }
        }
        // 将FileRecord转换为Entity
        return filteredFileRecords.map { fileRecord ->
            Entity(
                fileRecord.fileAbsolutePath,
                policy,
                ScanAttrs(fileRecord.fileSize, fileRecord.lastAccessTime)
            )
        }
    }
}
