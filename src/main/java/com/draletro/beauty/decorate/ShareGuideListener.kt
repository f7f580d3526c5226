/*
 * Callbacks from ShareGuideDialog for its two buttons and for its dismissal.
 */
package com.draletro.beauty.decorate

interface ShareGuideListener {
    fun onGotoApp(dialog: ShareGuideDialog)

    fun onCancel(dialog: ShareGuideDialog)

    fun dismiss()
}
