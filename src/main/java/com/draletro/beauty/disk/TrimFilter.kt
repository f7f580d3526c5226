/*
 * Lets callers keep a path from being trimmed by its time.
 */
package com.draletro.beauty.disk

interface TrimFilter {

    fun isProtected(filePath: String, accessTime: Long): Boolean
}
