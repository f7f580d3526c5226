/*
 * No-op callback used as CouponDialog's initial confirmCallback value.
 */
package com.draletro.beauty.subscribe.ui.dialog

object DefaultConfirmCallback : () -> Unit {

  override fun invoke() {

  }
}
