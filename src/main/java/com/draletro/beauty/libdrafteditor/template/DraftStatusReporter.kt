/*
 * Contract for reporting a failure message or a key-value result.
 */
package com.draletro.beauty.libdrafteditor.template

interface DraftStatusReporter {
    fun onFailure(message: String)
    fun onResult(key: String, value: String)
}
