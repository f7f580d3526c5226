/*
 * Receives a resource request's outcome: success, or failure with a status.
 */
package com.lemon.dataprovider.reqeuest

interface EffectResourceRequestCallback {
    fun onSuccess()
    fun onFail(status: EffectResourceRequestFailStatus)
}
