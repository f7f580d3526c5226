package com.draletro.beauty.subscribe.gifloader

import com.draletro.beauty.report2.EventReporter

/**
 * Holds where the current subscription flow was entered from (the "way") and the looks, filter
 * and beauty the user had picked, and reports the subscription pages' shows and clicks with them.
 * It holds no VIP state: that stays with the billing side.
 */
object SubscribeStateManager {

    private var currentWay: String = ""

    private var looksName: String = ""
    private var currentLooksId: String = ""
    private var filterName: String = ""
    private var currentFilterId: String = ""
    private var beautyName: String = ""
    private var effectId: String = ""
    private var resolution: String = ""

    val looksId: String
        get() = currentLooksId

    val filterId: String
        get() = currentFilterId

    /** A failed payment's popup is on screen. */
    var isFailedPopup: Boolean = false

    /** The flow was started by the new-user guide. */
    private var fromGuide: Boolean = false

    /** An album import is downloading its material. */
    var downloading: Boolean = false

    val instance: SubscribeStateManager
        get() = this

    fun setWay(way: String) {
        currentWay = way
    }

    fun getWay(): String = currentWay

    fun setFromGuide(fromGuide: Boolean) {
        this.fromGuide = fromGuide
    }

    fun setIsFailedPopup(failedPopup: Boolean) {
        isFailedPopup = failedPopup
    }

    fun setLooksName(name: String) {
        looksName = name
    }

    fun setFilterName(name: String) {
        filterName = name
    }

    fun setBeautyName(name: String) {
        beautyName = name
    }

    fun setEffectId(id: String) {
        effectId = id
    }

    fun updateLooksName(name: String) {
        looksName = name
    }

    fun updateLooksId(id: String) {
        currentLooksId = id
    }

    fun updateFilterName(name: String) {
        filterName = name
    }

    fun updateFilterId(id: String) {
        currentFilterId = id
    }

    fun updateResolution(resolution: String?) {
        this.resolution = resolution ?: ""
    }

    fun getCurrentLooksName(): String = looksName

    fun getCurrentFilterName(): String = filterName

    /**
     * The common params of every subscription event: the way and the picked items.
     */
    private fun wayParams(): HashMap<String, String> = hashMapOf(
        "way" to currentWay,
        "looks" to looksName,
        "looks_id" to currentLooksId,
        "filter" to filterName,
        "filter_id" to currentFilterId,
        "beauty" to beautyName,
        "effect_id" to effectId,
        "resolution" to resolution,
        "from_guide" to if (fromGuide) "1" else "0"
    )

    private fun report(eventName: String, extra: Map<String, String?> = emptyMap()) {
        val params = wayParams()
        for ((key, value) in extra) {
            params[key] = value ?: ""
        }
        EventReporter.reportMapEvent(eventName, params)
    }

    private fun itemParams(way: String, looks: String?, filter: String?, beauty: String?, useDefaultText: Boolean) =
        mapOf(
            "way" to way,
            "looks" to (looks ?: looksName),
            "filter" to (filter ?: filterName),
            "beauty" to (beauty ?: beautyName),
            "text_type" to if (useDefaultText) "default" else "config"
        )

    fun reportShow(way: String, looks: String?, filter: String?, beauty: String?, useDefaultText: Boolean) {
        report("show_subscription_tips", itemParams(way, looks, filter, beauty, useDefaultText))
    }

    fun reportClick(way: String, looks: String?, filter: String?, beauty: String?, useDefaultText: Boolean) {
        report("click_subscription_tips", itemParams(way, looks, filter, beauty, useDefaultText))
    }

    fun reportTab(way: String, tab: String) {
        report("show_subscription_tab", mapOf("way" to way, "tab" to tab))
    }

    fun reportPageShow() {
        report("show_subscription_page")
    }

    fun reportPurchaseClick(productId: String?, position: Int) {
        report("click_subscription_purchase", mapOf("product_id" to productId, "position" to position.toString()))
    }

    fun reportBannerShow(url: String?, productId: String?) {
        report("show_subscription_banner", mapOf("url" to url, "product_id" to productId))
    }

    fun showBannerWindow(url: String, area: String, index: String, tip: String) {
        report("show_subscription_banner_window", mapOf("url" to url, "area" to area, "index" to index, "tip" to tip))
    }

    fun clickSubscriptionBanner(url: String?, productId: String?) {
        report("click_subscription_banner", mapOf("url" to url, "product_id" to productId))
    }

    fun clickMembershipBanner(name: String, position: Int, deeplink: String?) {
        report("click_membership_banner", mapOf("name" to name, "position" to position.toString(), "deeplink" to deeplink))
    }

    fun clickMemberIcon() {
        report("click_member_icon")
    }

    fun clickLoginVisitorIcon() {
        report("click_login_visitor_icon")
    }

    fun clickEffectPageTryoutIcon(useDefaultPlan: Boolean, productId: String?) {
        report("click_effect_page_tryout_icon",
            mapOf("plan" to if (useDefaultPlan) "default" else "config", "product_id" to productId))
    }

    fun reportCouponShow(source: String) {
        report("show_subscription_coupon", mapOf("source" to source))
    }

    fun reportCouponClick(source: String) {
        report("click_subscription_coupon", mapOf("source" to source))
    }

    fun reportCouponUse(source: String) {
        report("use_subscription_coupon", mapOf("source" to source))
    }

    fun showFailedPopup() {
        report("show_subscription_failed_popup")
    }

    fun closeFailedPopup() {
        report("close_subscription_failed_popup")
    }

    fun clickFailedPopup(buttonText: String?) {
        report("click_subscription_failed_popup", mapOf("button" to buttonText))
    }

    fun showPayPageWindow() {
        report("show_pay_page_window")
    }

    fun reportNoAdIconClick(toDetail: Boolean) {
        report("click_no_ad_icon", mapOf("action" to if (toDetail) "detail" else "cancel"))
    }

    fun clickNoAdIcon(toDetail: Boolean, reqId: String, page: String) {
        report("click_no_ad_icon", mapOf("action" to if (toDetail) "detail" else "cancel", "req_id" to reqId, "page" to page))
    }

    fun showNoAdWindow() {
        report("show_no_ad_window")
    }

    fun showNoAdWindowWithReq(reqId: String, page: String) {
        report("show_no_ad_window", mapOf("req_id" to reqId, "page" to page))
    }

    /**
     * The result of a purchase as the pay callback gave it.
     */
    fun reportSubscriptionStatus(
        success: Boolean, productId: String?, subscription: Boolean, firstPurchase: Boolean,
        orderId: String, subscribeId: String, payState: String, renewable: Boolean
    ) {
        report("subscription_status", mapOf(
            "status" to if (success) "success" else "fail",
            "product_id" to productId,
            "subscription" to subscription.toString(),
            "first_purchase" to firstPurchase.toString(),
            "order_id" to orderId,
            "subscribe_id" to subscribeId,
            "pay_state" to payState,
            "renewable" to renewable.toString()
        ))
    }
}
