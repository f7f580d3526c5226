/*
 * Shows a coupon pop-up whose image and text come from a CouponInfo and whose two buttons forward
 * to replaceable callbacks. onCreate inflates the layout, binds the views, wires the buttons and
 * then fills in the content. The coupon info is read only in onCreate, so it must be set before
 * the dialog is first shown. The callbacks are looked up at click time, so they can be replaced at
 * any point.
 */
package com.draletro.beauty.subscribe.ui.dialog

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.lorsavia.liteinternational.R
import com.lemon.faceu.common.units.ImageLoader
import com.lemon.faceu.common.dialog.SecureDialog
import com.lm.components.subscribe.config.CouponInfo

class CouponDialog(private val activity: Activity) : SecureDialog(activity, R.style.confirm_dialog) {

  private var couponInfo: CouponInfo? = null
  @JvmField
  var closeCallback: () -> Unit = DefaultCloseCallback
  @JvmField
  var confirmCallback: () -> Unit = DefaultConfirmCallback

  lateinit var couponImageView: ImageView
  lateinit var closeButton: Button
  lateinit var contentTextView: TextView
  lateinit var confirmButton: Button

  fun setCloseCallback(callback: () -> Unit) {
    this.closeCallback = callback
  }

  fun setConfirmCallback(callback: () -> Unit) {
    this.confirmCallback = callback
  }

  fun setCouponInfo(info: CouponInfo) {
    couponInfo = info
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.subscribe_coupon_dialog)
    // Back presses and outside taps do not close the dialog.
    setCancelable(false)
    setCanceledOnTouchOutside(false)

    couponImageView = findViewById(R.id.coupon_img_iv)
    closeButton = findViewById(R.id.coupon_close_btn)
    contentTextView = findViewById(R.id.coupon_content_tv)
    confirmButton = findViewById(R.id.coupon_go_to_list_btn)

    closeButton.setOnClickListener {
      closeCallback.invoke()
    }

    confirmButton.setOnClickListener {
      confirmCallback.invoke()
    }

    // With no coupon info set, the image and text keep whatever the layout defines.
    couponInfo?.apply {
      ImageLoader.loadUri(couponImageView, coupon_image_url)
      contentTextView.text = receive_tips
    }

  }
}
