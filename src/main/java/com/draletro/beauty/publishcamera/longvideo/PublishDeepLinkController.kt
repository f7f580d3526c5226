/*
 * Makes DeepLinkController injectable here without adding or changing any behavior.
 */
package com.draletro.beauty.publishcamera.longvideo

import com.draletro.beauty.mc.preview.deeplink.DeepLinkController
import javax.inject.Inject

class PublishDeepLinkController @Inject constructor() : DeepLinkController() {

}
