/*
 * Loads one native feed ad through the ad SDK, turns it into BannerAdData, and passes it to a
 * caller-supplied converter on the main thread to build a BannerView whose parts are then
 * registered for click and impression callbacks. loadAd stores the converter, reports a "pull"
 * event and starts the async request; onFeedAdLoad fills requestId, feedAd and adItems, then posts
 * showAdRunnable, which reports "response", builds the view and calls bindAdView. The
 * BannerAdController returned by loadAd shares those fields, and its cancel() clears them so a
 * late result is not shown. The companion's canShowBanner decides eligibility from install age, a
 * remote switch or experiment, and a per-day count kept in GlobalStorage.
 */
package com.draletro.beauty.libadbanner

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.bytedance.dataplatform.ExperimentManager
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTNativeAd
import com.draletro.beauty.abtest.AbTestConfig
import com.draletro.beauty.report2.EventReporter
import com.draletro.beauty.settings.ttsettings.SettingsFacade
import com.draletro.beauty.splash.AdSdkHolder
import com.lemon.faceu.common.core.FuCore
import com.lemon.faceu.common.info.CommonInfo
import com.lemon.faceu.common.utils.storage.GlobalStorage
import com.lm.components.log.Logger
import com.lemon.faceu.common.utils.file.IoUtil
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The activity is used to create the ad loader, mADBannerView builds the views and receives the
 * context, and adFrom is sent as ad_pos with every event this instance reports.
 */
class GalleryBannerAdHelper(private val activity: FragmentActivity, val mADBannerView: ADBannerView, val adFrom: String) {

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Set by the load callback; only the first element is ever shown.
     */
    var adItems: List<BannerAdData>? = null
    /**
     * Marked volatile because the load callback writes it, cancel() clears it, and the interaction
     * callbacks read it.
     */
    @Volatile
    var feedAd: TTFeedAd? = null
    @Volatile
    var requestId: String? = null

    private var adNative: TTAdNative? = null
    private lateinit var adSlot: AdSlot
    @Volatile
    var converter: ((BannerAdData) -> BannerView)? = null
    @Volatile
    var bannerView: BannerView? = null

    /**
     * Runs on the main thread and does nothing unless a converter is set and adItems is non-empty.
     * For an item with interactionType 4 and imageMode 3, the response event carries ad_type
     * "app_install" and ad_spec "photo".
     */
    val showAdRunnable: Runnable = Runnable {
        var adItem = adItems
        if (converter != null && adItem != null && adItem.isNotEmpty()) {
            var item = adItem!![0]
            trackEvent(
                "album_advertisement",
                requestId,
                "response",
                item.title,
                if (item.interactionType == 4) "app_install" else "no_app_install",
                if (item.imageMode == 5) "video" else "photo",
                System.currentTimeMillis().toString(),
                adFrom
            )
            // Stamps the item with the request id before the converter sees it.
            item.source = requestId.toString()
            // The built view is kept so that cancel() can hide its container later.
            bannerView = converter!!.invoke(adItem!![0])
            bindAdView(bannerView, adItem!![0])
        }
    }

    fun createBannerView(parent: ViewGroup, adItem: BannerAdData, preBannerView: View?): BannerView {
        return mADBannerView.createBannerView(parent, adItem, preBannerView)
    }

