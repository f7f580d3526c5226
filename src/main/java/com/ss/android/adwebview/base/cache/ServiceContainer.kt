/*
 * Registry of service objects that are stored and later looked up by class.
 */
package com.ss.android.adwebview.base.cache

interface ServiceContainer {
    fun <T> getService(clazz: Class<T>):T?

    fun register(service:Any?)
}
