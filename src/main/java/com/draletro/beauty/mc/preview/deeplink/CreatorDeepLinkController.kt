/*
 * Injectable DeepLinkController that keeps every inherited hook and default unchanged.
 */
package com.draletro.beauty.mc.preview.deeplink

import javax.inject.Inject

/**
 * Deep Link控制器
 *
 */
class CreatorDeepLinkController @Inject constructor() : DeepLinkController() {

    companion object
}
