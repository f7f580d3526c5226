/*
 * Connects a banner ad to a load listener, a view target and a source string, and creates
 * AdBannerHandle objects that carry the BannerAdLifecycle calls. The loader is both a view click
 * listener and an HTTP scene listener, so network results and clicks arrive on the same object. A
 * failed scene is logged with its JSON message. A successful scene, a click and each handle
 * lifecycle method return without doing anything, and createBannerView always returns null.
 */
package com.draletro.beauty.libadbanner

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.lemon.faceu.common.network.HttpScene
import com.lemon.faceu.common.network.SceneListener
import com.draletro.beauty.libadbanner.model.AdItem
import com.lm.components.log.Logger
import org.json.JSONObject

class AdBannerLoader(mIClickRefer: AdLoadListener, mADBannerView: BannerViewTarget, adFrom: String): View.OnClickListener, SceneListener {

    companion object {
        private const val TAG = "FuSplashAdHelper"
        private const val baseUrl = ""
        private const val bannerPath = "/api/ad/v1/banner/"
        /**
         * Built once when the companion loads, by joining the two constants.
         */
        private val URL = baseUrl + bannerPath

        private const val webViewExtraKey = "is_byteDance_webView"

        private const val bundleExtraKey = "BUNDLE_EXTRA"
        private const val titleKey = "key_title"

        private const val ulikeScheme = "ulike"
        private const val sslocalScheme = "sslocal"
        private const val backUrlKey = "__back_url__"
        /**
         * A var in the companion object, so every loader instance shares and sees the same value.
         */
        private var appBackUrl = "$ulikeScheme://albumOpenUrlAppBack?status=success"
    }

    interface AdLoadListener

    interface BannerViewTarget

    /**
     * Keeps a reference to the loader that created it, so the handle and its loader stay paired.
     */
    class AdBannerHandle(private val mGalleryBannerAdHelper: AdBannerLoader): BannerAdLifecycle {

        override fun attach(context: Context) {

        }

        override fun resume() {
        }

        override fun cancel() {
        }

        /**
         * Lets go of what the banner holds of the context; the host calls it before cancel.
         */
        fun release(context: Context) {
        }
    }

    private val clickReferrer: AdLoadListener
    private val bannerView: BannerViewTarget
    private val adFrom: String
    private val noOpRunnable: Runnable

    init {
        clickReferrer = mIClickRefer
        bannerView = mADBannerView
        this.adFrom = adFrom
        noOpRunnable = Runnable { }
    }

    /**
     * Returns a new handle bound to this loader; the context and converter are not read.
     */
    fun createController(context: Context, converter: (AdItem) -> BannerView): AdBannerHandle {
        return AdBannerHandle(this)
    }

    fun createBannerView(parent: ViewGroup, adItem: AdItem, iClickRefer: View?): BannerView? {
        return null

    }


    override fun onSceneSuccess(scene: HttpScene?, message: JSONObject?) {

    }

    /**
     * Only the message is logged, under the companion TAG; the scene itself is ignored.
     */
    override fun onSceneFailure(scene: HttpScene?, message: JSONObject?) {
        Logger.e(TAG, "message:$message")
    }

    override fun onClick(v: View) {
    }


}
