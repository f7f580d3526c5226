/*
 * Callback the legal dialog invokes once the user confirms with every item ticked.
 */
package com.draletro.beauty.login.legal

interface LegalDeclareListener {
    fun onConfirm()
}
