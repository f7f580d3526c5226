/*
 * Declares a two-outcome callback where success carries a typed result and failure carries
 * nothing.
 */
package com.lemon.faceu.plugin.vecamera.service.style.feature

interface ResultCallback<T> {
    fun onSuccess(result: T)
    fun onFailure()
}
