/*
 * Collects a title resource id, left and right button resource ids and cancel and confirm
 * callbacks through chained setters, then passes them to a FavSyncDialog in build. Each setter
 * returns this same builder, so calls can come in any order. Ids left unset are passed as 0 and
 * callbacks left unset as null. build passes the left id before the right, and the cancel callback
 * before the confirm callback.
 */
package com.draletro.beauty.mc.preview.panel.module.style

import android.content.Context

class FavSyncDialogBuilder(private val context: Context) {
    private var titleResId = 0
    private var rightButtonResId = 0
    private var leftButtonResId = 0
    private var confirmCallback: (() -> Unit)? = null
    private var cancelCallback: (() -> Unit)? = null

    fun setTitleResId(titleResId: Int): FavSyncDialogBuilder {
        this.titleResId = titleResId
        return this
    }

    fun setRightButtonResId(rightButtonResId: Int): FavSyncDialogBuilder {
        this.rightButtonResId = rightButtonResId
        return this
    }

    fun setLeftButtonResId(leftButtonResId: Int): FavSyncDialogBuilder {
        this.leftButtonResId = leftButtonResId
        return this
    }

    fun setConfirmCallback(callback: () -> Unit) = apply {
        confirmCallback = callback
    }

    fun setCancelCallback(callback: () -> Unit) = apply {
        cancelCallback = callback
    }

    internal fun build(): FavSyncDialog {
        return FavSyncDialog(
            context,
            titleResId,
            leftButtonResId,
            rightButtonResId,
            cancelCallback,
            confirmCallback
        )
    }

}
