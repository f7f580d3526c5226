/*
 * Groups the subscription page settings that SubProductConfig holds in its config field. These
 * include switches, button texts, background and page URLs, nested Popup, Trial and VipProduct
 * objects, and lists of banner, showcase and benefit beans. Most fields start null, so readers
 * must handle their absence.
 */
package com.draletro.beauty.subscribe.config.product

class Config {
    /**
     * Defaults to true, so the VIP switch is on unless it is set otherwise.
     */
    var enable_vip: Boolean = true
    var show_vip_benefit_list: Boolean = false

    var vip_banners: List<VipBannerBean>? = null

    var vip_query_content: String? = null

    // 订阅按钮的文案
    var subscribe_button_tips: String? = null
    // 续订按钮的文案
    var subscribe_button_tips_unrenew:String? = null
    // 优惠按钮的文案
    var offeres_button_tips: String? = null
    // 试用按钮的文案
    var trial_button_tips: String? = null
    // 权益页标题
    var vip_benefit_list_title: String? = null

    var popup: Popup? = null

    var vip_show_list: List<VipShowBean>? = null

    var purchase_banners: List<VipShowBean>? = null

    var non_vip_banners: List<VipBannerBean>? = null

    /**
     * 权益列表
     */
    var vip_benefit_list: List<VipBenefitBean>? = null

    /**
     * 试用产品 ID
     */
    var trial: Trial? = null

    //资格唤醒开关
    var enable_recovery = false

    //资格背景图url
    var vip_background_url: String? = null

    //普通背景图url
    var novip_background_url: String? = null
    var horn: String = ""
    var vip_url_deeplink: String? = null

    /**
     * 是否展示生成的水印
     */
    var enable_vip_water_mark: Boolean? = null

    /**
     * 兑换码url
     */
    var redeemcode_page_url:String = ""

    //领券中心
    var coupon_page_url:String = ""

    /**
     * 会员道具相关
     */
    var vip_product: VipProduct? = null
}
