/*
 * No-op callback used as CouponDialog's initial closeCallback value.
 */
package com.draletro.beauty.subscribe.ui.dialog

object DefaultCloseCallback : () -> Unit {

  override fun invoke() {

  }
}