    /**
     * Icon, title and description views go into the click list, which reports through onAdClicked,
     * while the progress button goes into the creative list, which reports through
     * onAdCreativeClick. Without a container, or with feedAd already null, nothing is registered
     * and no show or click events are sent.
     */
    fun bindAdView(bannerView: BannerView?, item: BannerAdData?) {
        if (bannerView == null) {
            return
        }
        val clickList = ArrayList<View>()
        val creativeList = ArrayList<View>()
        val tipsView = bannerView.iconView
        if (tipsView != null) {
            clickList.add(tipsView)
        }
        val titleView: TextView? = bannerView.titleView
        if (titleView != null) {
            clickList.add(titleView)
        }
        val descView: TextView? = bannerView.descriptionView
        if (descView != null) {
            clickList.add(descView)
        }
        val downloadView = bannerView.progressButton
        if (downloadView != null) {
            creativeList.add(downloadView)
        }
        val adContainer = bannerView.container
        if (adContainer != null) {
            feedAd?.registerViewForInteraction(
                adContainer,
                clickList,
                creativeList,
                object : TTNativeAd.AdInteractionListener {
                    // Event fields come from the stored feedAd at click time, not from the ad
                    // argument.
                    override fun onAdClicked(view: View?, ad: TTNativeAd?) {
                        Logger.d("PangolinBannerAdHelper", "Ad is clicked.")
                        trackEvent(
                            "album_advertisement",
                            requestId,
                            "click",
                            feedAd!!.title,
                            if (feedAd!!.interactionType == 4) "app_install" else "no_app_install",
                            if (feedAd!!.imageMode == 5) "video" else "photo",
                            System.currentTimeMillis().toString(),
                            adFrom
                        )
                    }

                    override fun onAdCreativeClick(view: View?, ad: TTNativeAd?) {
                        Logger.d("PangolinBannerAdHelper", "Ad creative button is clicked")
                        trackEvent(
                            "album_advertisement",
                            requestId,
                            "click",
                            feedAd!!.title,
                            if (feedAd!!.interactionType == 4) "app_install" else "no_app_install",
                            if (feedAd!!.imageMode == 5) "video" else "photo",
                            System.currentTimeMillis().toString(),
                            adFrom
                        )
                    }

                    // The impression event is reported by the SDK through this callback,
                    // separately from the "response" event sent when the view was built.
                    override fun onAdShow(ad: TTNativeAd?) {
                        Logger.d("PangolinBannerAdHelper", "ad + ${feedAd?.title}")
                        trackEvent(
                            "album_advertisement",
                            requestId,
                            "show",
                            feedAd!!.title,
                            if (feedAd!!.interactionType == 4) "app_install" else "no_app_install",
                            if (feedAd!!.imageMode == 5) "video" else "photo",
                            System.currentTimeMillis().toString(),
                            adFrom
                        )
                    }
                })
        }
    }

    /**
     * Description, icon URL, title, interaction type and imageMode are copied. imageMode is read
     * by the response event.
     */
    private fun convertAds(ads: List<TTFeedAd>): List<BannerAdData> {
        // Produces one entry per ad in the same order, so index 0 corresponds to feedAd.
        val adList = ArrayList<BannerAdData>(ads.size)
        ads.forEach {
            val ad = BannerAdData()
            ad.description = it.description
            ad.icon = it.icon.imageUrl
            ad.title = it.title
            ad.interactionType = it.interactionType
            ad.imageMode = it.imageMode
            adList.add(ad)
        }
        return adList
    }

    /**
     * The converter must be stored before the request starts, because the load callback only posts
     * the runnable while it is set. The controller is returned at once, before any ad has arrived.
     */
    fun loadAd(converter: (BannerAdData) -> BannerView): BannerAdController {
        this.converter = converter
        val bannerHandler = BannerAdController(this)
        // A new loader is created on every call, using the activity passed to the constructor.
        adNative = AdSdkHolder.getAdManager().createAdNative(activity)
        // Asks for a single ad with an accepted image size of 48 by 36.
        adSlot = AdSlot.Builder()
            .setCodeId("YOUR_PANGOLIN_CODE_ID")
            .setImageAcceptedSize(48, 36)
            .setAdCount(1)
            .build()
        // The pull event has no request id yet, so req_id and the ad fields are sent as empty
        // strings.
        trackEvent(
            "album_advertisement",
            "",
            "pull",
            "",
            "",
            "",
            System.currentTimeMillis().toString(),
            adFrom
        )
        // The request is asynchronous; on error the failure is only logged and no banner appears.
        adNative?.loadFeedAd(adSlot, object : TTAdNative.FeedAdListener {
            override fun onError(code: Int, message: String?) {
                Logger.d("PangolinBannerAdHelper", "loadFeedAd error code: $code  Text: $message")
            }

            override fun onFeedAdLoad(ads: MutableList<TTFeedAd>?) {
                if (ads != null && ads.isNotEmpty()) {
                    // The id changes with every successful load because the current milliseconds
                    // are part of the hashed input.
                    requestId = IoUtil.hashString(System.currentTimeMillis().toString() + CommonInfo.getDeviceId())
                    feedAd = ads[0]
                    adItems = convertAds(ads)
                    // The banner may have been cancelled while the request was in flight.
                    if (this@GalleryBannerAdHelper.converter != null) {
                        // View creation is moved to the main looper through the handler.
                        mainHandler.post(showAdRunnable)
                    }
                } else {
                    Logger.d("PangolinBannerAdHelper", "PangolinBannerAd is null")
                }
            }
        })
        return bannerHandler
    }

