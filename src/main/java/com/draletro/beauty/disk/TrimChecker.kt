/*
 * Callback a cleaner uses to delete one path, returning a Boolean.
 */
package com.draletro.beauty.disk

interface TrimChecker {

    fun delete(path: String): Boolean
}
