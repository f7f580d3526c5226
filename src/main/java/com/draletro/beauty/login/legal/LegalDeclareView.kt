/*
 * Operations for setting up, showing, closing and reporting on a legal consent dialog.
 */
package com.draletro.beauty.login.legal

interface LegalDeclareView {
    fun configure(title: String, content: String, button: String, list: List<String>?, tips: String)
    fun show()
    fun dismiss()
    fun isShowing(): Boolean
    fun reportLinkClicks()
}
