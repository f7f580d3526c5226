/*
 * Implements AdBannerLoader.BannerViewTarget without overriding anything and keeps only the ad
 * source string given to its constructor.
 */
package com.draletro.beauty.gallery.ad

import com.draletro.beauty.libadbanner.AdBannerLoader

class PhotoAlbumAdConfig: AdBannerLoader.BannerViewTarget {

    private val adFrom: String

    private var mediaType: String = "image"

    constructor(adFrom: String) {
        this.adFrom = adFrom
    }

}