    /**
     * Gives the caller lifecycle control over the banner by acting directly on the helper's shared
     * fields.
     */
    class BannerAdController(private val mGalleryBannerAdHelper: GalleryBannerAdHelper) : BannerAdLifecycle {
        override fun attach(context: Context) {
            // Passes the context through to the view factory.
            mGalleryBannerAdHelper.mADBannerView.bindContext(context)
        }

        /**
         * Resuming needs no work here.
         */
        override fun resume() {

        }

        /**
         * Hides the shown container first and then clears the fields, so a load that finishes
         * later finds no converter and posts nothing.
         */
        override fun cancel() {
            mGalleryBannerAdHelper.bannerView?.container?.visibility = View.GONE
            mGalleryBannerAdHelper.converter = null
            mGalleryBannerAdHelper.bannerView = null
            mGalleryBannerAdHelper.feedAd = null
            mGalleryBannerAdHelper.requestId = null
        }
    }

    companion object {
        /**
         * Every null argument is sent as an empty string, so the reported map always holds all
         * seven keys.
         */
        fun trackEvent(eventName: String, reqId: String?, action: String?, adOwnerName: String?, adType: String?, adSpec: String?, displayTime: String?, adPos: String?) {
            val map = HashMap<String, String> ()
            map["req_id"] = reqId ?: ""
            map["action"] = action ?: ""
            map["ad_owner_name"] = adOwnerName ?: ""
            map["ad_type"] = adType ?: ""
            map["ad_spec"] = adSpec ?: ""
            map["displaytime"] = displayTime ?: ""
            map["ad_pos"] = adPos ?: ""
            EventReporter.report(eventName, map)
        }

        /**
         * The checks run in order: sync the remote count, apply the switch or experiment, roll the
         * count over on a new day, then require a remaining count above zero.
         */
        private fun canShowAlbumBanner(): Boolean {
            val opCodeConfig = SettingsFacade.getInstance().getJsonObject("op_code_config")
            val configObj = opCodeConfig?.optJSONObject("album_banner_pangolin_oversea_ad_switch")

            // With no config object the count defaults to 5.
            var showCount = configObj?.optInt("show_count", 5) ?: 5
            // A changed remote count takes effect at once: with a stored max of 5 and a remote
            // count of 3, both the left count and the max become 3.
            if (showCount != GlobalStorage.getInt("SYS_CODE_ALBUM_BANNER_PANGOLIN_OVERSEA_AD_MAX_COUNT", 5)) {
                Logger.d("PangolinBannerAdHelper", "update show album AD count : $showCount")
                GlobalStorage.setInt("SYS_CODE_ALBUM_BANNER_PANGOLIN_OVERSEA_AD_LEFT_COUNT", showCount)
                GlobalStorage.setInt("SYS_CODE_ALBUM_BANNER_PANGOLIN_OVERSEA_AD_MAX_COUNT", showCount)
            }

            // A missing config object gives -1 and the experiment decides; a config object without
            // an enable key gives 0 from optInt, which disables the banner.
            var enable = configObj?.optInt("enable") ?: -1

            if (enable == 0) {
                Logger.d("PangolinBannerAdHelper", "tryShowTTAlbumBannerAd disable")
                return false
            } else if (enable == -1) {
                // Without a remote switch the experiment decides, fetched only once.
                Logger.d("PangolinBannerAdHelper", "tryShowTTAlbumBannerAd ABTest")
                // flagC marks that the experiment value was fetched and flagD holds it, so the
                // lookup happens once per process.
                if (!AbTestConfig.flagC) {
                    val flag = ExperimentManager.getExperimentValue("pangolin_ad_album_enable", Boolean::class.java, false, true, true)
                    AbTestConfig.flagD = flag
                    AbTestConfig.flagC = true
                }

                if (!AbTestConfig.flagD) {
                    return false
                }
            }

            // The day is compared as a yyyy-MM-dd string; on the first check of a new day the left
            // count is reset to showCount.
            val curDate = SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).format(Date())
            if (curDate != GlobalStorage.getString("SYS_CODE_ALBUM_BANNER_PANGOLIN_OVERSEA_AD_LAST_SHOW_DAY", "")) {
                Logger.d("PangolinBannerAdHelper", "another day update show album AD count")
                GlobalStorage.setString("SYS_CODE_ALBUM_BANNER_PANGOLIN_OVERSEA_AD_LAST_SHOW_DAY", curDate)
                GlobalStorage.setInt("SYS_CODE_ALBUM_BANNER_PANGOLIN_OVERSEA_AD_LEFT_COUNT", showCount)
            }

            // A left count that was never stored reads as 0 and blocks the banner.
            val translateLeftCount = GlobalStorage.getInt("SYS_CODE_ALBUM_BANNER_PANGOLIN_OVERSEA_AD_LEFT_COUNT", 0)
            if (translateLeftCount <= 0) {
                Logger.d("PangolinBannerAdHelper", "tryShowTTAlbumBannerAd no count left")
                return false
            }

            return true
        }

