/*
 * Adds Looks-page keys to each decorate bundle: video bundles get enter_from_page, and every
 * bundle gets is_unlock_mode from ShootSameHelper. All other hooks keep the base defaults, so
 * videos always open FragmentDecorateVideo.
 */
package com.draletro.beauty.mc.preview.bridge

import android.os.Bundle
import com.draletro.beauty.mc.preview.creator.shootsame.ShootSameHelper
import javax.inject.Inject

/**
 * 玩法页面桥接Controller
 */
class LooksBridgeController @Inject constructor() : BaseBridgeController() {

    override fun prepareBundle(bundle: Bundle) {
        super.prepareBundle(bundle)
        // video_info is present only for video results, because the base class adds it before
        // calling this hook. Picture bundles carry picture_info instead.
        if (bundle.get("video_info") != null) {
            // 视频编辑页面
            bundle.putString("enter_from_page", "looks_create")
        }
        bundle.putBoolean("is_unlock_mode", ShootSameHelper.isShootSameGroup())
    }
}
