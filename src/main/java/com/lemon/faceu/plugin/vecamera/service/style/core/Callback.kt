/*
 * Generic listener that hands back a result of type T, possibly null.
 */
package com.lemon.faceu.plugin.vecamera.service.style.core

interface Callback<T> {
    fun onResult(result: T?)
}
