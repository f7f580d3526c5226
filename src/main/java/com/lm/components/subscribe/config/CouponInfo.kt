package com.lm.components.subscribe.config

/**
 * A coupon offered after subscribing: its picture and the text shown with it.
 */
class CouponInfo {
    var coupon_image_url: String = ""
    var receive_tips: String = ""
}
