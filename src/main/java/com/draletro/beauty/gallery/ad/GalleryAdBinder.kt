/*
 * Builds the gallery ad banner and takes it down again. createBannerView inflates the ad layout
 * and fills in the title, description, button label and icon from the BannerAdData. It pins the
 * layout to the parent's bottom, adds it to the parent and remembers the ad as currentAd. The
 * cancel button calls removeAdView, which resets the anchor's top margin and removes the view
 * holding the fixed banner id. It then sends a tracking event and posts an AdVipRecommendEvent
 * carrying the ad source and adFrom. bindContext only clears currentAd.
 */
package com.draletro.beauty.gallery.ad

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.lorsavia.liteinternational.R
import com.lemon.faceu.common.units.ImageLoader
import com.draletro.beauty.event.base.EventBus
import com.draletro.beauty.gallery.event.AdVipRecommendEvent
import com.draletro.beauty.libadbanner.BannerAdData
import com.draletro.beauty.libadbanner.BannerView
import com.draletro.beauty.libadbanner.GalleryBannerAdHelper
import com.draletro.beauty.libadbanner.ProgressButton
import com.lm.components.utils.MiscUtils

/**
 * Gallery ad binder, bind gallery with the ad
 */
class GalleryAdBinder : GalleryBannerAdHelper.ADBannerView {

    private var currentAd: BannerAdData? = null

    private var mediaType: String = "image"

    /**
     * Set once in the constructor and sent unchanged in both the cancel tracking call and the
     * posted event.
     */
    private val adFrom: String

    constructor(adFrom: String) {
        this.adFrom = adFrom
    }

    override fun createBannerView(parent: ViewGroup, adItem: BannerAdData, anchorView: View?): BannerView {
        val adLayout = LayoutInflater.from(parent.context).inflate(R.layout.gallery_ad_layout, parent, false)
        // The fixed id is how removeAdView finds this view later; it removes only the view it
        // finds under this id.
        adLayout.id = R.id.ad_banner_view_id
        val titleView = adLayout.findViewById<TextView>(R.id.ad_title)
        titleView?.text = adItem.title
        val descriptionView = adLayout.findViewById<TextView>(R.id.ad_description)
        descriptionView?.text = adItem.description
        val progressButton = adLayout.findViewById<ProgressButton>(R.id.ad_progress_button)
        // interactionType 4 selects the download label, and any other value selects the detail
        // label; the same test picks "app_install" in the tracking event.
        progressButton?.setText(
            if (adItem.interactionType == 4)
                progressButton.resources.getString(R.string.str_download)
            else
                progressButton.resources.getString(R.string.str_detail)
        )

        val cancelButton = adLayout.findViewById<Button>(R.id.ad_cancel)
        cancelButton?.visibility = View.VISIBLE
        cancelButton?.setOnClickListener(View.OnClickListener {
            removeAdView(parent, anchorView)
            val adReport = GalleryBannerAdHelper
            // imageMode 5 is reported as "video" and any other mode as "photo"; the timestamp is
            // the current wall-clock millis as a string.
            adReport.trackEvent(
                "album_advertisement", adItem.source, "cancel", adItem.title,
                if (adItem.interactionType == 4) "app_install" else "no_app_install",
                if (adItem.imageMode == 5) "video" else "photo",
                System.currentTimeMillis().toString(), adFrom
            )
            val adVipEvent = AdVipRecommendEvent()
            adVipEvent.setAdId(adItem.source)
            adVipEvent.setAdFrom(adFrom)
            // Every event posted from this binder has ad type 1.
            adVipEvent.setAdType(1)
            EventBus.getInstance().post(adVipEvent)
        })

        val thumbnailView = adLayout.findViewById<ImageView>(R.id.ad_thumbnail)
        // The icon loads only when both the thumbnail view and a non-null icon exist; otherwise
        // the image view keeps its inflated content.
        thumbnailView?.let {
            val icon = adItem.icon
            if (icon != null) {
                ImageLoader.loadUri(it, icon)
            }
        }
        // Passed to BannerView as the click target; no listener is set on it here.
        val thumbnailClickView = adLayout.findViewById<View>(R.id.ad_thumbnail_click)
        (adLayout.layoutParams as? FrameLayout.LayoutParams)?.gravity = Gravity.BOTTOM
        (adLayout.layoutParams as? RelativeLayout.LayoutParams)?.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        // The inflate call above used this parent with attachToRoot false, so the layout params
        // match the parent's type and at most one of the two casts takes effect; the view is
        // attached only here.
        parent.addView(adLayout)
        currentAd = adItem
        return BannerView(adLayout as ViewGroup, thumbnailClickView, titleView, descriptionView, progressButton)
    }

    /**
     * remove ad view from the parent view
     * @param parent ad view container
     * @param anchorView the view which is followed with the ad view, maybe at the top of the bottom
     */
    fun removeAdView(parent: ViewGroup, anchorView: View?) {
        anchorView?.also {
            // The cast is unchecked, so the anchor's layout params must be MarginLayoutParams or
            // this throws ClassCastException.
            val param = anchorView.layoutParams as ViewGroup.MarginLayoutParams
            param.topMargin = MiscUtils.dpToPx(parent.context, 0f)
        }

        // If no banner view is found, nothing is removed and currentAd is left as it was.
        val adView = parent.findViewById<View>(R.id.ad_banner_view_id)
        adView?.also {
            parent.removeView(it)
            currentAd = null
        }
    }

    /**
     * The context is not used; binding only forgets the previously shown ad.
     */
    override fun bindContext(context: Context) {
        currentAd = null
    }
}
