/*
 * Declares a store mapping md5 keys to file paths, with bulk load and removal.
 */
package com.draletro.beauty.shootsamecamera.resource

interface ResourceCache {

    fun queryPath(md5: String): String?

    fun loadAll()

    fun put(key: String, value: String)

    fun remove(md5: String): Boolean

}
