/*
 * Refreshes the subscribe configuration held by SubscribeManager each time it is invoked.
 */
package com.draletro.beauty.subscribe.ui.dialog

import com.lm.components.subscribe.SubscribeManager

object SubscribeAction : () -> Unit {
  override fun invoke() {
    SubscribeManager.getSubscribeConfig().refresh()
  }
}
