package com.lorsavia.lite.consumer.lynx.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.draletro.beauty.shootsamecamera.ShootSameCameraActivity
import com.lm.components.log.Logger

/**
 * Target of the "style" deep links (DeepLinkActivityResolver). RouteDispatcher names the wanted style page
 * in the "deeplink_action" extra; "shotsame" opens the shoot-same camera with the link's
 * parameters, which ShootSameUiFragment reads from "shoot_same_deeplink_bundle". The style home
 * and detail pages are Lynx pages this app does not hold, so those links open nothing.
 */
class StyleOpenActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val action = intent.getStringExtra("deeplink_action")
        Logger.i(TAG, "open style deeplink, action = $action")
        if (action == "shotsame") {
            val target = Intent(this, ShootSameCameraActivity::class.java)
            target.putExtra("is_deeplink", true)
            target.putExtra("shoot_same_deeplink_bundle", intent.extras ?: Bundle())
            startActivity(target)
        }
        finish()
    }

    companion object {
        private const val TAG = "StyleOpenActivity"
    }
}
