/*
 * SubPayHelper reports preparation, paying state and payment outcome through these callbacks.
 */
package com.draletro.beauty.subscribe

interface PayStateListener {
    fun setPaying(paying: Boolean)
    fun onPayResult(success: Boolean, orderId: String)
    fun onPayPrepare()
}
