/*
 * Process-wide map of commit details. putAll overwrites or adds entries, and getCommitInfo returns
 * the live map typed as read-only, so later putAll calls show through it.
 */
package com.bytedance.debug.disclosure

import com.bytedance.frameworks.apm.trace.MethodCollector

object CommitInfoStore {

    /**
     * No keys are ever removed, so lookups of these four keys never yield null; before putAll they
     * give empty strings.
     */
    private val commitInfo = mutableMapOf("commit_id" to "", "commit_author" to "", "commit_date" to "", "commit_msg" to "")

    init {
        MethodCollector.i(65685)
        MethodCollector.o(65685)
    }

    fun getCommitInfo(): Map<String, String> = commitInfo


    /**
     * Copies every given entry into the stored commit info.
     */
    fun putAll(params: Map<String, String>) {
        MethodCollector.i(65684)
        params.entries.forEach {
            commitInfo[it.key] = it.value
        }
        MethodCollector.o(65684)
    }
}
