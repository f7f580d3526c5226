/*
 * Stores one service per runtime class and answers a lookup with the first stored service that is
 * compatible with the requested type.
 */
package com.ss.android.adwebview.base.cache

class SimpleServiceContainer:ServiceContainer {
    private val mShareData by lazy { mutableMapOf<Class<*>, Any>() }

    override fun <T> getService(clazz: Class<T>): T? {
        // A registered subclass instance also matches a request for its superclass or interface;
        // if several match, the first in the map's iteration order wins.
        return mShareData.keys.firstOrNull {clazz.isAssignableFrom(it) }?.let {
            mShareData[it] as? T
        }
    }

    override fun register(service: Any?) {
        service?.let {
            // A second object of the same class replaces the earlier one, and a null service is
            // ignored.
            mShareData[it.javaClass] = it
        }
    }
}