        /**
         * Same steps as the album check, but with the camera preview config key, the decorate
         * storage keys, the preview experiment and flagE with flagF.
         */
        private fun canShowDecorateBanner(): Boolean {
            val opCodeConfig = SettingsFacade.getInstance().getJsonObject("op_code_config")
            val configObj = opCodeConfig?.optJSONObject("camera_preview_banner_pangolin_oversea_ad_switch")

            var showCount = configObj?.optInt("show_count", 5) ?: 5
            if (showCount != GlobalStorage.getInt("SYS_CODE_DECORATE_BANNER_PANGOLIN_OVERSEA_AD_MAX_COUNT", 5)) {
                Logger.d("PangolinBannerAdHelper", "update show decorate AD count : $showCount")
                GlobalStorage.setInt("SYS_CODE_DECORATE_BANNER_PANGOLIN_OVERSEA_AD_LEFT_COUNT", showCount)
                GlobalStorage.setInt("SYS_CODE_DECORATE_BANNER_PANGOLIN_OVERSEA_AD_MAX_COUNT", showCount)
            }

            var enable = configObj?.optInt("enable") ?: -1

            if (enable == 0) {
                Logger.d("PangolinBannerAdHelper", "tryShowTTDecorateBannerAd disable")
                return false
            } else if (enable == -1) {
                Logger.d("PangolinBannerAdHelper", "tryShowTTAlbumBannerAd ABTest")
                if (!AbTestConfig.flagE) {
                    val flag = ExperimentManager.getExperimentValue("pangolin_ad_preview_enable", Boolean::class.java, false, true, true)
                    AbTestConfig.flagF = flag
                    AbTestConfig.flagE = true
                }

                if (!AbTestConfig.flagF) {
                    return false
                }
            }

            val curDate = SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).format(Date())
            if (curDate != GlobalStorage.getString("SYS_CODE_DECORATE_BANNER_PANGOLIN_OVERSEA_AD_LAST_SHOW_DAY", "")) {
                Logger.d("PangolinBannerAdHelper", "another day update show decorate AD count")
                GlobalStorage.setString("SYS_CODE_DECORATE_BANNER_PANGOLIN_OVERSEA_AD_LAST_SHOW_DAY", curDate)
                GlobalStorage.setInt("SYS_CODE_DECORATE_BANNER_PANGOLIN_OVERSEA_AD_LEFT_COUNT", showCount)
            }

            val translateLeftCount = GlobalStorage.getInt("SYS_CODE_DECORATE_BANNER_PANGOLIN_OVERSEA_AD_LEFT_COUNT", 0)
            if (translateLeftCount <= 0) {
                Logger.d("PangolinBannerAdHelper", "tryShowTTDecorateBannerAd no count left")
                return false
            }

            return true
        }

        /**
         * Blocks installs younger than 604,800,000 ms, which is seven days, and then routes
         * "album" and "edit_page" to their own checks; any other adFrom returns false.
         */
        fun canShowBanner(adFrom: String): Boolean {
            // Users within their first week after install get no banner.
            if (System.currentTimeMillis() - FuCore.getCore().firstInstallTime <= 7 * 24 * 60 * 60 * 1000) {
                Logger.d("PangolinBannerAdHelper", "tryShowBannerAd new user")
                return false
            }
            if (adFrom == "album") {
                return canShowAlbumBanner()
            } else if (adFrom == "edit_page") {
                return canShowDecorateBanner()
            }

            return false
        }
    }

    /**
     * Implemented by the caller to build banner views and to receive the context passed to attach.
     */
    interface ADBannerView {
        fun createBannerView(parent: ViewGroup, adItem: BannerAdData, preBannerView: View?): BannerView
        fun bindContext(context: Context)
    }
}
