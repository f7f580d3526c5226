/*
 * Forwards dialog dismissal to an optional callback; with null, dismissal triggers nothing.
 */
package com.draletro.beauty.subscribe.ui.dialog

import android.content.DialogInterface

class DismissListener(
  private val callback: (() -> Unit)?
) : DialogInterface.OnDismissListener {
  override fun onDismiss(dialog: DialogInterface?) {
    callback?.invoke()
  }
}
