package com.lm.components.disk.dm.model

/**
 * Outcome of checking one file or directory against the clean rules; existing comments give each
 * value's meaning.
 */
enum class CleanState {
    EXISTS, //存在，无需清理
    CLEANED, //已清理
    CLEAN_FAIL //清理失败
}
