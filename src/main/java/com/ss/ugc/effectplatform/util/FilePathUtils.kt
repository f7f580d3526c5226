/*
 * Appends the platform file separator to a path unless it already ends with one.
 */
package com.ss.ugc.effectplatform.util

import kmp.common.io.file.FileSystem

/**
 * FilePath 工具类
 */

/**
 * 给指定文件路径添加分隔符
 */
fun String.joinFileSeparator(): String {
    return if (!this.endsWith(FileSystem.separator)) {
        "$this${FileSystem.separator}"
    } else {
        this
    }
}
