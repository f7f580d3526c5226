/*
 * Callback object that dismisses the given coupon dialog when invoked.
 */
package com.draletro.beauty.subscribe.ui.dialog

class DismissCouponAction(private val couponDialog: CouponDialog) : () -> Unit {
  override fun invoke() {
    couponDialog.dismiss()
  }
}
